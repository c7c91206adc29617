/*
 * Listens to one fixed Firebase database location while the service exists, and posts a
 * notification whose text is the new value. onCreate registers the listener held in handler, and
 * onDestroy removes that same instance, so the field must keep the object that was registered.
 * onBind returns null, so clients cannot bind and the service runs only when started. Every
 * notification uses id 0, so each new value replaces the one still showing.
 */
package com.drarenix.firebaseservices;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.drarenix.R;
import com.drarenix.Splashscreen;

public class FirebaseBackgroundService extends Service {

    private Firebase f = new Firebase("https://sample-project.firebaseio.example");

    private ValueEventListener handler;


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // An empty or deleted location has no value, so there is nothing to show.
                if (dataSnapshot.getValue() != null) {
                    postNotif(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }

        };
        // The listener fires once with the current value right after registration, then again on
        // every change.
        f.addValueEventListener(handler);
    }

    @Override
    public void onDestroy() {
        f.removeEventListener(handler);
        super.onDestroy();
    }

    // Builds the notification for the changed value and hands it to the NotificationManager
    private void postNotif(String s) {
        Notification.Builder b = new Notification.Builder(this);
        // Tapping the notification opens Splashscreen. With request code 0 and flags 0, repeated
        // calls reuse one matching PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, new Intent(this, Splashscreen.class), 0);
        b.setSmallIcon(R.drawable.notification_template_icon_bg)
                .setContentText(s).setContentIntent(pIntent);
        NotificationManager nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        Notification n = b.getNotification();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        nm.notify(0, n);
    }
}
