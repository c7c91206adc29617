/*
 * A fragment that hides the custom action bar of the shared webview layout and loads
 * StoredUrls.weblink_url_type into a WebView with JavaScript enabled. Link navigation stays in the
 * WebView, and a progress bar is shown while each page loads.
 */
package com.drarenix.webview;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drarenix.R;
import com.drarenix.storedobject.StoredUrls;

@SuppressLint("NewApi")
public class WebViewClass extends Fragment {

	private WebView browser;
	WebView wv;
	private ProgressBar progress;
	RelativeLayout customactionbar_lay;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.webview, container, false);
		// Any failure finding or hiding the action bar is ignored, so the rest of the view is
		// still built.
		try {
			customactionbar_lay = (RelativeLayout) rootView
					.findViewById(R.id.customactionbar_lay);
			customactionbar_lay.setVisibility(View.GONE);
		} catch (Exception e) {
		}

		progress = (ProgressBar) rootView.findViewById(R.id.progress_privacy);
		progress.setVisibility(View.GONE);

		wv = (WebView) rootView.findViewById(R.id.web_privacy);
		wv.setWebViewClient(new MyWebViewClient());
		wv.getSettings().setJavaScriptEnabled(true);
		// The static URL is read once per onCreateView; a later change takes effect only when the
		// view is created again.
		wv.loadUrl(StoredUrls.weblink_url_type);

		return rootView;
	}

	/**
	 * Same behaviour as the client in WebViewActivity: links stay in this WebView, and the bar
	 * shows from page start to finish.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL here keeps navigation inside the fragment.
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
