/*
 * Opens from an intent carrying image_link, Video_link and message extras, shows the message and
 * image, and loads an embedded preview of the video in a WebView that ignores touches. Tapping the
 * play area puts the link in StoredObjects.video_id_play and opens Youtube_newActivity. The back
 * button finishes and starts Splashscreen in a new, cleared task.
 */
package com.drarenix.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drarenix.R;
import com.drarenix.Splashscreen;
import com.drarenix.categoryfragments.Youtube_newActivity;
import com.drarenix.custom.Customadapter;
import com.drarenix.storedobject.StoredObjects;

@SuppressLint("NewApi")
public class VideoNotificationClasss extends Activity {

	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	String message, image_link,Video_link;
	TextView action_title;
	ImageView action_back_btn,news_details_image;
	TextView news_details_title_text;
	LinearLayout youtube_videoplay;
	LinearLayout youtube_videoplay_main;
	WebView youtube_webview;
	/**
	 * Listener passed with each displayImage call below.
	 */
	private ImageLoadingListener animateFirstListener = new Customadapter.AnimateFirstDisplayListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videonotificationclass);

		// Absent extras stay null; a null image_link makes the loader show the app icon set for
		// empty URIs.
		Intent in = getIntent();
		if (in != null) {
			image_link = in.getStringExtra("image_link");
			Video_link = in.getStringExtra("Video_link");
			message = in.getStringExtra("message");
		}
		// The same app icon appears while loading, on failure and for an empty URI; images are
		// scaled to the view size exactly, decoded as RGB_565, and faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.v6appicon)
				.showImageOnLoading(R.drawable.v6appicon)
				.showImageOnFail(R.drawable.v6appicon)
				.resetViewBeforeLoading(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		imageLoader = ImageLoader.getInstance();
		// The singleton must be initialised before displayImage is called on it below.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		action_back_btn = (ImageView) findViewById(R.id.action_back_btn);
		action_title = (TextView) findViewById(R.id.action_title);
		action_title.setText(getResources().getString(R.string.app_name));
		news_details_title_text = (TextView) findViewById(R.id.news_details_title_text);
		news_details_image = (ImageView) findViewById(R.id.news_details_image);
		youtube_videoplay_main = (LinearLayout) findViewById(R.id.youtube_videoplay_main);
		youtube_webview = (WebView) findViewById(R.id.youtube_webview);
		youtube_videoplay = (LinearLayout) findViewById(R.id.youtube_videoplay);
		news_details_title_text.setText(message);
		// getInstance is static, so this is the same singleton initialised above.
		imageLoader.getInstance().displayImage(image_link,
				news_details_image, options, animateFirstListener);

		// JavaScript and plugins are enabled for the embed player page.
		youtube_webview.getSettings().setJavaScriptEnabled(true);
		youtube_webview.getSettings().setPluginState(WebSettings.PluginState.ON);

		youtube_webview.setWebChromeClient(new WebChromeClient() {
		});

		String videoLink = "https://www.youtube.com/embed/"
				+ Youtube_newActivity.getYoutubeVideoId(Video_link)
				+ "?feature=oembed";
		youtube_webview.loadUrl(videoLink);
		youtube_webview.setClickable(false);

		// Swallow touches so the preview is not played inside the WebView
		youtube_webview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		youtube_videoplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Hands over the full link, not the extracted id, through a shared static field
				// rather than an intent extra.
				StoredObjects.video_id_play = Video_link;
				startActivity(new Intent(VideoNotificationClasss.this,
						Youtube_newActivity.class));
			}
		});
		action_back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VideoNotificationClasss.this.finish();
				Intent in = new Intent(getApplicationContext(),
						Splashscreen.class);
				// CLEAR_TASK with NEW_TASK starts the splash screen as the root of a fresh task,
				// dropping this task's activities.
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in);
			}
		});
	}
}
