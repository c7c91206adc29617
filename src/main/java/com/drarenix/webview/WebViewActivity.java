/*
 * Loads the URL from the "page_url" extra into a WebView with JavaScript enabled. Link navigation
 * stays inside that WebView, and a progress bar is shown from page start to page finish. The back
 * button finishes and starts Splashscreen in a new, cleared task.
 */
package com.drarenix.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarenix.R;
import com.drarenix.Splashscreen;

@SuppressLint("NewApi")
public class WebViewActivity extends Activity {

	private WebView browser;
	WebView wv;
	private ProgressBar progress;
	String loadurl;
	TextView action_title;
	ImageView action_back_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		Intent in = getIntent();
		if (in != null) {
			// Stays null when the extra is missing.
			loadurl = in.getStringExtra("page_url");
		}
		Log.i("<><><>", "<><><><>" + loadurl);
		action_back_btn = (ImageView) findViewById(R.id.action_back_btn);
		action_title = (TextView) findViewById(R.id.action_title);
		action_title.setText(getResources().getString(R.string.app_name));
		progress = (ProgressBar) findViewById(R.id.progress_privacy);
		// Hidden until the client's onPageStarted shows it.
		progress.setVisibility(View.GONE);

		wv = (WebView) findViewById(R.id.web_privacy);
		wv.setWebViewClient(new MyWebViewClient123());
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadUrl(loadurl);

		action_back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				WebViewActivity.this.finish();
				Intent in = new Intent(getApplicationContext(),
						Splashscreen.class);
				// Together these flags make the splash screen the root of a fresh task.
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in);
			}
		});
	}

	/**
	 * The bar is only reset to 0 on start and set to 100 on finish, with no updates in between.
	 */
	private class MyWebViewClient123 extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps each clicked link in this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progress.setVisibility(View.GONE);
			progress.setProgress(100);
			// Clears the cache, disk files included, after every finished page.
			view.clearCache(true);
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
