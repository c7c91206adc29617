/*
 * An IntentService whose handler only logs each delivered intent. The base class queues intents on
 * one worker thread and stops itself when the queue is empty.
 */
package com.drarenix;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class SimpleWakefulService extends IntentService {
   

    public SimpleWakefulService() {
        // Names the worker thread that IntentService creates.
        super("SimpleWakefulService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    	Log.i("","wakefulservice_caling");
        
    }
}
