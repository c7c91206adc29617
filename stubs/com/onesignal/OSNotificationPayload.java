// Stand-in for the OneSignal 3.x SDK: pushes come only as local intents, no server is contacted.
package com.onesignal;

/**
 * The content of a received push.
 */
public class OSNotificationPayload {

    public String body;
}
