/*
 * Runs the settings screen. On creation it saves "on" under the vib, sound and language keys, then
 * rebuilds the shared Settingsarray from the seven setting names, reading those three saved values
 * back into the first three rows, and attaches a list adapter. Helper methods open the app's store
 * page, share a text link to it, and show a full-screen dialog whose WebView loads a given page
 * while MyWebViewClient drives its progress bar.
 */
package com.drarenix.storedobject;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarenix.R;

public class Settings extends Activity {
	ListView settings_listview;
	/**
	 * This adapter comes from com.drarenix.custom, not the Customadapter in this package.
	 */
	com.drarenix.custom.Customadapter customadapter;

	/**
	 * Assigned only in TermsAndconditionsMethod; MyWebViewClient reads this field, so its page
	 * callbacks rely on that method having run first.
	 */
	public ProgressBar progress;

	WebView wv;
	Dialog dialog;

	int vib_count = 0;
	int soundcount = 0;
	int language_count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		initialisation();
	}

	public void initialisation() {
		settings_listview = (ListView) findViewById(R.id.settings_listview);
		// These writes run on every creation, so the three stored toggles are reset to "on" each
		// time the screen opens, before the list reads them back.
		StoredObjects.savedata(Settings.this, "vib", "on");
		StoredObjects.savedata(Settings.this, "sound", "on");
		StoredObjects.savedata(Settings.this, "language", "on");
		// It is handed the same shared Settingsarray that updatelistdatamethod clears and refills
		// next.
		customadapter = new com.drarenix.custom.Customadapter(
				Settings.this, StoredObjects.Settingsarray,
				"settings");
		updatelistdatamethod();

		settings_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				
			}
		});
		
	}
    
	
	public void updatelistdatamethod() {
		StoredObjects.Settingsarray.clear();
		// Row i takes settings_names_array[i]. Rows 0, 1 and 2 read the saved "vib", "sound" and
		// "language" values, rows 3 to 6 get "1234", and any later row would keep a null
		// btn_on_off.
		for (int i = 0; i < StoredObjects.settings_names_array.length; i++) {
			Dumpdata mSettings = new Dumpdata();
			mSettings.settings_name = StoredObjects.settings_names_array[i];
			
			if (i == 0) {
				mSettings.btn_on_off = StoredObjects.getsaveddata(
						getApplicationContext(), "vib");
			}

			if (i == 1) {
				mSettings.btn_on_off = StoredObjects.getsaveddata(
						getApplicationContext(), "sound");

			}

			if (i == 2) {
				mSettings.btn_on_off = StoredObjects.getsaveddata(
						getApplicationContext(), "language");

			}

			if (i == 3) {
				mSettings.btn_on_off = "1234";
			}
			if (i == 4) {
				mSettings.btn_on_off = "1234";
			}

			if (i == 5) {
				mSettings.btn_on_off = "1234";
			}
			if (i == 6) {
				mSettings.btn_on_off = "1234";
			}

			StoredObjects.Settingsarray.add(mSettings);
		}
		// Setting the adapter on each call rebinds the list after the refill, and
		// notifyDataSetChanged makes it redraw with the new rows.
		settings_listview.setAdapter(customadapter);
		customadapter.notifyDataSetChanged();
	}
	
	public void RateTheappAppstore(Context context){
			
		    final String appName = context.getPackageName();
		    // The market scheme opens the store app directly. If no activity handles it,
		    // startActivity throws ActivityNotFoundException, and the catch opens the store's web
		    // page for the same package instead.
		    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
		    // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
		    // MULTIPLE_TASK open it as a separate task entry.
		    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
		    		| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		    try {
		        startActivity(marketIntent);
		    } catch (ActivityNotFoundException anfe) {
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
		    }	
		
    }
	
	public void Sharetheapp(Context context){
		final String appName = context.getPackageName();
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + appName);
		shareIntent.setType("text/plain");
		startActivity(shareIntent);
	}
	
	public void TermsAndconditionsMethod(String title, String url) {

		dialog = new Dialog(Settings.this);
		dialog.getWindow();
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.termsandconditions);
		dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		TextView cancel = (TextView) dialog.findViewById(R.id.terms_cancel_btn);
		ImageView close = (ImageView) dialog.findViewById(R.id.terms_close_btn);
		TextView titel = (TextView) dialog.findViewById(R.id.terms_title_text);
		titel.setText(title);
		progress = (ProgressBar) dialog.findViewById(R.id.progress_privacy);
		// Stays hidden until MyWebViewClient.onPageStarted shows it for the first page load.
		progress.setVisibility(View.GONE);

		wv = (WebView) dialog.findViewById(R.id.web_privacy);
		wv.setWebViewClient(new MyWebViewClient());
		WebSettings settings = wv.getSettings();
		settings.setJavaScriptEnabled(true);
		wv.loadUrl(url);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in the same view and returning true keeps navigation inside the
			// dialog instead of handing the URL to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progress.setVisibility(View.GONE);
			progress.setProgress(100);

			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
			progress.setProgress(0);
			super.onPageStarted(view, url, favicon);
		}

	}

}
