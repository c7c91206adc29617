/*
 * Replaces the display of each incoming push with a notification built here.
 * onNotificationProcessing reads the payload body and splits it into message text and page link.
 * It passes both to generateNotification_new_test, which posts a high-priority notification on the
 * "com.drarenix" channel. Tapping that notification opens WebViewActivity with the link in the
 * "page_url" extra. The method returns true, so the service's default notification is never shown,
 * and a failed build shows nothing at all.
 */
package com.drarenix.notificationreceive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.drarenix.R;
import com.drarenix.webview.WebViewActivity;

import java.util.Random;

public class NotificationExtenderBareBonesExample extends NotificationExtenderService {


    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // Read properties from result.
        Log.d("debug","registrationId:" +"notifcation_dtectd_service");

        Log.d("debug","registrationId:" +receivedResult.toString());
        String message=receivedResult.payload.body;
        Log.d("debug","registrationId:" +message.toString());
        Log.d("debug","registrationId123:" +receivedResult.payload.toString());
        // The body carries the message text and the page link separated by "%@"
        String[] message_split=message.split("%@");
        for(int i=0;i<message_split.length;i++){
            Log.d("debug","registrationId:" +"<><>"+i+"<><>"+message_split[i]);
        }
        try {
            // Splitting "Headline%@page" gives ["Headline", "page"]. A body without "%@", or one
            // ending in it ("Headline%@", whose trailing empty part split drops), gives one
            // element. message_split[1] then throws, and the catch absorbs it, so nothing is
            // posted.
            generateNotification_new_test(getApplicationContext(),message_split[0],message_split[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Return true to stop the notification from displaying.
        return true;

    }


    /**
     * Static and driven only by the given Context, so it can run from the service without an
     * activity.
     */
    public static void generateNotification_new_test(Context context, String message,String link) {

        try {
            long when = System.currentTimeMillis();

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

            // Priority only governs ordering on versions before Android O; from O on, the
            // channel's IMPORTANCE_DEFAULT decides instead.
            mBuilder.setPriority(Notification.PRIORITY_HIGH);

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            {
                // The builder's channel id must match the channel registered just below, or
                // Android O+ drops the notification.
                mBuilder.setChannelId("com.drarenix");
            }

            //for android O upgrade notification classes
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                //All notifications with the same channel id are grouped when shown on first level ie., the notification shade
                String channel_id="com.drarenix";
                String app_name_channel="drarenix";
                NotificationChannel notificationChannel = new NotificationChannel(channel_id, app_name_channel, NotificationManager.IMPORTANCE_DEFAULT);

                if (mNotificationManager != null) {

                    // Registering a channel with an id that already exists does not create a
                    // second channel, so running this on every push is harmless.
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
            }

            String title = context.getString(R.string.app_name);
            Intent notificationIntent = new Intent(context, WebViewActivity.class);
            notificationIntent.putExtra("page_url",link);

            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // A random request code makes each PendingIntent distinct. FLAG_UPDATE_CURRENT
            // therefore does not overwrite the "page_url" extra of an earlier, still visible
            // notification's intent.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    new Random().nextInt(), notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Random rand = new Random();
            // nextInt(8999) + 1000 yields ids 1000 to 9998. Each push stacks as its own
            // notification, and a repeated id replaces the earlier one.
            int notification_id = rand.nextInt(9999 - 1000) + 1000;

            Notification notification = mBuilder
                    .setSmallIcon(R.drawable.v6appicon)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setLargeIcon(BitmapFactory.decodeResource( context.getResources(), R.drawable.v6appicon))
                    .setContentText(message).build();

            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            mNotificationManager.notify(notification_id, notification);
        }catch (NullPointerException exception){

        } catch (IndexOutOfBoundsException exception) {

        } catch (IllegalArgumentException  exception) {

        } catch (IllegalStateException exception){

        }
    }


}
