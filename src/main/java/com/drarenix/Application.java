package com.drarenix;

import android.util.Log;

/**
 * The app's Application class. Screen views are recorded in the log.
 */
public class Application extends android.app.Application {

	private static Application mInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static synchronized Application getInstance() {
		return mInstance;
	}

	public void trackScreenView(String screenName) {
		Log.i("Application", "trackScreenView:--" + screenName);
	}
}
