// Stand-in for the OneSignal 3.x SDK: pushes come only as local intents, no server is contacted.
package com.onesignal;

/**
 * A received push, handed to NotificationExtenderService.onNotificationProcessing.
 */
public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;
}
