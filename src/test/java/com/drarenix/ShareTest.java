/*
 * Checks the share icons on article, video and gallery pages: each test installs the target
 * package, opens a page from the launched SideMenu, clicks an icon and reads the intent that
 * share() waits for. The shared text has newline-separated lines: the title, a link and a closing
 * line. longLinkOf follows the short link on the local server to prove it points at the item's
 * long URL. The shortener address is the static StoredUrls.address, so tests that change it
 * restore it in a finally block. Before each test, checkActivities makes starts to packages that
 * are not installed fail.
 */
package com.drarenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.drarenix.custom.MyViewPagerAdapter;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

/** The share icons of article, video and gallery pages. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * Destroys the SideMenu from launch() after every test, so shared lists start free of it in
	 * the next.
	 */
	@After
	public void closeApp() {
		StandIn.close();
	}

	/**
	 * Each item's long link is this prefix plus its id, for example 102 for the second main news
	 * item.
	 */
	static final String NEWS = "http://www.news-portal.example/news/";

	/**
	 * Set by the open methods so share() and videoPage() can reach the activity and its recorded
	 * intents.
	 */
	SideMenu menu;

	/** Starting an activity of a package that is not installed now fails, as on a device. */
	@Before
	public void checkActivities() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	/** Installs pkg with an activity that takes shared text. */
	static void install(String pkg) throws Exception {
		// Registers the package, an activity named pkg + ".Share" and a filter on it.
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		pm.installPackage(info);
		ComponentName share = new ComponentName(pkg, pkg + ".Share");
		pm.addActivityIfNotPresent(share);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		// CATEGORY_DEFAULT is needed because implicit starts only resolve to filters that carry
		// it; with text/plain, a SEND restricted to this package then resolves.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		pm.addIntentFilterForActivity(share, filter);
	}

	/** Clicks the share icon and waits for the share to start. */
	Intent share(View icon) {
		icon.performClick();
		// A one-element array lets the lambda hand the intent out, since a lambda can only read
		// effectively final locals.
		Intent[] sent = new Intent[1];
		// The link is shortened over the network off the main thread, so the loop runs the looper
		// until an intent has been recorded.
		StandIn.waitFor(() -> (sent[0] = StandIn.nextStarted(menu)) != null);
		assertEquals(Intent.ACTION_SEND, sent[0].getAction());
		assertEquals("text/plain", sent[0].getType());
		return sent[0];
	}

	static String text(Intent sent) {
		return sent.getStringExtra(Intent.EXTRA_TEXT);
	}

	/** The page of pager on screen. */
	static View shownPage(ViewPager pager) {
		// The pager keeps neighbouring pages as children too; the shown one starts where the pager
		// is scrolled, for example left 480 when scrollX is 480.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page on screen");
	}

	/** Opens the home page's second main news item. */
	View openArticle() throws Exception {
		menu = StandIn.launch();
		GridView grid = menu.findViewById(R.id.gridvwlist);
		// Position 1 is the second main news item; waitFor with a condition already true just runs
		// the looper once, letting the fragment change happen.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		StandIn.waitFor(() -> true);
		return shownPage(menu.findViewById(R.id.newsviewpager));
	}

	/** Opens the first video of side-menu item 3, "వీడియోలు". */
	View openVideo() throws Exception {
		menu = StandIn.launch();
		return videoPage();
	}

	/** From the open main screen, opens the first video of side-menu item 3. */
	View videoPage() {
		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		// Drawer position 3 is the videos item.
		drawer.performItemClick(drawer.getAdapter().getView(3, null, drawer), 3, 3);
		StandIn.waitFor(() -> true); // the fragment empties video_list before its fetch
		// Waits for the five videos of the first page, filled by the fetch once the fragment has
		// emptied the list.
		StandIn.waitFor(() -> StoredObjects.video_list.size() == 5);
		ListView list = menu.findViewById(R.id.newsfeed_listview);
		// Opens the first video, whose pager page is then the one on screen.
		list.performItemClick(list.getChildAt(0), 0, 0);
		StandIn.waitFor(() -> true);
		return shownPage(menu.findViewById(R.id.newsviewpager));
	}

	/** The short link's redirect target. */
	static String longLinkOf(String shortLink) throws Exception {
		// The short link must point at the local server's /s/ path.
		assertTrue(shortLink, shortLink.startsWith("http://127.0.0.1:" + StandIn.server.port() + "/s/"));
		HttpURLConnection c = (HttpURLConnection) new URL(shortLink).openConnection();
		// Without following redirects, the 301 itself and its Location header can be read.
		c.setInstanceFollowRedirects(false);
		assertEquals(301, c.getResponseCode());
		return c.getHeaderField("Location");
	}

	@Test
	public void anArticleIsSharedToWhatsAppWithItsTitleAndShortLink() throws Exception {
		install("com.whatsapp");
		View page = openArticle();
		Intent sent = share(page.findViewById(R.id.viewpager_whatsapp));
		// The intent is restricted to the installed package.
		assertEquals("com.whatsapp", sent.getPackage());
		// The shared text is exactly three lines: title, short link, closing line.
		String[] lines = text(sent).split("\n");
		assertEquals(3, lines.length);
		assertEquals("వార్త 2: వర్షాలకు అప్రమత్తం", lines[0]);
		assertEquals(NEWS + "102", longLinkOf(lines[1]));
		assertEquals("Via V6 News", lines[2]);
	}

	@Test
	public void aVideoIsSharedToFacebookWithItsTitleAndShortLink() throws Exception {
		install("com.facebook.katana");
		View page = openVideo();
		Intent sent = share(page.findViewById(R.id.viewpager_facebook));
		assertEquals("com.facebook.katana", sent.getPackage());
		String[] lines = text(sent).split("\n");
		assertEquals("వీడియో 1: ముఖ్యమంత్రి ప్రసంగం", lines[0]);
		assertEquals(NEWS + "2001", longLinkOf(lines[1]));
		assertEquals("Via V6 News", lines[2]);
	}

	@Test
	public void aGalleryIsSharedFromItsGridAndItsPictures() throws Exception {
		install("com.twitter.android");
		install("com.google.android.apps.plus");
		menu = StandIn.launch();
		// as in a process that has shown no video page yet
		MyViewPagerAdapter.activity = null;
		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		// Drawer position 4 is the gallery item; the list is refetched from page one.
		drawer.performItemClick(drawer.getAdapter().getView(4, null, drawer), 4, 4);
		StandIn.waitFor(() -> true); // the fragment empties gallery_list before its fetch
		StandIn.waitFor(() -> StoredObjects.gallery_list.size() == 5);
		ListView list = menu.findViewById(R.id.newsfeed_listview);
		// Opens the second gallery.
		list.performItemClick(list.getChildAt(1), 1, 1);
		StandIn.waitFor(() -> true);

		Intent sent = share(menu.findViewById(R.id.viewpager_twitter));
		assertEquals("com.twitter.android", sent.getPackage());
		String[] lines = text(sent).split("\n");
		assertEquals("గ్యాలరీ 2: హుస్సేన్ సాగర్ అందాలు", lines[0]);
		assertEquals(NEWS + "3002", longLinkOf(lines[1]));

		// a picture's page shares its gallery
		GridView grid = menu.findViewById(R.id.photogallery_thumbnail_list);
		// Opens the third picture of the gallery's thumbnail grid.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		StandIn.waitFor(() -> true);
		sent = share(menu.findViewById(R.id.viewpager_googlepus));
		assertEquals("com.google.android.apps.plus", sent.getPackage());
		// The picture page shares the same title and short link as its gallery.
		assertEquals(String.join("\n", lines), text(sent));
	}

	@Test
	public void theLongLinkIsSharedWhenTheShortenerCannotBeReached() throws Exception {
		install("com.whatsapp");
		View page = openArticle();
		String address = StoredUrls.address;
		// Port 0 picks a free port; closing the socket at the end of the block leaves nothing
		// listening there, so the shortener request is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			StoredUrls.address = "http://127.0.0.1:" + closed.getLocalPort() + "/urlshortener/v1/url";
		}
		try {
			Intent sent = share(page.findViewById(R.id.viewpager_whatsapp));
			// With the shortener unreachable, the second line is the long link itself.
			assertEquals("వార్త 2: వర్షాలకు అప్రమత్తం\n" + NEWS + "102\nVia V6 News", text(sent));
		} finally {
			// Restores the address even when an assertion fails, since the field is shared by all
			// tests.
			StoredUrls.address = address;
		}
	}

	@Test
	public void theLongLinkIsSharedWhenTheShortenersReplyHasNoId() throws Exception {
		install("com.whatsapp");
		install("com.facebook.katana");
		View page = openArticle();
		String address = StoredUrls.address;
		// the stand-in's register.php answers {"status":"400"}, a reply without "id"
		StoredUrls.address = "http://127.0.0.1:" + StandIn.server.port() + "/app/register.php";
		try {
			// This reply has no "id", so again the long link is shared.
			Intent sent = share(page.findViewById(R.id.viewpager_whatsapp));
			assertEquals("వార్త 2: వర్షాలకు అప్రమత్తం\n" + NEWS + "102\nVia V6 News", text(sent));
			// a video page shares through the other pager adapter
			sent = share(videoPage().findViewById(R.id.viewpager_facebook));
			assertEquals("వీడియో 1: ముఖ్యమంత్రి ప్రసంగం\n" + NEWS + "2001\nVia V6 News", text(sent));
		} finally {
			StoredUrls.address = address;
		}
	}

	@Test
	public void aMissingAppIsToldAndNothingIsSent() throws Exception {
		// No package is installed for the Twitter icon, so the start cannot resolve.
		View page = openVideo();
		page.findViewById(R.id.viewpager_twitter).performClick();
		// The toast comes after the link request, so the test runs the looper until one is shown.
		StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Twitter have not been installed.", ShadowToast.getTextOfLatestToast());
		// No share intent was recorded.
		assertNull(StandIn.nextStarted(menu));
	}
}
