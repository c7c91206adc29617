/*
 * Exercises the video screens: category lists that page on when pulled up, pagers that fetch the
 * next page from their last video, the player activity and the live TV screen. Most tests start
 * with launch(), which waits for HomePage's chain of requests, since its replies replace the
 * static video lists the tests check. Screens are reached by clicks and confirmed with open(),
 * which waits for the fragment in frame_container; pages and rows are found by title or position.
 * Paging state sits in static startpage fields and static lists in StoredObjects, and each page of
 * the local server's data holds five videos and a shorter last page.
 */
package com.drarenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.drarenix.categoryfragments.InnerFeedPage;
import com.drarenix.categoryfragments.LivetvIP;
import com.drarenix.categoryfragments.NewDetailsView;
import com.drarenix.categoryfragments.VideoViewClass;
import com.drarenix.categoryfragments.VideoViewpagerClass;
import com.drarenix.categoryfragments.Youtube_newActivity;
import com.drarenix.home.HoemPageVideoView;
import com.drarenix.home.HomePage;
import com.drarenix.home.SideMenuVideoClass;
import com.drarenix.home.SideMenuVideoClassNavigationNew;
import com.drarenix.home.SideTeenmaarVideoViewPager;
import com.drarenix.home.Teenamarhome;
import com.drarenix.home.viewpagers.SideMenuVideoClassNavigation;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.viewpagers.HomeVideoMainViewpager_home;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** Videos and live TV: the video lists and pagers, the player and the live screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	/**
	 * Destroys the SideMenu from launch() after every test, since the lists it shows are static.
	 */
	@After
	public void closeApp() {
		StandIn.close();
	}

	/**
	 * Video pages load the watch form of a link.
	 */
	static final String WATCH = "http://www.youtube.com/watch?v=";
	/**
	 * The player loads this prefix, then the id and ?autoplay=1.
	 */
	static final String EMBED = "https://www.youtube.com/embed/";

	/**
	 * Set by launch() and used by every helper that finds views or intents.
	 */
	SideMenu menu;

	@Test
	public void videoCategoryListsPagesOnAndOpensItsPager() throws Exception {
		launch();
		// Drawer position 3 is the videos item.
		drawer(3);
		open(SideMenuVideoClass.class);
		AbsListView list = menu.findViewById(R.id.newsfeed_listview);
		StandIn.waitFor(() -> list.getChildCount() > 0);
		assertShown(list);
		assertEquals("వీడియో 1: ముఖ్యమంత్రి ప్రసంగం", text(list.getChildAt(0), R.id.filmtext));
		// Pages 1 and 2 hold five videos each, so pulling up once gives 10 rows and startpage 2.
		toEnd(list, 10);
		assertEquals(2, SideMenuVideoClass.startpage);

		// Row 6 is the seventh video, so the pager opens on item 6.
		tap(list, 6);
		open(SideMenuVideoClassNavigation.class);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		assertEquals(6, pager.getCurrentItem());
		View page = page(pager, "Video 7: Tech news");
		assertEquals("2026-11-30 21:00", text(page, R.id.news_details_date_text));
		assertEquals(WATCH + "vid00002007", shadowOf((WebView) page.findViewById(R.id.youtube_webview)).getLastLoadedUrl());
		ImageView picture = page.findViewById(R.id.news_details_image);
		// The picture loads off the main thread, so the test waits for its drawable.
		StandIn.waitFor(() -> picture.getDrawable() != null);
		assertShown(picture);
		assertShown(page.findViewById(R.id.youtube_videoplay));
		// Opening the pager fetches nothing more.
		assertEquals(2, SideMenuVideoClass.startpage);

		// the last page fetches page 3
		pager.setCurrentItem(9);
		StandIn.waitFor(() -> pager.getAdapter().getCount() == 12);
		assertEquals("వీడియో 12: వారాంతపు సమీక్ష", StoredObjects.video_list.get(11).feed_Titel);
	}

	@Test
	public void videosButtonTilesAndRowsOpenPagersThatFetchTheNextPage() throws Exception {
		launch();
		// The videos button opens the video home with a tile grid and rows below it.
		menu.findViewById(R.id.videos_btn).performClick();
		open(HoemPageVideoView.class);
		AbsListView grid = menu.findViewById(R.id.gridvwlist);
		StandIn.waitFor(() -> grid.getChildCount() > 0);
		assertEquals(5, grid.getCount());
		assertEquals("వీడియో 1: ముఖ్యమంత్రి ప్రసంగం", text(grid.getChildAt(0), R.id.home_mainnews_grid_text));
		assertShown(grid.getChildAt(0).findViewById(R.id.home_mainnews_grid_image));
		AbsListView rows = menu.findViewById(R.id.listview_imgtext);
		assertEquals("తీన్మార్ 1: ఊరి ముచ్చట్లు", text(rows.getChildAt(0), R.id.filmtext));

		// the last tile opens the pager on the last video, which fetches page 2 of cat=videos
		tap(grid, 4);
		open(HomeVideoMainViewpager_home.class);
		// The pager fetch adds page 2: 5 + 5 = 10 videos.
		StandIn.waitFor(() -> StoredObjects.video_list_main.size() == 10);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		assertEquals(4, pager.getCurrentItem());
		assertShown(page(pager, "వీడియో 5: సినిమా ట్రైలర్"));
		assertEquals("వీడియో 6: రైతు బజార్", StoredObjects.video_list_main.get(5).feed_Titel);

		// back on the video home, the last row opens the teenmaar pager, which fetches cat=16 page 2
		menu.onBackPressed();
		open(HoemPageVideoView.class);
		AbsListView rows2 = menu.findViewById(R.id.listview_imgtext);
		StandIn.waitFor(() -> rows2.getChildCount() > 0);
		tap(rows2, 4);
		open(SideTeenmaarVideoViewPager.class);
		// Page 2 of the teenmaar list holds three, so 5 + 3 = 8.
		StandIn.waitFor(() -> StoredObjects.teenmaarvideo_list.size() == 8);
		assertEquals("Teenmaar 8: Weekend special", StoredObjects.teenmaarvideo_list.get(7).feed_Titel);
		assertShown(page((ViewPager) menu.findViewById(R.id.newsviewpager), "తీన్మార్ 5: బస్సు ప్రయాణం"));
	}

	@Test
	public void teenmaarButtonMoreListPagesOnAndOpensTheVideoPager() throws Exception {
		launch();
		// The teenmaar button has the id english_btn.
		TextView button = menu.findViewById(R.id.english_btn);
		assertEquals("తీన్మార్", button.getText().toString());
		button.performClick();
		open(Teenamarhome.class);
		AbsListView grid = menu.findViewById(R.id.gridvwlist);
		StandIn.waitFor(() -> grid.getChildCount() > 0);
		assertEquals("Teenmaar Videos", text(menu.getWindow().getDecorView(), R.id.home_mainnews_text));
		assertEquals("తీన్మార్ 1: ఊరి ముచ్చట్లు", text(grid.getChildAt(0), R.id.home_mainnews_grid_text));
		AbsListView rows = menu.findViewById(R.id.listview_imgtext);
		assertEquals("వీడియో 1: ముఖ్యమంత్రి ప్రసంగం", text(rows.getChildAt(0), R.id.filmtext));

		// The more link opens the full video list, whose paging uses VideoViewClass.startpage.
		menu.findViewById(R.id.home_more_text).performClick();
		open(VideoViewClass.class);
		AbsListView list = menu.findViewById(R.id.newsfeed_listview);
		StandIn.waitFor(() -> list.getChildCount() > 0);
		toEnd(list, 10);
		assertEquals(2, VideoViewClass.startpage);
		// Row 7 opens the pager on item 7.
		tap(list, 7);
		open(VideoViewpagerClass.class);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		assertEquals(7, pager.getCurrentItem());
		assertShown(page(pager, "వీడియో 8: ఆరోగ్య చిట్కాలు"));
	}

	@Test
	public void homeVideoStripRowOpensThatVideoAndPlaysIt() throws Exception {
		launch();
		AbsListView strip = menu.findViewById(R.id.listview_imgtext);
		// The home strip needs at least three rows before row 2 can be tapped.
		StandIn.waitFor(() -> strip.getChildCount() > 2);
		assertEquals("Video 3: Match highlights", text(strip.getChildAt(2), R.id.filmtext));
		tap(strip, 2);
		open(SideMenuVideoClassNavigationNew.class);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		assertEquals(2, pager.getCurrentItem());
		View page = page(pager, "Video 3: Match highlights");
		assertEquals(WATCH + "vid00002003", shadowOf((WebView) page.findViewById(R.id.youtube_webview)).getLastLoadedUrl());
		// The play control starts the player on this video's embed page.
		assertEquals(EMBED + "vid00002003?autoplay=1", play(page));
	}

	@Test
	public void playControlOfAVideoPageStartsThePlayerOnThatVideo() throws Exception {
		launch();
		// the teenmaar category is listed by InnerFeedPage as videos, and its rows open the video pager
		drawer(2);
		open(InnerFeedPage.class);
		AbsListView list = menu.findViewById(R.id.newsfeed_listview);
		StandIn.waitFor(() -> list.getChildCount() > 0);
		tap(list, 1);
		open(VideoViewpagerClass.class);
		View page = page(menu.findViewById(R.id.newsviewpager), "తీన్మార్ 2: మార్కెట్ సందడి");
		// The play control also saves the watch link of the played video in
		// StoredObjects.video_id_play.
		assertEquals(EMBED + "vid00001602?autoplay=1", play(page));
		assertEquals(WATCH + "vid00001602", StoredObjects.video_id_play);
	}

	@Test
	public void articleWithAVideoShowsTheVideoBlockAndPlaysIt() throws Exception {
		launch();
		drawer(1);
		open(InnerFeedPage.class);
		StandIn.waitFor(() -> StoredObjects.TeluguFeedArraylist.size() == 5);
		// no article of the stand-in data has a video: give one the link form the data uses
		StoredObjects.TeluguFeedArraylist.get(1).feed_Video_link = WATCH + "vid00001601";
		tap(menu.findViewById(R.id.newsfeed_listview), 1);
		open(NewDetailsView.class);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		View page = page(pager, "తెలంగాణ 2: వరంగల్‌లో కొత్త కళాశాల");
		// The video block shows only on the page whose article has a link; the plain one hides it
		// as GONE.
		assertShown(page.findViewById(R.id.youtube_videoplay_main));
		View plain = page(pager, "తెలంగాణ 1: హైదరాబాద్‌లో ఐటీ సదస్సు");
		assertEquals(View.GONE, plain.findViewById(R.id.youtube_videoplay_main).getVisibility());
		assertEquals(EMBED + "vid00001601?autoplay=1", play(page));
	}

	@Test
	public void liveIconAndLiveTvItemPlayTheLiveStream() throws Exception {
		launch();
		// The live icon in the action bar opens LivetvIP.
		menu.getActionBar().getCustomView().findViewById(R.id.action_livetv).performClick();
		LivetvIP live = open(LivetvIP.class);
		VideoView video = menu.findViewById(R.id.videoview_ip);
		assertShown(video);
		// With livetype "live", the stream plays in the fragment's VideoView with a media
		// controller, and no activity is started.
		assertEquals("http://apps.news-live.example/live/stream.mp4", shadowOf(video).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));
		assertNull(StandIn.nextStarted(menu));

		// Drawer position 5 opens the live screen again as a new fragment instance.
		drawer(5);
		assertNotSame(live, open(LivetvIP.class));
	}

	@Test
	public void withAnotherLiveTypeThePlayerPlaysTheLiveLinkOnceThenVideosAgain() throws Exception {
		launch();
		// Another livetype sends the live click to the player activity with livetype_link as the
		// id.
		StoredObjects.livetype = "youtube";
		StoredObjects.livetype_link = "liveid00001";
		StoredObjects.video_id_play = WATCH + "vid00002001";
		menu.getActionBar().getCustomView().findViewById(R.id.action_livetv).performClick();
		assertEquals(EMBED + "liveid00001?autoplay=1", player(StandIn.nextStarted(menu)));
		// The home page stays in the frame behind the player.
		assertTrue(shown() instanceof HomePage);
		// the next start without a live click plays the chosen video
		assertEquals(EMBED + "vid00002001?autoplay=1", player(new Intent(menu, Youtube_newActivity.class)));
	}

	@Test
	public void withoutNetworkTheVideoPagerSaysSoAndFetchesNothing() throws Exception {
		launch();
		drawer(3);
		open(SideMenuVideoClass.class);
		AbsListView list = menu.findViewById(R.id.newsfeed_listview);
		StandIn.waitFor(() -> list.getChildCount() > 0);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Going offline after the list is shown; the last video's pager would normally fetch page
		// 2.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(list, 4);
		open(SideMenuVideoClassNavigation.class);
		// Opening the pager shows the toast instead, and after 2 s the list still holds five
		// videos.
		assertEquals("No InterNet..", ShadowToast.getTextOfLatestToast());
		StandIn.idleFor(2000);
		assertEquals(5, StoredObjects.video_list.size());
	}

	@Test
	public void youtubeIdIsTakenFromEachLinkFormAndOtherLinksPlayNothing() throws Exception {
		String id = "vid00002001";
		// The id comes from watch links, watch links with other parameters first, short links and
		// embed links with a query.
		assertEquals(id, Youtube_newActivity.getYoutubeVideoId(WATCH + id));
		assertEquals(id, Youtube_newActivity.getYoutubeVideoId("https://www.youtube.com/watch?feature=share&v=" + id));
		assertEquals(id, Youtube_newActivity.getYoutubeVideoId("https://youtu.be/" + id));
		assertEquals(id, Youtube_newActivity.getYoutubeVideoId("http://www.youtube.com/embed/" + id + "?fs=0"));
		// One character more makes the link match no form and gives an empty string, as does null.
		assertEquals("", Youtube_newActivity.getYoutubeVideoId(WATCH + id + "x"));
		assertEquals("", Youtube_newActivity.getYoutubeVideoId(null));
		// a link that is not a YouTube video (the live stream) loads no page
		StoredObjects.video_id_play = "http://apps.news-live.example/live/stream.mp4";
		// A link that is not a video loads nothing in the player's WebView.
		assertNull(player(new Intent(RuntimeEnvironment.getApplication(), Youtube_newActivity.class)));
	}

	@Test
	public void videoListStartsOverWhenReopened() throws Exception {
		launch();
		drawer(3);
		open(SideMenuVideoClass.class);
		AbsListView list = menu.findViewById(R.id.newsfeed_listview);
		StandIn.waitFor(() -> list.getChildCount() > 0);
		// Two pulls: 10 rows, then 12, leaving startpage at 3.
		toEnd(list, 10);
		toEnd(list, 12);
		assertEquals(3, SideMenuVideoClass.startpage);

		// Reopening the category starts over at page 1 with five videos.
		drawer(3);
		StandIn.waitFor(() -> StoredObjects.video_list.size() == 5);
		assertEquals(1, SideMenuVideoClass.startpage);
	}

	/**
	 * Launches the app and waits until HomePage's chain of requests (home page, latest videos,
	 * teenmaar) has ended: its replies replace the shared video lists.
	 */
	private void launch() throws Exception {
		// Opens the app and waits for the home page's requests to end.
		menu = StandIn.launch();
		idleUntilLoaded();
	}

	/**
	 * The requests show a progress dialog, so waiting for the latest dialog to close waits for
	 * them; a dialog must already have been shown.
	 */
	private static void idleUntilLoaded() {
		StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	private Fragment shown() {
		return menu.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/**
	 * Runs the looper until the frame holds a fragment of that class and returns it.
	 */
	private <T> T open(Class<T> screen) {
		StandIn.waitFor(() -> screen.isInstance(shown()));
		return screen.cast(shown());
	}

	/**
	 * Taps the drawer entry at the given position.
	 */
	private void drawer(int position) {
		tap(menu.findViewById(R.id.list_slidermenu), position);
	}

	private static void tap(AbsListView list, int position) {
		// Children are counted from the first visible row, for example position 6 with row 2 first
		// on screen is child 4; then the looper runs once.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		StandIn.waitFor(() -> true);
	}

	/** Pulls the list up at its end, lets the 2 s load-more delay pass and waits for the request to end. */
	private static void toEnd(AbsListView list, int rows) {
		// Pulls 100 dp past the end, lets the app's 2 s delay pass and waits for the progress
		// dialog to close before counting rows.
		StandIn.pullUp(list, 100);
		StandIn.idleFor(2000);
		idleUntilLoaded();
		assertEquals(rows, list.getCount());
	}

	/** The page of the pager that shows this title. */
	private static View page(ViewPager pager, String title) {
		// Only pages attached to the pager are searched: the shown one and its neighbours.
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView t = pager.getChildAt(i).findViewById(R.id.news_details_title_text);
			if (t != null && title.equals(t.getText().toString())) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + title);
	}

	/** Taps the page's play control and returns the page the started player loads. */
	private String play(View page) {
		// Clicks the play control and reads the player started from that click.
		page.findViewById(R.id.youtube_videoplay).performClick();
		return player(StandIn.nextStarted(menu));
	}

	private static String player(Intent intent) {
		// Builds the player from the intent; its WebView must be shown, and the URL is null when
		// it loaded nothing.
		assertEquals(Youtube_newActivity.class.getName(), intent.getComponent().getClassName());
		Youtube_newActivity player = Robolectric.buildActivity(Youtube_newActivity.class, intent).setup().get();
		WebView web = player.findViewById(R.id.youtube_player_webview);
		assertTrue(web.isShown());
		return shadowOf(web).getLastLoadedUrl();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void assertShown(View view) {
		// isShown alone holds for a view of zero size, so width and height must also be laid out.
		assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
	}

	@Test
	public void theArrowOfAVideoPagerFromMoreAsksForTheNextVideosPageOnce() throws Exception {
		launch();
		menu.findViewById(R.id.english_btn).performClick();
		open(Teenamarhome.class);
		menu.findViewById(R.id.home_more_text).performClick();
		open(VideoViewClass.class);
		AbsListView list = menu.findViewById(R.id.newsfeed_listview);
		StandIn.waitFor(() -> list.getChildCount() > 3);
		// Row 3 opens item 3; the right arrow moves to item 4, the last, which fetches page 2 for
		// ten videos.
		tap(list, 3);
		open(VideoViewpagerClass.class);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		menu.findViewById(R.id.newsdetails_right_btn).performClick();
		StandIn.waitFor(() -> pager.getAdapter().getCount() == 10);
		idleUntilLoaded();
		assertEquals(10, StoredObjects.video_list.size());
		assertEquals(2, VideoViewClass.startpage);
		assertEquals("వీడియో 6: రైతు బజార్", StoredObjects.video_list.get(5).feed_Titel);
	}

	@Test
	public void theArrowOfTheVideoTilePagerAsksForEachNextPageOnceAndNotOffline() throws Exception {
		launch();
		menu.findViewById(R.id.videos_btn).performClick();
		open(HoemPageVideoView.class);
		AbsListView grid = menu.findViewById(R.id.gridvwlist);
		StandIn.waitFor(() -> grid.getChildCount() > 3);
		// Tile 3 opens item 3, and the arrow onto the last tile fetches page 2.
		tap(grid, 3);
		open(HomeVideoMainViewpager_home.class);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		View right = menu.findViewById(R.id.newsdetails_right_btn);
		right.performClick();
		StandIn.waitFor(() -> StoredObjects.video_list_main.size() == 10);
		idleUntilLoaded();
		assertEquals(10, StoredObjects.video_list_main.size());
		assertEquals(2, HoemPageVideoView.startpage);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// Offline, reaching item 9 asks for nothing and startpage stays 2; back online the arrow
		// fetches page 3 for 12.
		shadowOf(cm).setActiveNetworkInfo(null);
		pager.setCurrentItem(9);
		assertEquals(2, HoemPageVideoView.startpage);
		shadowOf(cm).setActiveNetworkInfo(online);
		right.performClick();
		StandIn.waitFor(() -> StoredObjects.video_list_main.size() == 12);
		assertEquals("వీడియో 12: వారాంతపు సమీక్ష", StoredObjects.video_list_main.get(11).feed_Titel);
	}

	@Test
	public void videoPagerArrowAsksForTheNextPageOnceAndOfflineForNone() throws Exception {
		launch();
		drawer(3);
		open(SideMenuVideoClass.class);
		AbsListView list = menu.findViewById(R.id.newsfeed_listview);
		StandIn.waitFor(() -> list.getChildCount() > 0);
		tap(list, 3);
		open(SideMenuVideoClassNavigation.class);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		View right = menu.findViewById(R.id.newsdetails_right_btn);
		// moving onto the last video asks for page 2, once
		right.performClick();
		// The arrow raises startpage right away, before the request ends.
		assertEquals(2, SideMenuVideoClass.startpage);
		idleUntilLoaded();
		assertEquals("వీడియో 6: రైతు బజార్", StoredObjects.video_list.get(5).feed_Titel);
		// offline the last video asks for nothing; back online a tap on it asks for page 3
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Offline, reaching the last item leaves startpage at 2; back online the arrow gives page
		// 3 and 12 items.
		pager.setCurrentItem(9);
		assertEquals(2, SideMenuVideoClass.startpage);
		shadowOf(cm).setActiveNetworkInfo(online);
		right.performClick();
		idleUntilLoaded();
		assertEquals(3, SideMenuVideoClass.startpage);
		assertEquals(12, pager.getAdapter().getCount());
	}

	@Test
	public void teenmaarPagerArrowAsksForTheNextPageOnceAndOfflineForNone() throws Exception {
		launch();
		AbsListView rows = menu.findViewById(R.id.home_teenmaar_listview);
		StandIn.waitFor(() -> rows.getChildCount() > 3);
		// Row 3 of the home teenmaar list, whose paging uses HomePage.startpage.
		tap(rows, 3);
		open(SideTeenmaarVideoViewPager.class);
		ViewPager pager = menu.findViewById(R.id.newsviewpager);
		View right = menu.findViewById(R.id.newsdetails_right_btn);
		// moving onto the last video asks for page 2, once
		right.performClick();
		assertEquals(2, HomePage.startpage);
		idleUntilLoaded();
		// Page 2 adds three teenmaar videos, for eight.
		assertEquals(8, pager.getAdapter().getCount());
		// offline the last video asks for nothing
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Offline, the last item shows the toast and startpage stays 2.
		pager.setCurrentItem(7);
		assertEquals("No InterNet..", ShadowToast.getTextOfLatestToast());
		assertEquals(2, HomePage.startpage);
	}

	@Test
	public void aVideoListPulledUpOfflineAsksForNoPage() throws Exception {
		launch();
		drawer(3);
		open(SideMenuVideoClass.class);
		AbsListView list = menu.findViewById(R.id.newsfeed_listview);
		StandIn.waitFor(() -> list.getChildCount() > 0);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Offline, pulling up past the end and waiting the 2 s delay asks for no page.
		StandIn.pullUp(list, 100);
		StandIn.idleFor(2000);
		assertEquals(1, SideMenuVideoClass.startpage);
		shadowOf(cm).setActiveNetworkInfo(online);
		// Back online, the same pull loads page 2, for ten rows.
		toEnd(list, 10);
		assertEquals("వీడియో 6: రైతు బజార్", StoredObjects.video_list.get(5).feed_Titel);
	}
}
