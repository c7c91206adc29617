/*
 * Shows a settings list whose first three rows toggle the saved "vib", "sound" and "notify"
 * preferences between "on" and "off", and whose later rows open a web page dialog, share the app
 * or open its store page. Taps save the new value through StoredObjects, then updatelistdatamethod
 * rebuilds the shared StoredObjects.Settingsarray that the adapter draws from. A button posts a
 * test notification whose vibration and sound follow the saved preferences. GetCategoriesData
 * posts the language choice to the categories URL, stores the returned video link and category
 * data in StoredObjects, and refills SideMenu's drawer list.
 */
package com.drarenix.settings;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarenix.R;
import com.drarenix.SideMenu;
import com.drarenix.Splashscreen;
import com.drarenix.custom.Customadapter;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.navigation.NavDrawerItem;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.storedobject.Dumpdata;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends Activity
{
	ListView settings_listview;
	Button testnotification_btn;
	ImageView action_back_btn;
	
	/**
	 * Built over the shared StoredObjects.Settingsarray list, so rows change only by refilling
	 * that list and notifying this adapter.
	 */
	Customadapter customadapter;
	/**
	 * Holds 0 or 1 and mirrors the saved "vib" value, so the next tap knows which value to write;
	 * soundcount and notify_count work the same way.
	 */
	int vib_count = 0;
	Dialog dialog;
	/**
	 * Reassigned each time a web dialog opens, so MyWebViewClient's callbacks always drive the bar
	 * of the latest dialog.
	 */
	public ProgressBar progress;
	int soundcount = 0;
	int notify_count = 0;
	WebView wv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// Runs after setContentView because every findViewById inside it needs the inflated
		// layout.
		initialisation();
	}

	public void initialisation()
	{
		settings_listview = (ListView) findViewById(R.id.settings_listview);
		testnotification_btn = (Button) findViewById(R.id.testnotification_btn);
		action_back_btn = (ImageView) findViewById(R.id.action_back_btn);
		
		// The adapter is created before the list is filled; updatelistdatamethod fills the list
		// and notifies it.
		customadapter = new Customadapter(SettingsActivity.this, StoredObjects.Settingsarray,"settings");
		// Each counter starts from its saved value (1 for "on"), so a tap writes the opposite.
		vib_count = "on".equalsIgnoreCase(StoredObjects.getsaveddata(SettingsActivity.this, "vib")) ? 1 : 0;
		soundcount = "on".equalsIgnoreCase(StoredObjects.getsaveddata(SettingsActivity.this, "sound")) ? 1 : 0;
		notify_count = "on".equalsIgnoreCase(StoredObjects.getsaveddata(SettingsActivity.this, "notify")) ? 1 : 0;
		
		// Fills the rows once at start so each toggle shows its saved state.
		updatelistdatamethod();
				
		settings_listview.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int position,
					long long_position) 
			{
				// Positions follow the row order built in updatelistdatamethod, so position 0 is
				// the vibration row.
				if(position == 0)
				{
					// The counter holds 1 while the saved value is "on": a tap from 0 saves "on",
					// and a tap from 1 resets it to 0 and saves "off".
					vib_count = vib_count + 1;
					if(vib_count==1)
					{
						StoredObjects.savedata(SettingsActivity.this, "vib", "on");
					}
					else
					{
						vib_count = 0;
						StoredObjects.savedata(SettingsActivity.this, "vib", "off");
					}
					updatelistdatamethod();
				}
				
				// Same two-state toggle as vibration, applied to the saved "sound" value.
				if(position == 1)
				{
					soundcount = soundcount + 1;
					if(soundcount==1)
					{
						StoredObjects.savedata(SettingsActivity.this, "sound", "on");
					}
					else
					{
						soundcount = 0;
						StoredObjects.savedata(SettingsActivity.this, "sound", "off");
					}
					updatelistdatamethod();
				}
				
				// Same two-state toggle, applied to the saved "notify" value.
				if(position == 2)
				{
					notify_count = notify_count + 1;
					if(notify_count==1)
					{
						StoredObjects.savedata(SettingsActivity.this, "notify", "on");
					}
					else
					{
						notify_count = 0;
						StoredObjects.savedata(SettingsActivity.this, "notify", "off");
					}
					updatelistdatamethod();
				}
				
				// Positions 3 and 4 open the same full-screen web dialog, with only the title
				// differing.
				if(position == 3)
				{
					TermsAndconditionsMethod("Terms Of Use", StoredObjects.privacypolicy_link);
				}
				
				if(position == 4)
				{
					TermsAndconditionsMethod("Privacy Policy", StoredObjects.privacypolicy_link);
				}
				if(position == 5)
				{
					Sharetheapp(SettingsActivity.this);
				}
				if(position == 6)
				{
					RateTheappAppstore(SettingsActivity.this);
				}
			}

		});
		
		testnotification_btn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The notification's vibration and sound come from the values saved by the toggles
				// above.
				generateNotification_test(SettingsActivity.this, "v6 news");
			}
		});
		
		action_back_btn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
		
	}
	
	/**
	 * Rebuilds one Dumpdata per entry in settings_names_array. Rows 0 to 2 carry the saved on/off
	 * string, row 3 carries the saved "notify" value, and rows 4 to 7 carry the fixed string
	 * "1234".
	 */
	public void updatelistdatamethod()
	{
		// Cleared first, so repeated calls after each tap replace the rows instead of appending
		// duplicates.
		StoredObjects.Settingsarray.clear();
		
		for(int i = 0; i < StoredObjects.settings_names_array.length; i++)
		{
			Dumpdata dumpdata = new Dumpdata();
			dumpdata.settings_name = StoredObjects.settings_names_array[i];
			if(i==0)
			{
				dumpdata.btn_on_off=StoredObjects.getsaveddata(SettingsActivity.this, "vib");
			}
			
			if(i==1)
			{
				dumpdata.btn_on_off=StoredObjects.getsaveddata(SettingsActivity.this, "sound");
			}
			
			if(i==2)
			{
				dumpdata.btn_on_off=StoredObjects.getsaveddata(SettingsActivity.this, "notify");
			}
			
			
			if(i==3)
			{
				dumpdata.btn_on_off=StoredObjects.getsaveddata(SettingsActivity.this, "notify");
			}
			if(i==4)
			{
				dumpdata.btn_on_off="1234";
			}
			if(i==5)
			{
				dumpdata.btn_on_off="1234";
			}
			if(i==6)
			{
				dumpdata.btn_on_off="1234";
			}
			if(i==7)
			{
				dumpdata.btn_on_off="1234";
			}
			StoredObjects.Settingsarray.add(dumpdata);	
		}
		// Rebinding and notifying makes the list redraw with the new on/off values.
		settings_listview.setAdapter(customadapter);
		customadapter.notifyDataSetChanged();
	}
	
	public void RateTheappAppstore(Context pContext)
	{
		// The market scheme is handled by an installed store app. If no app can open it, the catch
		// below opens the store's web page instead.
		Uri uri = Uri.parse("market://details?id=" + pContext.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// To count with Play market backstack, After pressing back button,
		// to taken back to our application, we need to add following flags to intent.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
								Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try
		{
			startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
			// Fallback for devices without a handler for market links; it points to the same
			// package on the web store.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pContext.getPackageName())));
		}
	}
	
	public void Sharetheapp(Context context) 
	{
		// Sends the store link as plain text, so any app that accepts ACTION_SEND text can receive
		// it.
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_TEXT,
		"Hey check out my app at: https://play.google.com/store/apps/details?id=" + context.getPackageName());
		i.setType("text/plain");
		startActivity(i);
	}
	
	public void TermsAndconditionsMethod(String header,String url)
	{
		// Kept in a field so the two close listeners can dismiss it; each call replaces the field
		// with a new dialog.
		dialog = new Dialog(SettingsActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.termsandconditions);
		// Stretches the dialog to fill the screen in both directions.
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		TextView cancelbtn = (TextView) dialog.findViewById(R.id.terms_cancel_btn);
		ImageView close_btn = (ImageView) dialog.findViewById(R.id.terms_close_btn);
		TextView terms_title_text = (TextView) dialog.findViewById(R.id.terms_title_text);
		terms_title_text.setText(header);
		
		progress = (android.widget.ProgressBar) dialog.findViewById(R.id.progress_privacy);
		// Stays hidden until onPageStarted shows it for the first load.
		progress.setVisibility(View.GONE);
        wv = (WebView) dialog.findViewById(R.id.web_privacy);
        // The client is set before loadUrl so the first page's start and finish callbacks already
        // drive the progress bar.
        wv.setWebViewClient(new MyWebViewClient());
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);
		
		cancelbtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		
		close_btn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
				
			}
		});
		dialog.show();
	}
	
	/**
	 * Returning true after loading the URL itself keeps every followed link inside the dialog's
	 * WebView. It also shows the progress bar at 0 when a page starts and hides it at 100 when the
	 * page finishes.
	 */
	private class MyWebViewClient extends WebViewClient
    {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                    view.loadUrl(url);
                    return true;
            }
            @Override
            public void onPageFinished(WebView view, String url)
            {
                    progress.setVisibility(View.GONE);
                    progress.setProgress(100);
                    super.onPageFinished(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                    progress.setVisibility(View.VISIBLE);
                    progress.setProgress(0);
                    super.onPageStarted(view, url, favicon);
            }
    }
	
	/**
	 * Builds the notification with the legacy constructor and puts the app name and message into
	 * its extras. Tapping it opens Splashscreen.
	 */
	private static void generateNotification_test(Context context, String message)
	{
		try
		{
			long when = System.currentTimeMillis();
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.v6appicon,message, when);
			notification.extras.putCharSequence(Notification.EXTRA_TITLE, context.getString(R.string.app_name));
			notification.extras.putCharSequence(Notification.EXTRA_TEXT, message);
			
			Log.i("message:-","receivedmessage:-"+message);

			Intent notificationIntent = new Intent(context, Splashscreen.class);
			// set intent so it does not start a new activity
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// A random request code gives each tap its own PendingIntent rather than matching an
			// earlier one.
			notification.contentIntent = PendingIntent.getActivity(context, new Random().nextInt(), notificationIntent, 0);
			
			// Removes the notification once the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			if ((StoredObjects.getsaveddata(context, "vib").equalsIgnoreCase("on"))) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}

			if ((StoredObjects.getsaveddata(context, "sound").equalsIgnoreCase("on"))) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			// nextInt(8999) gives 0 to 8998, so the id falls in 1000 to 9998. Repeated test taps
			// then usually show separate notifications instead of replacing one.
			int randomNum = new Random().nextInt(8999) + 1000;
			notificationManager.notify(randomNum, notification);
			
		}
		catch(NullPointerException e)
		{}
		catch(IndexOutOfBoundsException OOP)
		{}
		catch(IllegalArgumentException IAE)
		{}
		catch(IllegalStateException ISE)
		{
			
		}
	
	}
	
	/**
	 * The progress bar is shown on the UI thread before the request, the POST runs in the
	 * background, and the reply is parsed back on the UI thread.
	 */
	public class GetCategoriesData extends AsyncTask<String, String, String> 
	{
		/**
		 * Stays "" when one of the caught exceptions interrupts the request.
		 */
		String strResult = "";

		@Override
		protected void onPreExecute() 
		{
			ProgressBar_class.Progressbarshow(SettingsActivity.this);
		}

		@Override
		protected String doInBackground(String... myUrl) 
		{
			try 
			{
				String language=StoredObjects.getsaveddata(SettingsActivity.this, "language");
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
				// A saved "language" value of "on" asks for Telugu content, and any other value
				// asks for English.
				if(language.equalsIgnoreCase("on"))
				{
					pairs.add(new BasicNameValuePair("p_type", "telugu"));
				}
				else
				{
					pairs.add(new BasicNameValuePair("p_type", "english"));
				}
				strResult = HttpPostClass.PostMethod(StoredUrls.get_categories_url, pairs);
			} catch (URISyntaxException e) 
			{
				e.printStackTrace();
			} 
			catch (SocketTimeoutException e)
			{
				e.printStackTrace();
			} 
			catch (ConnectTimeoutException e) 
			{
				e.printStackTrace();
			} 
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			}
			// On a caught failure this returns "", and new JSONObject("") then throws a
			// JSONException that onPostExecute catches.
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			
			// The progress bar shown in onPreExecute is closed only when a non-null result
			// arrives.
			if (result != null) 
			{
				ProgressBar_class.Progressbarcancel(SettingsActivity.this);
			}
			try 
			{
				// Json Object
				JSONObject mainObject = new JSONObject(result);
				String status = mainObject.getString("status");
				// The status is compared as text, so a reply with "200" as either a string or a
				// number passes.
				if (status.equalsIgnoreCase("200")) 
				{
					String results = mainObject.getString("results");
					String video_links = mainObject.getString("video_links");
					// video_links holds a nested object, which is parsed again to read its type
					// and link.
					JSONObject video_object = new JSONObject(video_links);
					String live_type = video_object.getString("video_type");
					String live_type_link = video_object.getString("video_link");

					StoredObjects.livetype_link = live_type_link;
					StoredObjects.livetype = live_type;
					
					JsonParsing.getCategoriesJsonData(results);
					String ad_details = mainObject.getString("ad_details");
					JsonParsing.getAdDetailsJsonData(ad_details);

					// After the parse calls above, the drawer is rebuilt from
					// StoredObjects.Categoriesarray, one item per category with its name and
					// image, then rebound so it redraws.
					SideMenu.navDrawerItems.clear();
					for (int i = 0; i < StoredObjects.Categoriesarray.size(); i++) 
					{
						SideMenu.navDrawerItems.add(new NavDrawerItem(
								StoredObjects.Categoriesarray.get(i).cat_name,
								StoredObjects.Categoriesarray.get(i).cat_image));
					}
					SideMenu.mDrawerList.setAdapter(SideMenu.adapter);
					SideMenu.adapter.notifyDataSetChanged();
				} 
				else 
				{
					Toast.makeText(SettingsActivity.this,"Unable to get data....",Toast.LENGTH_SHORT).show();
				}

			
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
	}
}
