// Stand-in for the legacy Firebase realtime database client: data is kept in this process only.
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A reference to one location, named by its URL. With no server, the values live in a store
 * shared by all references in this process, keyed by URL, like an offline client's local cache.
 * A listener gets the current value on the main thread when it is added (if the location holds
 * one), then every value set on the location afterwards.
 */
public class Firebase {

    private static final Map<String, Object> VALUES = new HashMap<String, Object>();
    private static final Map<String, List<ValueEventListener>> LISTENERS =
            new HashMap<String, List<ValueEventListener>>();

    private final String url;

    public Firebase(String url) {
        this.url = url;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (VALUES) {
            List<ValueEventListener> list = LISTENERS.get(url);
            if (list == null) {
                list = new ArrayList<ValueEventListener>();
                LISTENERS.put(url, list);
            }
            list.add(listener);
            if (VALUES.containsKey(url)) {
                deliver(listener, VALUES.get(url));
            }
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (VALUES) {
            List<ValueEventListener> list = LISTENERS.get(url);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    public void setValue(Object value) {
        synchronized (VALUES) {
            VALUES.put(url, value);
            List<ValueEventListener> list = LISTENERS.get(url);
            if (list != null) {
                for (ValueEventListener listener : list) {
                    deliver(listener, value);
                }
            }
        }
    }

    private static void deliver(final ValueEventListener listener, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}
