/*
 * Checks push delivery and the app's background pieces. OneSignal bodies are handed to
 * NotificationExtenderBareBonesExample, and realtime values reach FirebaseBackgroundService. It
 * also covers token registration against StandIn.server, the boot broadcast, the repeating alarm
 * and the MsgPushService timer. Notifications are read from the shadow NotificationManager and
 * tapped by sending their content PendingIntent, and the started activity is then taken from the
 * shadow application. Services are built directly with Robolectric controllers, and the main
 * looper is idled by hand wherever work is posted to it.
 */
package com.drarenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.drarenix.firebaseservices.FirebaseBackgroundService;
import com.drarenix.notificationreceive.NotificationExtenderBareBonesExample;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.webview.WebViewActivity;
import com.firebase.client.Firebase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.onesignal.NotificationExtenderService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** Push notifications, push registration and the background services. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@After
	public void closeApp() {
		StandIn.close();
	}

	/**
	 * The Robolectric application; its shadow records the activities, services and broadcasts that
	 * the assertions read.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Hands a push with this body to the app's extender, as the OneSignal service does. */
	private void push(String body) {
		Intent intent = new Intent(app, NotificationExtenderBareBonesExample.class)
				.putExtra(NotificationExtenderService.EXTRA_BODY, body);
		// create() followed by handleIntent() runs the service's intent handling synchronously, on
		// this thread.
		Robolectric.buildIntentService(NotificationExtenderBareBonesExample.class, intent).create().handleIntent();
	}

	/** Taps the notification and returns the activity intent it starts. */
	private Intent tap(Notification n) throws Exception {
		// send() only queues the PendingIntent, so the main looper is idled before the started
		// activity is read.
		n.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * The body is text and link joined by %@. The notification shows the text on channel
	 * com.drarenix, and tapping it opens WebViewActivity on the link.
	 */
	@Test
	public void aPushShowsItsTextAndOpensItsLink() throws Exception {
		String link = "http://www.news-portal.example/news/101";
		push("కొత్త వార్త%@" + link);
		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		assertEquals("com.drarenix", n.getChannelId());
		assertEquals("కొత్త వార్త", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		Intent open = tap(n);
		assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
		assertEquals(link, shadowOf((WebView) page.findViewById(R.id.web_privacy)).getLastLoadedUrl());
	}

	/**
	 * Without %@ there is no text and link to split, so no notification is posted.
	 */
	@Test
	public void aPushWithoutTheSeparatorPostsNothing() {
		push("no link here");
		assertEquals(0, notifications().size());
	}

	@Test
	public void aNewRealtimeValueGivesANotificationThatOpensTheApp() throws Exception {
		SideMenu menu = StandIn.launch();
		Intent start = null;
		// Drains the services SideMenu started, keeping the last FirebaseBackgroundService intent,
		// and runs the service with it.
		for (Intent i; (i = shadowOf(menu).getNextStartedService()) != null; ) {
			if (i.getComponent().getClassName().equals(FirebaseBackgroundService.class.getName())) {
				start = i;
			}
		}
		ServiceController<FirebaseBackgroundService> service =
				Robolectric.buildService(FirebaseBackgroundService.class, start).create().startCommand(0, 1);
		// Writing a value at the database root fires the service's listener, which posts a
		// notification whose tap opens Splashscreen.
		new Firebase("https://sample-project.firebaseio.example").setValue("Breaking news");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		assertEquals("Breaking news", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Splashscreen.class.getName(), tap(n).getComponent().getClassName());
		service.destroy(); // its listener would post into later tests
	}

	@Test
	public void aRegisteredTokenIsNotSentAgain() throws Exception {
		String token = FirebaseInstanceId.getInstance().getToken();
		SideMenu first = StandIn.launch();
		StandIn.waitFor(() -> "123".equals(StoredObjects.getsaveddata(first, "reg_id")));
		// Counts how often this token was registered so far, including by earlier launches.
		int sent = Collections.frequency(StandIn.server.registeredTokens(), token);
		StandIn.launch();
		assertEquals(sent, Collections.frequency(StandIn.server.registeredTokens(), token));
	}

	@Test
	public void aRegistrationNotAnswered200IsNotMarkedDone() throws Exception {
		StandIn.start();
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).create().get();
		String before = StoredObjects.getsaveddata(splash, "reg_id");
		// register.php answers status 400 to an empty token
		splash.new SendTokenTask().execute("").get();
		shadowOf(Looper.getMainLooper()).idle();
		// reg_id keeps its earlier value rather than the 123 that a successful registration
		// stores.
		assertEquals(before, StoredObjects.getsaveddata(splash, "reg_id"));
		assertNotEquals("123", before);
	}

	@Test
	public void bootStartsMsgPushService() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MsgPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void msgPushServiceRunsItsTimerAndIsStartedAgainWhenDestroyed() throws Exception {
		SideMenu menu = StandIn.launch();
		Intent start = shadowOf(menu).getNextStartedService();
		assertEquals(MsgPushService.class.getName(), start.getComponent().getClassName());
		shadowOf(menu).getNextStartedService(); // FirebaseBackgroundService
		ServiceController<MsgPushService> service = Robolectric.buildService(MsgPushService.class, start)
				.create().startCommand(0, 1);
		StandIn.waitFor(() -> service.get().count == 1);

		// Destroying the service sends the YouWillNeverKillMe broadcast, and its handling starts
		// MsgPushService again.
		service.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "YouWillNeverKillMe".equals(i.getAction())));
		assertEquals(MsgPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void closingTheMainScreenArmsTheAlarmThatReachesAlarmReceiver() throws Exception {
		StandIn.launch();
		StandIn.menuController.pause().stop().destroy();
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(10 * 60 * 1000, alarm.getIntervalMs());
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("onresume").stream().anyMatch(l -> l.msg.equals("hint::::AlarmReceiver")));
	}

	@Test
	public void theRealtimeServiceShowsNothingForAnEmptyValueAndStopsListeningWhenDestroyed() {
		Firebase location = new Firebase("https://sample-project.firebaseio.example");
		location.setValue(null); // the value is deleted
		ServiceController<FirebaseBackgroundService> service =
				Robolectric.buildService(FirebaseBackgroundService.class).create();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, notifications().size());

		service.destroy();
		location.setValue("Breaking news");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, notifications().size());
		location.setValue(null); // the store outlives the test
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether the timer was cancelled: a cancelled timer takes no more tasks. */
	private static boolean cancelled(Timer timer) {
		try {
			// schedule throws IllegalStateException once cancel has been called. Otherwise the
			// empty task, 60 s away, is simply added.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 60000);
			return false;
		} catch (IllegalStateException e) {
			return true;
		}
	}

	@Test
	public void msgPushServiceKeepsOneTimerOverItsStartsAndStopsItWhenDestroyed() {
		ServiceController<MsgPushService> service = Robolectric.buildService(MsgPushService.class)
				.create().startCommand(0, 1);
		Timer first = ReflectionHelpers.getField(service.get(), "timer");
		service.startCommand(0, 2);
		assertTrue(cancelled(first));
		Timer second = ReflectionHelpers.getField(service.get(), "timer");
		service.destroy();
		assertTrue(cancelled(second));
	}

	@Test
	public void theMainScreenMarksItselfInFrontAgainWhenResumed() throws Exception {
		SideMenu menu = StandIn.launch();
		StandIn.menuController.pause();
		assertEquals("0", StoredObjects.getsaveddata(menu, "notify_type"));
		StandIn.menuController.resume();
		assertEquals("1", StoredObjects.getsaveddata(menu, "notify_type"));
	}
}
