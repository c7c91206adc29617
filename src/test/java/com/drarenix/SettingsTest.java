/*
 * Drives SettingsActivity, the e-paper screen, the latest-news button, the version check and the
 * exit flow of SideMenu under Robolectric, with every test starting from StandIn.launch() so the
 * app's requests reach the local news server. Settings tests get the activity through
 * openSettings, which clicks the action-bar icon and builds a new activity from the intent that
 * click recorded. They then work its list rows by position with tap and read them back with row.
 * Dialog and toast checks read Robolectric's record of the latest one shown, so each check must
 * come right after the action that shows it.
 */
package com.drarenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarenix.home.EpaperWebVIew;
import com.drarenix.home.HomePage;
import com.drarenix.settings.SettingsActivity;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Settings, e-paper, the bottom bar's home button, the update prompt and exit. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Runs after every test to destroy the SideMenu that launch() opened, so a leftover activity
	 * does not draw over the shared static lists in the next test.
	 */
	@After
	public void closeApp() {
		StandIn.close();
	}

	/**
	 * The exact update message: one version test expects the latest alert to equal it, the other
	 * expects it not to.
	 */
	private static final String UPDATE = "An update is available, please download from the Play Store";

	/** Launches the app and opens settings from the action bar's icon. */
	private static SettingsActivity openSettings() throws Exception {
		// Starts the app through Splashscreen and waits until SideMenu shows HomePage with main
		// news loaded.
		SideMenu menu = StandIn.launch();
		menu.getActionBar().getCustomView().findViewById(R.id.action_settings).performClick();
		// Robolectric does not open the settings screen on the click; it only records the intent,
		// which nextStarted takes from the shadow.
		Intent intent = StandIn.nextStarted(menu);
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		// setup() runs create, start, resume and visible, so the list and buttons exist and are
		// laid out when the test touches them.
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	/**
	 * Taps a settings row at the given position, with item id 0.
	 */
	private static void tap(SettingsActivity s, int row) {
		ListView list = s.findViewById(R.id.settings_listview);
		// The row view is made afresh by the adapter instead of taken from the list's children, so
		// the click works whether or not the row is on screen.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
	}

	/** The saved value and the resource id of the image that row shows. */
	private static String row(SettingsActivity s, int row, String key) {
		// Builds a fresh row view too, so the image reflects the adapter's state right after the
		// last tap.
		ListView list = s.findViewById(R.id.settings_listview);
		ImageView image = list.getAdapter().getView(row, null, list).findViewById(R.id.settings_on_off);
		// Yields "<saved value> <resource id>", for example "on " followed by the id of
		// R.drawable.switch_on; getCreatedFromResId gives the id the drawable was inflated from.
		return StoredObjects.getsaveddata(s, key) + " " + shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** The message of the alert dialog shown last, or null. */
	private static String latestAlert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf turns the CharSequence message into a String for comparing, and a dialog
		// without a message yields the text "null".
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	@Test
	public void settingsTogglesSaveTheirValuesAndShowThem() throws Exception {
		// A fresh settings screen, so the saved values begin at their defaults.
		SettingsActivity s = openSettings();
		// each tap turns the saved value over: vibration starts off, sound and notifications on
		tap(s, 0);
		// Vibration starts off, so one tap turns it on and shows the switch_on image.
		assertEquals("on " + R.drawable.switch_on, row(s, 0, "vib"));
		// the Notifications row counts its own taps: a Vibration tap before it does not change it
		tap(s, 2);
		// Notifications starts on: its first tap saves "off" and shows the english_btn image
		// rather than a switch image.
		assertEquals("off " + R.drawable.english_btn, row(s, 2, "notify"));
		tap(s, 1);
		// Sound starts on, so its first tap turns it off; a second tap below brings it back,
		// proving the row flips each time.
		assertEquals("off " + R.drawable.switch_off, row(s, 1, "sound"));
		tap(s, 1);
		assertEquals("on " + R.drawable.switch_on, row(s, 1, "sound"));
		tap(s, 0);
		assertEquals("off " + R.drawable.switch_off, row(s, 0, "vib"));
		tap(s, 2);
		assertEquals("on " + R.drawable.telugu_btn, row(s, 2, "notify"));

		// The header's back button ends the screen rather than opening another.
		s.findViewById(R.id.action_back_btn).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void termsAndPrivacyShowThePolicyPageInADialog() throws Exception {
		SettingsActivity s = openSettings();
		String[] titles = {"Terms Of Use", "Privacy Policy"};
		// Rows 3 and 4 map to titles[0] and titles[1] through row - 3; both rows load the same
		// privacy policy link into the dialog's WebView.
		for (int row = 3; row <= 4; row++) {
			tap(s, row);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals(titles[row - 3], ((TextView) dialog.findViewById(R.id.terms_title_text)).getText().toString());
			WebView web = dialog.findViewById(R.id.web_privacy);
			assertEquals(StoredObjects.privacypolicy_link, shadowOf(web).getLastLoadedUrl());
			// The close button dismisses the dialog, so the next pass sees a new one as the latest
			// dialog.
			dialog.findViewById(R.id.terms_close_btn).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void shareSendsTheAppLinkAndRateOpensTheStore() throws Exception {
		SettingsActivity s = openSettings();
		// Row 5 shares: a plain-text ACTION_SEND whose text ends with the store details query for
		// this package.
		tap(s, 5);
		Intent share = StandIn.nextStarted(s);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.drarenix"));
		tap(s, 6);
		assertEquals("market://details?id=com.drarenix", StandIn.nextStarted(s).getDataString());
	}

	@Test
	public void withoutAStoreAppRateOpensTheStoreWebPage() throws Exception {
		SettingsActivity s = openSettings();
		String web = "http://play.google.com/store/apps/details?id=com.drarenix";
		// With checkActivities on, starting an intent that no activity matches throws, as on a
		// device.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(s.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		tap(s, 6);
		assertEquals(web, StandIn.nextStarted(s).getDataString());
	}

	@Test
	public void testNotificationFollowsTheChosenVibrationAndSound() throws Exception {
		SettingsActivity s = openSettings();
		// From the defaults (vibration off, sound on) these taps give vibration on and sound off.
		tap(s, 0); // vibration on
		tap(s, 1); // sound off
		s.findViewById(R.id.testnotification_btn).performClick();
		NotificationManager nm = (NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE);
		// The test button posts exactly one notification.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("v6 news", n.tickerText.toString());
		// The defaults bitmask must carry DEFAULT_VIBRATE and must not carry DEFAULT_SOUND,
		// following the two toggles.
		assertNotEquals(0, n.defaults & Notification.DEFAULT_VIBRATE);
		assertEquals(0, n.defaults & Notification.DEFAULT_SOUND);
	}

	@Test
	public void theTestNotificationShowsItsTextAndOpensTheApp() throws Exception {
		SettingsActivity s = openSettings();
		s.findViewById(R.id.testnotification_btn).performClick();
		NotificationManager nm = (NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(s.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("v6 news", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Firing the content intent posts the start of the activity to the main looper; idle()
		// runs it.
		n.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		// The notification reopens the app at Splashscreen, read from the application's shadow
		// because no activity here started it.
		assertEquals(Splashscreen.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Hands a Back key to the view's key listener as View.dispatchKeyEvent does (Robolectric's
	 * WebView does not pass keys on to it); returns whether the listener used it.
	 */
	private static boolean back(View view) {
		// Reads the private mListenerInfo of View and from it mOnKeyListener through reflection,
		// the listener that setOnKeyListener stored.
		View.OnKeyListener listener = ReflectionHelpers.getField(
				ReflectionHelpers.getField(view, "mListenerInfo"), "mOnKeyListener");
		// An ACTION_UP Back event; the listener's return value is what the key handling would use
		// to decide whether the key was consumed.
		return listener.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void epaperShowsItsPageAndBackWalksItsHistory() throws Exception {
		SideMenu menu = StandIn.launch();
		menu.findViewById(R.id.epaper_btn).performClick();
		// The click replaces the fragment through the fragment manager, so the test runs the
		// looper until EpaperWebVIew fills frame_container.
		StandIn.waitFor(() -> menu.getFragmentManager().findFragmentById(R.id.frame_container) instanceof EpaperWebVIew);
		// The e-paper layout uses the id web_privacy for its WebView.
		WebView web = menu.findViewById(R.id.web_privacy);
		String epaper = StoredUrls.weblink_url_type;
		// The e-paper page loaded first is the link kept in StoredUrls.weblink_url_type.
		assertEquals(epaper, shadowOf(web).getLastLoadedUrl());

		String link = "http://www.news-portal.example/news/101";
		// a tapped link loads in the same view; the view keeps both pages in its history
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		// Robolectric's WebView does not fill its history from loadUrl, so the test pushes both
		// pages; one Back then steps from the link to the e-paper page.
		shadowOf(web).pushEntryToHistory(epaper);
		shadowOf(web).pushEntryToHistory(link);
		assertTrue(back(web));
		// Lets anything the listener posted run before the URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(epaper, web.getUrl());
		// no history left: the key goes on to the activity
		assertFalse(back(web));
	}

	@Test
	public void latestNewsButtonReloadsTheCategoriesAndShowsHomePage() throws Exception {
		SideMenu menu = StandIn.launch();
		menu.findViewById(R.id.epaper_btn).performClick();
		// Lets the e-paper fragment settle before the button that returns to the home page is
		// used.
		shadowOf(Looper.getMainLooper()).idle();
		// Empties both shared lists, so the six entries checked below can only come from the
		// reload that the button starts.
		StoredObjects.Categoriesarray.clear();
		SideMenu.navDrawerItems.clear();
		// The latest-news button has the id telugu_btn.
		Button latest = menu.findViewById(R.id.telugu_btn);
		assertEquals("తాజా వార్తలు", latest.getText().toString());
		latest.performClick();
		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		// Both conditions must hold: the drawer refilled with six entries and HomePage shown in
		// the frame.
		StandIn.waitFor(() -> drawer.getAdapter().getCount() == 6
				&& menu.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HomePage);
		assertEquals(6, StoredObjects.Categoriesarray.size());
	}

	@Test
	public void aNewerServerVersionPromptsAnUpdateThatOpensTheStore() throws Exception {
		SideMenu menu = StandIn.launch();
		// Sets the first stored version entry to "2.0", so the check in checkversiiontask finds a
		// newer version than the app's and shows the update alert.
		StoredObjects.version_array.get(0).android_version = "2.0";
		menu.checkversiiontask();
		assertEquals(UPDATE, latestAlert());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button opens the store's web page for this package with hl=en; idle() runs
		// what the click posts.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://play.google.com/store/apps/details?id=com.drarenix&hl=en",
				StandIn.nextStarted(menu).getDataString());
	}

	@Test
	public void theSameVersionPromptsNothing() throws Exception {
		SideMenu menu = StandIn.launch();
		// The version entry is left as the server sent it, so the check must show no update alert;
		// latestAlert may be null or another dialog's message.
		menu.checkversiiontask();
		assertNotEquals(UPDATE, latestAlert());
	}

	@Test
	public void backTwiceOnHomeAsksToExit() throws Exception {
		SideMenu menu = StandIn.launch();
		// The first Back only warns with a toast.
		menu.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		// A second Back soon after asks with a dialog that has three buttons: rate, no and yes.
		menu.onBackPressed();
		assertEquals("Do You Want To Exit?", latestAlert());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate The App", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Yes ends SideMenu; idle() runs what the click posts before isFinishing is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aSecondBackAfterThreeSecondsOnlyWarnsAgain() throws Exception {
		SideMenu menu = StandIn.launch();
		menu.onBackPressed();
		// Moves the main looper's clock on by 3000 ms, past the window in which a second Back
		// would ask to exit.
		StandIn.idleFor(3000);
		// Clears the recorded toasts, so the assertion below sees the toast of the second press,
		// not the first.
		ShadowToast.reset();
		menu.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		assertNotEquals("Do You Want To Exit?", latestAlert());
	}
}
