/*
 * Covers the start of the app: Splashscreen waits, checks the network, loads categories from the
 * local news server and opens SideMenu with HomePage, caching the splash image and registering for
 * push. Tests change the network state, the URLs in StoredUrls or the database file to reach each
 * branch, and restore shared URLs in finally blocks. StandIn.start() points the app's HTTP traffic
 * at the local server before any activity is built. Timing is driven by advancing the main
 * looper's clock by the splash's 3 s delay.
 */
package com.drarenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarenix.database.DataBase;
import com.drarenix.firebaseservices.FirebaseBackgroundService;
import com.drarenix.home.HomePage;
import com.drarenix.navigation.NavDrawerItem;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The start: Splashscreen loads the categories from the news server and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Destroys any SideMenu opened by launch() so it does not survive into the next test.
	 */
	@After
	public void closeApp() {
		StandIn.close();
	}

	@Test
	public void splashOpensSideMenuWithHomePageFilledFromTheServer() throws Exception {
		SideMenu menu = StandIn.launch();
		// launch() only waits for the main news; the teenmaar list comes from a later request.
		StandIn.waitFor(() -> StoredObjects.teenmaarvideo_list.size() > 0);

		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		// Six drawer entries from the categories; entry 1 carries the first category's title.
		assertEquals(6, drawer.getAdapter().getCount());
		assertEquals("తెలంగాణ", ((NavDrawerItem) drawer.getAdapter().getItem(1)).getTitle());
		assertTrue(menu.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HomePage);

		GridView grid = menu.findViewById(R.id.gridvwlist);
		assertEquals(5, grid.getAdapter().getCount());
		// The grid's parent must be visible, not only the grid filled.
		assertEquals(View.VISIBLE, ((View) grid.getParent()).getVisibility());
		assertEquals(5, ((ListView) menu.findViewById(R.id.home_teenmaar_listview)).getAdapter().getCount());
		assertEquals("తాజా అప్‌డేట్స్", ((TextView) menu.findViewById(R.id.latest_updates_layout_text)).getText().toString());
		assertEquals("live", StoredObjects.livetype);

		// the splash image is cached, the push token registered and the topic subscribed
		assertNotNull(new DataBase(menu).getImage());
		assertEquals("splash.png", StoredObjects.getsaveddata(menu, "splash_img"));
		assertEquals("123", StoredObjects.getsaveddata(menu, "reg_id"));
		assertTrue(StandIn.server.registeredTokens().contains(FirebaseInstanceId.getInstance().getToken()));
		assertTrue(FirebaseMessaging.getInstance().getTopics().contains("telugunews"));
		// getNextStartedService hands out started services in order, so MsgPushService was started
		// before FirebaseBackgroundService.
		assertEquals(MsgPushService.class.getName(), shadowOf(menu).getNextStartedService().getComponent().getClassName());
		assertEquals(FirebaseBackgroundService.class.getName(), shadowOf(menu).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkSplashStaysAndSaysSo() throws Exception {
		StandIn.start();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
		// Advances past the splash's 3000 ms delay, after which the network check shows the toast.
		StandIn.idleFor(3000);
		assertEquals("Please check Inetrnet Connection....", ShadowToast.getTextOfLatestToast());
		assertNull(StandIn.nextStarted(splash));
	}

	@Test
	public void aStatusOtherThan200KeepsTheSplash() throws Exception {
		StandIn.start();
		String categories = StoredUrls.get_categories_url;
		// register.php answers status 400 to a request without a token
		StoredUrls.get_categories_url = StoredUrls.REGISTER_URL;
		try {
			Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
			StandIn.idleFor(3000);
			// The request runs off the main thread, so the test runs the looper until the error
			// toast appears.
			StandIn.waitFor(() -> "Unable to get data....".equals(ShadowToast.getTextOfLatestToast()));
			// A status other than 200 leaves the splash open.
			assertNull(StandIn.nextStarted(splash));
		} finally {
			StoredUrls.get_categories_url = categories;
		}
	}

	@Test
	public void aSplashImageCutOffMidwayIsNotKeptSoItIsFetchedAgain() throws Exception {
		// Only create() runs; the test calls getLogoImage itself.
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).create().get();
		String path = StoredUrls.Splashimage_path;
		try (ServerSocket cut = new ServerSocket(0)) {
			// answers with the start of a chunk and closes the connection in the middle of it
			new Thread(() -> {
				try (Socket c = cut.accept()) {
					c.getInputStream().read(new byte[4096]);
					OutputStream out = c.getOutputStream();
					// Declares a chunk of 0x400, that is 1024 bytes, but sends only ten before the
					// socket closes, so reading the body fails midway.
					out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n0123456789"
							.getBytes(StandardCharsets.US_ASCII));
					out.flush();
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}).start();
			StoredUrls.Splashimage_path = "http://127.0.0.1:" + cut.getLocalPort() + "/upload/";
			// A cut-off body gives no image.
			assertNull(splash.getLogoImage("new.png"));
		} finally {
			StoredUrls.Splashimage_path = path;
		}
		// Nothing half-read is stored: no image row and no saved name, so the next start fetches
		// it again.
		assertNull(new DataBase(splash).getImage());
		assertNull(StoredObjects.getsaveddata(splash, "splash_img"));
	}

	@Test
	public void leavingTheSplashWithinThreeSecondsPutsOffItsFetchUntilItIsBack() throws Exception {
		StandIn.start();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline, so a fetch that runs would show a toast that can be counted.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<Splashscreen> splash = Robolectric.buildActivity(Splashscreen.class).setup();
		StandIn.idleFor(1000);
		// Pausing after 1 s of the 3 s delay; three more seconds pass without any toast.
		splash.pause();
		StandIn.idleFor(3000);
		assertEquals(0, ShadowToast.shownToastCount());
		// After resume the delay runs again, and exactly one toast shows that the fetch ran once.
		splash.resume();
		StandIn.idleFor(3000);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void anUpgradeOverADatabaseThatHasTheImageTablesOpensIt() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Builds the file V6DataBase4 at version 1 with both image tables already made, so opening
		// it through DataBase runs the upgrade over tables that exist.
		SQLiteDatabase old = app.openOrCreateDatabase("V6DataBase4", Context.MODE_PRIVATE, null);
		old.execSQL("CREATE TABLE ImageTable(col_id INTEGER PRIMARY KEY ,image_id  TEXT,image_bitmap TEXT )");
		old.execSQL("create table tableimage (image blob,imgpath text);");
		old.setVersion(1);
		old.close();
		// Opening succeeds and getAllDevice returns null.
		assertNull(new DataBase(app).getAllDevice());
	}
}
