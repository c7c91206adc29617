/*
 * Receives broadcasts and only writes one info log line; it starts no work and keeps no state.
 */
package com.drarenix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
     
    @Override
    public void onReceive(Context context, Intent intent) {
    Log.i("onresume","hint::::AlarmReceiver");
	}

}
