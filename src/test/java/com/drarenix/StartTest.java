package com.drarenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
import org.robolectric.shadows.ShadowToast;

/** The start: Splashscreen loads the categories from the news server and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void closeApp() {
		StandIn.close();
	}

	@Test
	public void splashOpensSideMenuWithHomePageFilledFromTheServer() throws Exception {
		SideMenu menu = StandIn.launch();
		StandIn.waitFor(() -> StoredObjects.teenmaarvideo_list.size() > 0);

		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		assertEquals(6, drawer.getAdapter().getCount());
		assertEquals("తెలంగాణ", ((NavDrawerItem) drawer.getAdapter().getItem(1)).getTitle());
		assertTrue(menu.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HomePage);

		GridView grid = menu.findViewById(R.id.gridvwlist);
		assertEquals(5, grid.getAdapter().getCount());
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
		assertEquals(MsgPushService.class.getName(), shadowOf(menu).getNextStartedService().getComponent().getClassName());
		assertEquals(FirebaseBackgroundService.class.getName(), shadowOf(menu).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkSplashStaysAndSaysSo() throws Exception {
		StandIn.start();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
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
			StandIn.waitFor(() -> "Unable to get data....".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(StandIn.nextStarted(splash));
		} finally {
			StoredUrls.get_categories_url = categories;
		}
	}
}
