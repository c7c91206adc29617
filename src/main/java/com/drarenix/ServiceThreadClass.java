/*
 * Lets other code start MsgPushService on a SideMenu activity's UI thread. displayMsg ignores its
 * message, does nothing when the activity is null, and swallows any exception.
 */
package com.drarenix;

import android.content.Intent;
import android.util.Log;

public class ServiceThreadClass 
{
	protected  SideMenu   context;
	public ServiceThreadClass(SideMenu context)
	{
		this.context = context;

		}
	public  void displayMsg(final String msg) throws NullPointerException 
	{
		try
		{
		if (context != null) 
		{
			
		context.runOnUiThread(new Runnable() {

			public void run() 
			{
				Log.i("","hellcalling");
				// Repeated calls only re-enter the running service's onStartCommand, which
				// replaces its timer.
				context.startService(new Intent(context,MsgPushService.class));
				
			}
			
		});
		
		}
		
		}
		catch (Exception nec)
		{
			
		}
	}



public void gpsclassinitialisation()
{
	
}
		
}
