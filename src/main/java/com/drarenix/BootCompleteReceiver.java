/*
 * Restarts MsgPushService from a broadcast. Every intent delivered here leads to one startService
 * call, whatever its action. That call's onStartCommand replaces any timer that is already
 * running.
 */
package com.drarenix;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

 public class BootCompleteReceiver extends BroadcastReceiver 
{
	private AlarmManager alarmMgr;
	private PendingIntent alarmIntent;   
    @Override
    public void onReceive(Context context, Intent intent) 
    {
     	Log.v("brodcastreceiver","brodcastreceiver::-bbbrodcastreceiver");
    	  // If the service already runs, this only re-enters onStartCommand; no second instance is
    	  // created.
    	  context.startService(new Intent(context, MsgPushService.class));
    }
}
