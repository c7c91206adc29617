/*
 * Holds a SideMenu activity and posts a Runnable to its UI thread that only logs. The message is
 * ignored, a null activity does nothing, and any exception is swallowed.
 */
package com.drarenix;

import android.util.Log;

public class RunThreadClassNew 
{
	protected  SideMenu   context;
	public RunThreadClassNew(SideMenu context)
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
				Log.i("displayMsg","displayMsg");
				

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
