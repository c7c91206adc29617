package com.drarenix.categoryfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.drarenix.R;
import com.drarenix.storedobject.StoredObjects;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Full-screen YouTube player. It is started with no extras: it plays StoredObjects.livetype_link
 * when StoredObjects.livetv_id was raised since the last live start, otherwise
 * StoredObjects.video_id_play.
 */
public class Youtube_newActivity extends Activity {

	/** StoredObjects.livetv_id as it was when live TV was last played here. */
	static int played_livetv_id = 0;
	static final Pattern VIDEO_ID = Pattern.compile("^[A-Za-z0-9_-]{11}$");
	static final Pattern VIDEO_LINK = Pattern
			.compile("(?:[?&]v=|youtu\\.be/|/embed/|/v/)([A-Za-z0-9_-]{11})(?![A-Za-z0-9_-])");

	WebView youtube_player_webview;
	String video_id;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.youtube_player);

		if (StoredObjects.livetv_id > played_livetv_id) {
			played_livetv_id = StoredObjects.livetv_id;
			video_id = getYoutubeVideoId(StoredObjects.livetype_link);
		} else {
			video_id = getYoutubeVideoId(StoredObjects.video_id_play);
		}
		Log.i("Youtube_newActivity", "video_id:--" + video_id);

		youtube_player_webview = (WebView) findViewById(R.id.youtube_player_webview);
		youtube_player_webview.getSettings().setJavaScriptEnabled(true);
		if (video_id.length() > 0) {
			youtube_player_webview.loadUrl("https://www.youtube.com/embed/"
					+ video_id + "?autoplay=1");
		}
	}

	@Override
	protected void onPause() {
		youtube_player_webview.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		youtube_player_webview.onResume();
	}

	@Override
	protected void onDestroy() {
		youtube_player_webview.destroy();
		super.onDestroy();
	}

	/**
	 * The 11-character video id of a watch?v=, youtu.be/, /embed/ or /v/ link, or of a bare id;
	 * "" for null or anything else.
	 */
	public static String getYoutubeVideoId(String url) {
		if (url == null) {
			return "";
		}
		url = url.trim();
		if (VIDEO_ID.matcher(url).matches()) {
			return url;
		}
		Matcher matcher = VIDEO_LINK.matcher(url);
		return matcher.find() ? matcher.group(1) : "";
	}
}
