/*
 * Keeps a background poll alive and turns server replies into notifications. onStartCommand starts
 * a Timer whose task reads the stored "ads" flag and, from its second run on, may call
 * SideMenu.classNew.displayMsg. START_STICKY and onTaskRemoved bring the service back after it is
 * stopped, and onTaskRemoved and onDestroy both send a "YouWillNeverKillMe" broadcast.
 * NotificationPingloopTask posts the id it is given to StoredUrls.pingloop and parses the JSON
 * reply. When the reply's id differs from the saved "p_id", it calls generateNotification_new_.
 * Stored values go through StoredObjects, and the fields here are shared across these callbacks.
 */
package com.drarenix;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;
import com.drarenix.webview.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
 public class MsgPushService extends Service    
{
	/**
	 * Last link, title and id parsed in onPostExecute; each reply overwrites them.
	 */
	String noti_link;
	String noti_id;
	String noti_title;
	/**
	 * Starts at 0 and becomes 1 after the first timer run. It is never reset, not even when a
	 * later start command builds a new timer.
	 */
	int count=0;
	InterstitialAd mInterstitialAd;
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@SuppressLint("NewApi") @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("", "MsgPushService::MsgPushService");
		
		 // Each start command cancels the Timer of an earlier start and builds a new one.
		 if(timer!=null)
			 timer.cancel();
		 timer= new Timer();
		 // Runs on the Timer's own background thread, not the main thread, so any UI work must be
		 // posted by the callee.
		 Task= new TimerTask()  
		    {
		 		@Override
				public void run()   
				{
		 			try
 		 			{
 		 				String  notifyads=StoredObjects.getsaveddata(getApplicationContext(), "ads");
 		 				Log.i("", "ad_onoff::"+notifyads);
 		 				// skip the first run; only later runs may trigger the full-page ad
 		 				if(notifyads.equalsIgnoreCase("on"))
 		 				{
 		 					if(count==1)
 		 					{
 		 						try
 		 						{
	 		 						// Only the first ad entry is checked. An empty list throws
	 		 						// IndexOutOfBoundsException, which is swallowed here, so no ad
	 		 						// call happens.
	 		 						if(StoredObjects.addetails_array.get(0).full_ad_status.equalsIgnoreCase("active"))
	 	 		 					{
	 		 							SideMenu.classNew.displayMsg("");
	 	 		 					}
 		 
 		 						}
 		 						catch(Exception g)
 		 						{
 		 							
 		 						}
 		 					}
 		 					
 		 				}
 		 				 
	 		 					// Reached after each run unless reading "ads" throws first. The
	 		 					// second run, 100010 ms after scheduling, is therefore the first
	 		 					// that can reach the ad check.
	 		 					count=1;
		 				
 		 					
 		 				}
		 		catch(Exception g)
		 		{
		 			
		 		}
		 		Log.i("aa", "brodcastreceiver::-aa::bb");
				}
		    };
		    // First run after 10 ms, then every 100000 ms (100 s). This is a fixed-delay schedule,
		    // so a slow run pushes later runs back.
		    timer.schedule(Task, 10,100000);    
		    // Asks the system to recreate the service after killing its process; onStartCommand
		    // then builds the timer again.
		    return START_STICKY;  
	
	}
	/**
	 * Creates and loads a new interstitial on each call. Loading is asynchronous, so the ad
	 * appears only once onAdLoaded fires.
	 */
	public void callingfullpageadd()
	{
		
		
		mInterstitialAd = new InterstitialAd(this);
	  	// Set the adUnitId (defined in values/strings.xml)
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
	  	// Create ad request
		AdRequest adRequest = new AdRequest.Builder().build();
	    
	  	// Begin loading your interstitial
		mInterstitialAd.loadAd(adRequest);    
	   
	  	// Set Ad Listener to use the callbacks below
		mInterstitialAd.setAdListener(new AdListener() 
	  	{
	  		@Override
	  		public void onAdLoaded() 
	  		{
	    	      showInterstitial();
	    	}
	  	});
	    
	}
	/**
	 * The isLoaded guard means show is called only on an ad that has finished loading.
	 */
	private void showInterstitial() 
	{
	  	// Show the ad if it's ready.
		if (mInterstitialAd.isLoaded()) 
	  	{
	          mInterstitialAd.show();
	       } 
	}
	     
	 private Timer timer;
	TimerTask Task;
	private IBinder myBinder = new MyBinder();    
	/**
	 * Local binder: a client in the same process casts onBind's result to MyBinder and calls
	 * getService to reach this instance directly.
	 */
	public class MyBinder extends Binder 
	{
	       
		MsgPushService getService() 
		{
			return MsgPushService.this;    
		}   
		    
	}
	     
	    /**
	     * Cancels the timer so that no task runs after destruction, then sends the
	     * "YouWillNeverKillMe" action to any receiver registered for it.
	     */
	    public void onDestroy() 
	    {
	    	super.onDestroy();          
	    	  if(timer!=null)
	    		  timer.cancel();
	    	  Log.v("aa", "brodcast totallyclosed");    
	    		 Intent intent = new Intent();
	    		 intent.setAction("YouWillNeverKillMe");
	    		 sendBroadcast(intent);
	    }     
	    
		public IBinder onBind(Intent intent) 
		{   
			Log.d("", "onBind done");    
			return myBinder;        
		}
		
	/**
	 * Returns true when any active network exists; it does not test whether that network reaches
	 * the internet.
	 */
	public static boolean isNetworkAvailable(Context ctx) {   
		ConnectivityManager mgrConn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		return mgrConn.getActiveNetworkInfo() != null;    
	}
	@SuppressLint("NewApi")     
	@Override 
	public void onTaskRemoved(Intent rootIntent) {
		Log.v("aa", "app totallyclosed");
		Log.d("aa", "app totallyclosed");
		Intent intent = new Intent("YouWillNeverKillMe");
		sendBroadcast(intent); 
		super.onTaskRemoved(rootIntent);  
		startService(new Intent(this,MsgPushService.class));  
	} 
     
	/**
	 * Saves the link under "notify_link" and posts with the fixed id 0, so each call replaces the
	 * previous notification. The listed runtime exceptions are swallowed.
	 */
	private static void generateNotification(Context context, String message,String link) 
	{
		try{
			    int icon = R.drawable.v6appicon;          
				long when = System.currentTimeMillis();      
				NotificationManager notificationManager = (NotificationManager)   context.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(icon, message, when);  
				String title =context.getString(R.string.app_name);
				Log.i("message:-","receivedmessage:-"+message);
				Intent notificationIntent = new Intent(context, Splashscreen.class);
				StoredObjects.savedata(context, "notify_link", link);
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent pending=PendingIntent.getActivity(context, new Random().nextInt(), notificationIntent, 0);
				
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.defaults |= Notification.DEFAULT_SOUND;
			    notification.defaults |= Notification.DEFAULT_VIBRATE;
			    notificationManager.notify(0,notification);
		
		     
		}
		catch(NullPointerException ne)
		{
			
		}
		catch(IndexOutOfBoundsException io)
		{
			
		}
		catch(IllegalArgumentException ie)
		{
			
		}
		catch(IllegalStateException i)
		{
			
		}
		
	    
	
	}	
	/**
	 * Picks the tap target from "notify_type" ("0" opens Splashscreen, "1" opens WebViewActivity),
	 * saves the link, then posts a NotificationCompat notification under a random id.
	 */
	public  void generateNotification_new_(final Context context, String message,String link)
	{
		try{
			

			NotificationManager notificationManager = (NotificationManager)   context.getSystemService(Context.NOTIFICATION_SERVICE);
			
			int icon = R.drawable.v6appicon;          
			long when = System.currentTimeMillis();      
			
			Notification notification = new Notification(icon, message, when);  
			String title =context.getString(R.string.app_name);
			Intent notificationIntent=null;
			// For any other "notify_type", notificationIntent stays null. setFlags then throws
			// NullPointerException, which the catch swallows, so nothing is posted.
			if(StoredObjects.getsaveddata(MsgPushService.this.getApplicationContext(), "notify_type").equalsIgnoreCase("0"))
			{
				notificationIntent = new Intent(context, Splashscreen.class);
			}
			else if(StoredObjects.getsaveddata(MsgPushService.this.getApplicationContext(), "notify_type").equalsIgnoreCase("1"))
			{
				// The link passed in is the one to open; it is saved as "notify_link" below.
				StoredUrls.weblink_url_type=link;
				notificationIntent = new Intent(context, WebViewActivity.class);
			} 
			StoredObjects.savedata(context, "notify_link", link);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// A random request code gives each notification its own PendingIntent in most cases,
			// instead of sharing one whose extras get overwritten.
			PendingIntent pending=PendingIntent.getActivity(context, new Random().nextInt(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			if(StoredObjects.getsaveddata(context, "vib").equalsIgnoreCase("on"))
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			if(StoredObjects.getsaveddata(context, "sound").equalsIgnoreCase("on"))
			notification.defaults |= Notification.DEFAULT_SOUND;
		    
		    NotificationCompat.Builder notification1;
	        notification1 = new NotificationCompat.Builder(context);
	        notification1.setAutoCancel(true);

	        notification1.setSmallIcon(R.drawable.v6appicon);    
	        notification1.setTicker(title);
	        notification1.setWhen(0);
	        notification1.setAutoCancel(true);
	        notification1.setContentTitle(title);
	        notification1.setStyle(new NotificationCompat.BigTextStyle()
	        .bigText(message));     
	        notification1.setSmallIcon(R.drawable.v6appicon);
	        notification1.setContentIntent(pending);

	        notification1.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
	        notification1.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
	        R.drawable.v6appicon));

	        //Set the second line of text in the platform notification template.
	        notification1.setContentText(message);

		    // nextInt(8999) yields 0 to 8998, so ids fall between 1000 and 9998. Separate calls
		    // usually get different ids and stack rather than replace each other.
		    notificationManager.notify((new Random().nextInt(8999)+1000),notification1.build());
		}
		catch(NullPointerException ne)
		{
			
		}
		catch(IndexOutOfBoundsException io)
		{
			
		}
		catch(IllegalArgumentException ie)
		{
			
		}
		catch(IllegalStateException i)
		{
			
		}
	}
	
	   /**
	    * One poll per execute: doInBackground posts arg0[0] as "p_id" and returns the raw reply.
	    * onPostExecute then parses it on the main thread.
	    */
	   public class NotificationPingloopTask extends AsyncTask<String, String, String>
	   { 
		   /**
		    * Stays "" when the post throws one of the caught exceptions, so onPostExecute receives
		    * an empty reply.
		    */
		   String strResult="";
					@Override 
					protected void onPreExecute() {

					}  

					@Override 
					protected String doInBackground(String... arg0) {
						try
						{
							String savedlocaltion=StoredObjects.getsaveddata(MsgPushService.this.getApplicationContext(), "language");
						
							List<NameValuePair> sections = new ArrayList<NameValuePair>(2);     
							sections.add(new BasicNameValuePair("p_id",arg0[0]));
							
							strResult=HttpPostClass.PostMethod(StoredUrls.pingloop, sections);
						} 
						catch (URISyntaxException urie)
						{
							urie.printStackTrace();
						}
						catch (SocketTimeoutException societtime)
						{
							societtime.printStackTrace();
						}
			                    
						catch (ConnectTimeoutException concutime)
						{
							concutime.printStackTrace();
						} 
						catch (UnsupportedEncodingException unencode) 
						{
							unencode.printStackTrace();
						} 						
						return strResult;
						

					}
					    
					@Override 
					protected void onPostExecute(String result)
					{     
						try
						{
							// Null becomes "", and the JSONObject constructor throws JSONException
							// for "". A failed poll therefore shows nothing and leaves "p_id"
							// unchanged.
							if(result==null)
								result="";
							
							JSONObject j_profile = new JSONObject(result);
							// getString throws when "l", "t" or "i" is missing, which skips both
							// the notification and the save. Example: {"l":"x","t":"Hi","i":"7"}
							// with saved "p_id" "6" notifies "Hi" and then saves "7".
							noti_link=j_profile.getString("l");
							noti_title=j_profile.getString("t");
							noti_id=j_profile.getString("i");
							Log.i("","noti_link:--"+noti_link+"noti_title:-"+noti_title+"noti_id:-"+noti_id);	
							
							// notify only when the id differs from the last one shown
							if(!StoredObjects.getsaveddata(MsgPushService.this.getApplicationContext(), "p_id").equalsIgnoreCase(noti_id))
							{
								generateNotification_new_(MsgPushService.this.getApplicationContext(),noti_title, noti_link);
							}
							// Saved after each parsed reply, so an id the server repeats is
							// notified only once.
							StoredObjects.savedata(MsgPushService.this.getApplicationContext(), "p_id", noti_id);
							
						}
						catch (JSONException js1) 
						{
							js1.printStackTrace();
							
						}
						catch (Exception js2) 
						{
							
						}
						
					}
					          
	   }
	   
}
