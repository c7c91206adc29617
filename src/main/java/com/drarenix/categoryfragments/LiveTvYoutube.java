/*
 * Hosts a YouTube embed in a WebView for the video id held in StoredObjects.livetype_link. The
 * WebView is kept in a static field, and its lifecycle is driven from the fragment's callbacks:
 * paused and resumed with the fragment, its state saved with the fragment's, and destroyed when
 * the fragment is destroyed. getHTML builds the markup that is loaded with an empty base URL. A
 * button increments the shared livetv_id and opens Youtube_newActivity.
 */
package com.drarenix.categoryfragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.drarenix.R;
import com.drarenix.storedobject.StoredObjects;

import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class LiveTvYoutube extends Fragment {
	/**
	 * Static, so a later view creation can reach and destroy the previous instance's WebView
	 * before it binds the new one.
	 */
	public static WebView live_tv_webview;
	public String mimeType = "text/html";
	public String encoding = "UTF-8";
	
	Button button_onwebview_live;
	
	private Bundle webViewBundle;

	/**
	 * Any exception, such as a missing method, is swallowed, so the call then does nothing.
	 * onPause and onResume also call the WebView methods directly, so each runs twice per
	 * transition.
	 */
	private void toggleWebViewState(boolean isPause) {
		// calls WebView.onPause / WebView.onResume through reflection
		try {
			Method method = Class.forName("android.webkit.WebView").getMethod(
					isPause ? "onPause" : "onResume", (Class[]) null);
			method.invoke(live_tv_webview, (Object[]) null);
		} catch (Exception e) {
		}
	}

	/**
	 * A single-instance holder for a saved WebView state Bundle. getBundle returns null until
	 * saveWebViewState has run, and each save replaces the previous Bundle with a new one.
	 */
	private enum WebViewStateHolder {
		INSTANCE;

		private Bundle bundle;

		public Bundle getBundle() {
			return bundle;
		}

		public void saveWebViewState(WebView webView) {
			bundle = new Bundle();
			webView.saveState(bundle);
		}

	}
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance survives configuration changes, so onCreate and onDestroy are skipped on
		// rotation. onCreateView still runs, destroys the previous WebView and builds a new one.
		setRetainInstance(true);
		}
	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		// The WebView is paused before super.onPause so playback stops as the fragment leaves the
		// foreground.
		live_tv_webview.onPause();

		toggleWebViewState(true);

		super.onPause();

	}
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		toggleWebViewState(false);
		// Resume the webview.
		live_tv_webview.onResume();

		super.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		// Writes the WebView's history state into the same Bundle the fragment saves.
		live_tv_webview.saveState(outState);
		super.onSaveInstanceState(outState);
		
	}
	@SuppressLint("NewApi")
	@Override
	public void onDestroy() {
		// Destroy WebView.

		live_tv_webview.destroy();
		// Cleared after destroying so the null check in onCreateView does not destroy the same
		// WebView a second time.
		live_tv_webview = null;

		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

			if(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
				
			}else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
				
			}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.livetvyoutube, container, false);

		// Each view creation, including after rotation of a retained instance, releases the old
		// WebView before binding the one in the new layout.
		if (live_tv_webview != null) {
			live_tv_webview.destroy();
		}
		live_tv_webview = (WebView) view.findViewById(R.id.live_tv_webview);
		// JavaScript must be on for the embedded YouTube player to run, and the plugin state is
		// set for embed content.
		live_tv_webview.getSettings().setJavaScriptEnabled(true);
		live_tv_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
		live_tv_webview.setWebChromeClient(new WebChromeClient() {
		});
		String data = getHTML(StoredObjects.livetype_link);

		// An empty base URL and history URL are passed, and the markup is read as UTF-8 HTML.
		live_tv_webview.loadDataWithBaseURL("", data, mimeType, encoding, "");
		
		button_onwebview_live=(Button)view.findViewById(R.id.button_onwebview_live);
		button_onwebview_live.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared counter is raised on every tap before the activity starts, so the
				// activity sees the new value.
				StoredObjects.livetv_id=StoredObjects.livetv_id+1;
				Intent live_youtube = new Intent(getActivity(),
						Youtube_newActivity.class);
				startActivity(live_youtube);
			}
		});

		return view;
	}

	/**
	 * Replaces the current page with a fixed embed snippet, using loadData instead of a base URL.
	 */
	public void getHtm() {
		live_tv_webview
				.loadData(
						"<html> <body> <embed src=\"youtube link\"; type=application/x-shockwave-flash width=100 height=100> </embed> </body>"
								+ " </html>", "text/html", "UTF-8");

	}

	/**
	 * HTML-encodes the id before inserting it into the embed URL; for example "a&b" becomes
	 * "a&amp;b". A null id is concatenated as the text "null". Only the iframe markup is returned.
	 */
	public static String getHTML(String videoId) {
		// A null id stays null, so no encoding is attempted on it.
		String encodedId = videoId == null ? null : TextUtils.htmlEncode(videoId);
		String html = "<html> <span class=\"youtube-player\" style=\"border: 0; width: 100%; height: 100%;padding:0px; margin:0px\" id=\"ytplayer\" type=\"text/html\" src=\"http://www.youtube.com/embed/"
				+ encodedId
				+ "?fs=0\" frameborder=\"0\" allowfullscreen autobuffer controls onclick=\"this.play()\">\n"
				+ "</html>\n";
		String html2 = "''<html><head>"
				+ "<script src=\"//ajax.googleapis.com/ajax/libs/jquery/2.0.0/jquery.min.js\"></script>"
				+ "<script>var elapsed = -1;var isPlayerLoaded = false;var tag = document.createElement('script');"
				+ "tag.src = \"http://www.youtube.com/player_api\";"
				+ "var firstScriptTag = document.getElementsByTagName('script')[0];"
				+ "firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);"
				+ "function onPlayerReady(event) {player.playVideo();}"
				+ "var player;function onYouTubePlayerAPIReady() {"
				+ "player = new YT.Player('player', {"
				+ "height: '90%',width: '100%',"
				+ "videoId:'"
				+ encodedId
				+ "',"
				+ "playerVars: { 'autoplay': 0, 'modestbranding': 1, 'rel': 0, 'showinfo': 0, 'iv_load_policy': 3, 'controls': 1, 'playsinline':1 },"
				+ "events: {'onReady': onPlayerReady,}"
				+ "});}"
				+ "</script>"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<style type=\"text/css\"> </style></head><body style=\"padding:0;margin:0;"
				+ "margin-left:0%;background-color:#000000;\"><div id=\"player\"  frameborder=\"0\" ></div></body></html>";
		// The id goes straight after the embed path and is followed by "?fs=0". For example "abc"
		// gives src ending "/embed/abc?fs=0". The iframe fills the full width and 90% of the
		// height, on a black page with no margins.
		String code = "<style type='text/css'> body { margin-left: 0px; margin-top: 00px;margin-right: 0px;margin-bottom: 0px;background-color: #000;}"
				+ "</style><iframe class=\"youtube-player\" style=\"border: 0; width: 100%; height: 90%;padding:0px; margin:0px\" id=\"ytplayer\" type=\"text/html\" src=\"http://www.youtube.com/embed/"
				+ encodedId
				+ "?fs=0\" frameborder=\"0\" allowfullscreen autobuffer controls onclick=\"this.play()\">\n"
				+ "</iframe>\n";
		return code;
	}
}
