// Stand-in for the OneSignal 3.x SDK: pushes come only as local intents, no server is contacted.
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;

/**
 * Hands each received push to onNotificationProcessing. A push is an intent to this service
 * carrying its body in the string extra EXTRA_BODY; an intent without it is ignored.
 */
public abstract class NotificationExtenderService extends IntentService {

    /** Name of the intent extra holding the body of the push. */
    public static final String EXTRA_BODY = "body";

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_BODY)) {
            return;
        }
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        result.payload.body = intent.getStringExtra(EXTRA_BODY);
        onNotificationProcessing(result);
    }

    /**
     * Returns true when the subclass has shown the push itself. This stand-in shows no
     * notification of its own either way.
     */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);
}
