package com.drarenix.progressbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one "Loading..." dialog shown while a task runs. Calls come from the UI thread
 * (onPreExecute / onPostExecute).
 */
public class ProgressBar_class {

	static ProgressDialog dialog;

	/**
	 * Shows the dialog on the given screen. Does nothing without a live Activity, and keeps the
	 * dialog already showing on that screen.
	 */
	public static void Progressbarshow(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}
		Activity activity = (Activity) context;
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		if (dialog != null && dialog.isShowing()
				&& dialog.getOwnerActivity() == activity) {
			return;
		}
		Progressbarcancel(context);
		dialog = new ProgressDialog(activity);
		dialog.setOwnerActivity(activity);
		dialog.setIndeterminate(true);
		dialog.setMessage("Loading...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Dismisses the dialog if one is showing; the context may be null (a detached fragment).
	 */
	public static void Progressbarcancel(Context context) {
		if (dialog == null) {
			return;
		}
		Activity owner = dialog.getOwnerActivity();
		if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
