/*
 * Drives the app's news screens under Robolectric by launching SideMenu through StandIn, clicking
 * drawer rows, home-grid tiles and buttons, then using StandIn.waitFor until the fragment in
 * frame_container and the adapters reach the expected state. Paging is checked through the static
 * InnerFeedPage.startpage and HomePage.startpage counters and the shared StoredObjects lists,
 * which grow as pages arrive: five items, then ten, then twelve in these tests. The private
 * helpers find rows by adapter position, pager pages by their title text, and loaded pictures by
 * bitmap width. closeApp runs StandIn.close after each test.
 */
package com.drarenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarenix.categoryfragments.InnerFeedPage;
import com.drarenix.categoryfragments.NewDetailsView;
import com.drarenix.categoryfragments.PhotoGalleryInnerView;
import com.drarenix.categoryfragments.PhotoGalleryThumbnail;
import com.drarenix.categoryfragments.VideoViewpagerClass;
import com.drarenix.home.viewpagers.SideMenuMainNewsViewpager;
import com.drarenix.storedobject.StoredObjects;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.drarenix.home.HomePage;

/** News: category lists with paging, the article pager, "latest updates" and "More news". */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * JUnit runs this after every test, failed ones included, so the app a test opened is closed
	 * before the next test launches its own.
	 */
	@After
	public void closeApp() {
		StandIn.close();
	}

	/**
	 * Titles of the first two items on category 1's first page, reused wherever a test checks that
	 * a list or pager shows that category.
	 */
	private static final String TELANGANA_1 = "తెలంగాణ 1: హైదరాబాద్‌లో ఐటీ సదస్సు";
	private static final String TELANGANA_2 = "తెలంగాణ 2: వరంగల్‌లో కొత్త కళాశాల";

	/**
	 * Drawer position 1 opens a category whose first page has five items, and row 0 must show its
	 * title, date and a loaded picture.
	 */
	@Test
	public void aDrawerCategoryListsItsItems() throws Exception {
		SideMenu menu = StandIn.launch();
		ListView list = openCategory(menu, 1);
		assertEquals(5, list.getAdapter().getCount());
		View row = row(list, 0);
		assertEquals(TELANGANA_1, text(row, R.id.filmtext));
		assertEquals("2026-12-01 11:00", text(row, R.id.filmtext_date));
		assertPicture(row.findViewById(R.id.flmimg));
	}

	/**
	 * Each pull-up past the end, followed by the 2 s wait before fetching, appends a page. The
	 * count goes from 5 to 10, then from 10 to 12, and startpage ends at 3 because three pages
	 * were requested.
	 */
	@Test
	public void aPullUpAtTheEndLoadsTheNextPage() throws Exception {
		SideMenu menu = StandIn.launch();
		ListView list = openCategory(menu, 1);
		// A drag of 100 is above the 50 dp threshold noted in a later test, so it counts as a
		// pull-up.
		StandIn.pullUp(list, 100);
		StandIn.idleFor(2000);
		StandIn.waitFor(() -> list.getAdapter().getCount() == 10);
		// Index 5 is the first item of page 2, so the shared list was appended to rather than
		// replaced.
		assertEquals("తెలంగాణ 6: ఖమ్మంలో కొత్త రోడ్డు", StoredObjects.TeluguFeedArraylist.get(5).feed_Titel);
		StandIn.pullUp(list, 100);
		StandIn.idleFor(2000);
		StandIn.waitFor(() -> list.getAdapter().getCount() == 12);
		// Page 3 brought only two items (10 to 12), and startpage names the last page fetched.
		assertEquals(3, InnerFeedPage.startpage);
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
	public void aListThatFitsTheScreenAsksForNothingUntilPulledUp() throws Exception {
		SideMenu menu = StandIn.launch();
		ListView list = openCategory(menu, 1);
		assertFalse(list.canScrollList(1));
		StandIn.idleFor(2500);
		StandIn.waitFor(() -> true);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(1, InnerFeedPage.startpage);
		// a drag shorter than 50 dp is no pull-up
		StandIn.pullUp(list, 30);
		StandIn.idleFor(2500);
		assertEquals(1, InnerFeedPage.startpage);
		StandIn.pullUp(list, 60);
		// After 1.9 s the fetch has not started, and 0.1 s later it has, which pins the delay at 2
		// s.
		StandIn.idleFor(1900);
		assertEquals(1, InnerFeedPage.startpage);
		StandIn.idleFor(100);
		StandIn.waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals(2, InnerFeedPage.startpage);
	}

	/**
	 * Tapping row 1 opens the article pager at item 1. That page shows the date, styled content,
	 * the image and a two-picture gallery grid.
	 */
	@Test
	public void anArticleShowsTheTappedItemAndPagesOnToTheNextPage() throws Exception {
		SideMenu menu = StandIn.launch();
		ListView list = openCategory(menu, 1);
		ViewPager pager = openArticle(menu, list, 1);
		assertEquals(1, pager.getCurrentItem());
		View page = page(pager, TELANGANA_2);
		assertEquals("2026-12-01 10:45", text(page, R.id.news_details_date_text));
		TextView content = page.findViewById(R.id.news_details_content_text);
		assertEquals("వరంగల్‌లో కొత్త ఇంజనీరింగ్ కళాశాల ప్రారంభం.", content.getText().toString());
		// The content must be set as styled Spanned text, not a plain string.
		assertTrue(content.getText() instanceof Spanned);
		assertPicture(page.findViewById(R.id.news_details_image));
		GridView gallery = page.findViewById(R.id.gallery_listview);
		assertTrue(gallery.isShown() && gallery.getHeight() > 0);
		assertEquals(2, gallery.getAdapter().getCount());

		// moving on builds the next page
		pager.setCurrentItem(2);
		// page() searches every child the ViewPager has built, so the neighbour at item 3 can be
		// found while item 2 is current.
		assertEquals("Procurement centres bought more paddy this season.",
				text(page(pager, "Telangana 4: Rice procurement up"), R.id.news_details_content_text));
		// Item 4 is the last of the five loaded. Reaching it requests page 2, and the pager's
		// adapter grows to 10.
		pager.setCurrentItem(4);
		StandIn.waitFor(() -> pager.getAdapter().getCount() == 10);
		assertEquals(2, InnerFeedPage.startpage);
		assertEquals("తెలంగాణ 6: ఖమ్మంలో కొత్త రోడ్డు", StoredObjects.TeluguFeedArraylist.get(5).feed_Titel);

		// Back returns to the category list, and the shared list shrinks back to five, starting
		// again with the first title.
		menu.onBackPressed();
		StandIn.waitFor(() -> shown(menu) instanceof InnerFeedPage && StoredObjects.TeluguFeedArraylist.size() == 5);
		assertEquals(TELANGANA_1, text(firstRow(menu), R.id.filmtext));
	}

	/**
	 * Tapping gallery picture 1 opens PhotoGalleryInnerView over both pictures, positioned at item
	 * 1. Back then returns to the article.
	 */
	@Test
	public void theArticleGalleryOpensTheTappedPicture() throws Exception {
		SideMenu menu = StandIn.launch();
		ViewPager pager = openArticle(menu, openCategory(menu, 1), 1);
		GridView gallery = page(pager, TELANGANA_2).findViewById(R.id.gallery_listview);
		gallery.performItemClick(gallery.getChildAt(1), 1, 0);
		StandIn.waitFor(() -> shown(menu) instanceof PhotoGalleryInnerView);
		ViewPager photos = menu.findViewById(R.id.viewpager_photogallery);
		assertEquals(2, photos.getAdapter().getCount());
		assertEquals(1, photos.getCurrentItem());
		// gallery_list_inner holds the picture links the viewer was built from, and entry 1 must
		// be the tapped picture.
		assertTrue(StoredObjects.gallery_list_inner.get(1).gallery_image.endsWith("/p402b.png"));
		// ViewPager children are only the pages it has built, so this checks the image of each
		// built page.
		for (int i = 0; i < photos.getChildCount(); i++) {
			assertPicture(photos.getChildAt(i).findViewById(R.id.viewpager_galleryimage));
		}
		menu.onBackPressed();
		StandIn.waitFor(() -> shown(menu) instanceof NewDetailsView);
	}

	/**
	 * Home-grid tile 2 opens the main-news pager at item 2. Its next page lands in maintnews_list,
	 * not TeluguFeedArraylist.
	 */
	@Test
	public void aMainNewsTileOpensItsPagerWhichPagesCategoryOne() throws Exception {
		SideMenu menu = StandIn.launch();
		GridView grid = menu.findViewById(R.id.gridvwlist);
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		StandIn.waitFor(() -> shown(menu) instanceof SideMenuMainNewsViewpager);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		assertEquals(2, pager.getCurrentItem());
		assertPicture(page(pager, "వార్త 3: నగరంలో పుస్తక ప్రదర్శన").findViewById(R.id.news_details_image));
		pager.setCurrentItem(4);
		StandIn.waitFor(() -> pager.getAdapter().getCount() == 10);
		assertEquals("వార్త 6: మెట్రో రైలు కొత్త మార్గం", StoredObjects.maintnews_list.get(5).feed_Titel);
	}

	/**
	 * The latest-updates button loads the category-1 feed into newsfeed_listview. An article
	 * opened from row 3 still pulls the next page into TeluguFeedArraylist when it reaches item 4.
	 */
	@Test
	public void latestUpdatesListsTheButtonCategoryAndItsArticlesPageOnInIt() throws Exception {
		SideMenu menu = StandIn.launch();
		menu.findViewById(R.id.latest_updates_layout).performClick();
		StandIn.waitFor(() -> StoredObjects.TeluguFeedArraylist.size() == 5);
		ListView list = menu.findViewById(R.id.newsfeed_listview);
		assertEquals(TELANGANA_1, text(row(list, 0), R.id.filmtext));
		ViewPager pager = openArticle(menu, list, 3);
		pager.setCurrentItem(4);
		StandIn.waitFor(() -> pager.getAdapter().getCount() == 10);
		assertEquals("తెలంగాణ 6: ఖమ్మంలో కొత్త రోడ్డు", StoredObjects.TeluguFeedArraylist.get(5).feed_Titel);
	}

	/**
	 * home_more_text opens category 1 and sets StoredObjects.listcount to 1.
	 */
	@Test
	public void moreNewsOnTheHomeScreenOpensTheFirstCategory() throws Exception {
		SideMenu menu = StandIn.launch();
		menu.findViewById(R.id.home_more_text).performClick();
		StandIn.waitFor(() -> StoredObjects.TeluguFeedArraylist.size() == 5);
		assertEquals(1, StoredObjects.listcount);
		assertEquals(TELANGANA_1, text(firstRow(menu), R.id.filmtext));
	}

	/**
	 * The More-news link inside a main-news article leads to the same category-1 list that the
	 * home button opens.
	 */
	@Test
	public void moreNewsInAnArticleOpensTheFirstCategory() throws Exception {
		SideMenu menu = StandIn.launch();
		GridView grid = menu.findViewById(R.id.gridvwlist);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		StandIn.waitFor(() -> shown(menu) instanceof SideMenuMainNewsViewpager);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		page(pager, "వార్త 1: రాష్ట్రంలో కొత్త పథకం").findViewById(R.id.inner_morenews_text).performClick();
		StandIn.waitFor(() -> StoredObjects.TeluguFeedArraylist.size() == 5);
		assertTrue(shown(menu) instanceof InnerFeedPage);
		assertEquals(1, StoredObjects.listcount);
		assertEquals(TELANGANA_1, text(firstRow(menu), R.id.filmtext));
	}

	/**
	 * With no active network, the drawer click must show a toast and fetch nothing. The latest
	 * dialog is still the home screen's loading dialog, compared by identity, and the list stays
	 * empty.
	 */
	@Test
	public void withoutNetworkTheListSaysSoAndFetchesNothing() throws Exception {
		SideMenu menu = StandIn.launch();
		ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Waits until the home screen's own loading dialog is closed, so it can serve as the
		// baseline for the identity check below.
		StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		Dialog homeLoading = ShadowDialog.getLatestDialog();
		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		// The row is built directly with getView, so the click does not depend on the drawer
		// having laid that child out.
		drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
		StandIn.idleFor(500);
		assertEquals("No InterNet..", ShadowToast.getTextOfLatestToast());
		assertSame("no fetch started its progress dialog", homeLoading, ShadowDialog.getLatestDialog());
		assertEquals(0, ((ListView) menu.findViewById(R.id.newsfeed_listview)).getAdapter().getCount());
	}

	@Test
	public void theImageLinkPrefixPicksTheListKind() throws Exception {
		SideMenu menu = StandIn.launch();
		// "teenmaar-news-2": video items, opened in the video pager
		ListView list = openCategory(menu, 2);
		// Video items fill video_list and leave TeluguFeedArraylist empty.
		StandIn.waitFor(() -> StoredObjects.video_list.size() == 5);
		assertEquals(0, StoredObjects.TeluguFeedArraylist.size());
		assertEquals("తీన్మార్ 1: ఊరి ముచ్చట్లు", text(row(list, 0), R.id.filmtext));
		list.performItemClick(row(list, 0), 0, 0);
		StandIn.waitFor(() -> shown(menu) instanceof VideoViewpagerClass);

		// "gallery": gallery items, opened in the thumbnail grid (the server may list a gallery as a link)
		StoredObjects.Categoriesarray.get(4).cat_type = "link";
		ListView galleries = openCategory(menu, 4);
		StandIn.waitFor(() -> StoredObjects.gallery_list.size() == 5);
		assertEquals("గ్యాలరీ 1: బతుకమ్మ వేడుకలు", text(row(galleries, 0), R.id.filmtext));
		assertPicture(row(galleries, 0).findViewById(R.id.flmimg));
		galleries.performItemClick(row(galleries, 0), 0, 0);
		StandIn.waitFor(() -> shown(menu) instanceof PhotoGalleryThumbnail);
	}

	/**
	 * Worked bounds: content steps by 4 and stops once it is at least 60, so it ends in [60, 64).
	 * Going down, it stops once it is at most 8, so it ends in (4, 8].
	 */
	@Test
	public void theTextSizeButtonsStepWithinTheirBounds() throws Exception {
		SideMenu menu = StandIn.launch();
		View page = page(openArticle(menu, openCategory(menu, 1), 0), TELANGANA_1);
		TextView title = page.findViewById(R.id.news_details_title_text);
		TextView content = page.findViewById(R.id.news_details_content_text);
		float titleSize = title.getTextSize();
		float contentSize = content.getTextSize();
		page.findViewById(R.id.fontsize_increase).performClick();
		assertEquals(titleSize + 4, title.getTextSize(), 0.01);
		assertEquals(contentSize + 4, content.getTextSize(), 0.01);
		// A+ adds 4 px while the content is under 60 px
		for (int i = 0; i < 20; i++) {
			page.findViewById(R.id.fontsize_increase).performClick();
		}
		assertTrue(content.getTextSize() >= 60 && content.getTextSize() < 64);
		// A- takes 4 px while the content is over 8 px
		for (int i = 0; i < 20; i++) {
			page.findViewById(R.id.fontsize_decrease).performClick();
		}
		assertTrue(content.getTextSize() > 4 && content.getTextSize() <= 8);
		// There were 21 increases and 20 decreases, yet the gap between title and content is
		// unchanged, so the title steps and stops together with the content.
		assertEquals(titleSize - contentSize, title.getTextSize() - content.getTextSize(), 0.01);
	}

	/**
	 * Clicks the drawer row at this position, using a freshly built view, and waits for
	 * InnerFeedPage. It then waits until the list has both adapter items and laid-out children, so
	 * row() returns a view.
	 */
	private static ListView openCategory(SideMenu menu, int position) {
		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
		StandIn.waitFor(() -> shown(menu) instanceof InnerFeedPage);
		ListView list = menu.findViewById(R.id.newsfeed_listview);
		StandIn.waitFor(() -> list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
		return list;
	}

	/**
	 * Taps the row at this adapter position and returns the article pager once NewDetailsView is
	 * shown. The tapped position becomes the pager's current item.
	 */
	private static ViewPager openArticle(SideMenu menu, ListView list, int position) {
		list.performItemClick(row(list, position), position, 0);
		StandIn.waitFor(() -> shown(menu) instanceof NewDetailsView);
		return menu.findViewById(R.id.newsviewpager);
	}

	/**
	 * The fragment now in frame_container; tests compare its class to tell which screen is
	 * showing.
	 */
	private static Fragment shown(SideMenu menu) {
		return menu.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	private static View firstRow(SideMenu menu) {
		ListView list = menu.findViewById(R.id.newsfeed_listview);
		StandIn.waitFor(() -> list.getChildCount() > 0);
		return list.getChildAt(0);
	}

	/**
	 * ListView children cover only the visible rows, so the adapter position is shifted by the
	 * first visible one. A row outside that range gives null.
	 */
	private static View row(ListView list, int position) {
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/**
	 * Searches the built pages by title because ViewPager child order need not follow item order.
	 * It throws when no built page has that title.
	 */
	private static View page(ViewPager pager, String title) {
		StandIn.waitFor(() -> true);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (title.equals(text(pager.getChildAt(i), R.id.news_details_title_text))) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + title);
	}

	/**
	 * The id must name a TextView inside parent, or the cast or lookup fails.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The view shows a loaded picture: the stand-in's are 64 px wide, the placeholder icon 48. */
	private static void assertPicture(ImageView image) {
		// A plain bitmap must be 64 px wide, which rules out the 48 px placeholder. A
		// RoundedDrawable from the rounded displayer counts as loaded as it is.
		StandIn.waitFor(() -> {
			Drawable d = image.getDrawable();
			return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() == 64
					: d instanceof RoundedBitmapDisplayer.RoundedDrawable;
		});
		// A loaded picture is not enough on its own: the view must also be visible and laid out
		// with height.
		assertTrue(image.isShown() && image.getHeight() > 0);
	}

	@Test
	public void theArticleArrowAsksForEachNextPageOnceAndAgainAfterAFailure() throws Exception {
		SideMenu menu = StandIn.launch();
		ViewPager pager = openArticle(menu, openCategory(menu, 1), 3);
		View right = menu.findViewById(R.id.newsdetails_right_btn);
		// From item 3 the right arrow moves to item 4, the last loaded, which triggers page 2.
		right.performClick();
		StandIn.waitFor(() -> pager.getAdapter().getCount() == 10);
		assertEquals(2, InnerFeedPage.startpage);
		assertEquals("తెలంగాణ 6: ఖమ్మంలో కొత్త రోడ్డు", StoredObjects.TeluguFeedArraylist.get(5).feed_Titel);
		// offline, reaching the last item asks for nothing
		ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The live NetworkInfo is kept so it can be restored after the offline step.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		pager.setCurrentItem(9);
		assertEquals(2, InnerFeedPage.startpage);
		// a failed request asks for the same page again
		shadowOf(cm).setActiveNetworkInfo(online);
		String port = System.getProperty("http.proxyPort");
		// The test relies on port 1 making the next request fail, as the wait for the failure
		// toast shows.
		System.setProperty("http.proxyPort", "1");
		right.performClick();
		StandIn.waitFor(() -> "Unable to get data....".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, InnerFeedPage.startpage);
		System.setProperty("http.proxyPort", port);
		// startpage stayed 2 after the failure, so this tap asks for page 3 again, and the pager
		// grows to 12.
		right.performClick();
		StandIn.waitFor(() -> pager.getAdapter().getCount() == 12);
		assertEquals(3, InnerFeedPage.startpage);
	}

	@Test
	public void aPullUpOfflineOrLeftWithinTheDelayAsksForNoPage() throws Exception {
		SideMenu menu = StandIn.launch();
		ListView list = openCategory(menu, 1);
		ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		StandIn.pullUp(list, 100);
		StandIn.idleFor(2000);
		assertEquals(1, InnerFeedPage.startpage);
		shadowOf(cm).setActiveNetworkInfo(online);
		StandIn.pullUp(list, 100);
		StandIn.idleFor(2000);
		StandIn.waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals(2, InnerFeedPage.startpage);
		// leaving the screen before the 2 s delay ends
		StandIn.pullUp(list, 100);
		// Closing the app within the 2 s delay must leave the pending pull-up unfetched, so
		// startpage stays 2.
		StandIn.close();
		StandIn.idleFor(2000);
		assertEquals(2, InnerFeedPage.startpage);
	}

	@Test
	public void theMainNewsPagerArrowAsksForTheNextPageOnceAndOfflineForNone() throws Exception {
		SideMenu menu = StandIn.launch();
		GridView grid = menu.findViewById(R.id.gridvwlist);
		grid.performItemClick(grid.getChildAt(3), 3, 0);
		StandIn.waitFor(() -> shown(menu) instanceof SideMenuMainNewsViewpager);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		View right = menu.findViewById(R.id.newsdetails_right_btn);
		// moving onto the last item asks for page 2, once
		right.performClick();
		// HomePage.startpage is already 2 right after the tap, before the response has been
		// received.
		assertEquals(2, HomePage.startpage);
		StandIn.waitFor(() -> pager.getAdapter().getCount() == 10);
		assertEquals("వార్త 6: మెట్రో రైలు కొత్త మార్గం", StoredObjects.maintnews_list.get(5).feed_Titel);
		// offline the last item asks for nothing; back online a tap on it asks for page 3
		ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		pager.setCurrentItem(9);
		assertEquals(2, HomePage.startpage);
		shadowOf(cm).setActiveNetworkInfo(online);
		right.performClick();
		// Once the loading dialog closes, the counter and the 12-item adapter are checked without
		// further waiting.
		StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, HomePage.startpage);
		assertEquals(12, pager.getAdapter().getCount());
	}
}
