/*
 * Drives the gallery screens of SideMenu under Robolectric. Each test launches the app with
 * StandIn, opens side-menu row 4 and waits on StoredObjects.gallery_list before it touches views.
 * The touch helpers build MotionEvents by hand around one shared down time, so double taps,
 * pinches and drags reach TouchImageView's detectors and the ExtendedViewPager as a finger's
 * would. Picture checks read the image loader's memory cache, which openGalleries clears first.
 */
package com.drarenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarenix.categoryfragments.InnerFeedPage;
import com.drarenix.categoryfragments.PhotoGalleryThumbnail;
import com.drarenix.categoryfragments.PhotoGalleryViewpager;
import com.drarenix.custom.ExtendedViewPager;
import com.drarenix.custom.TouchImageView;
import com.drarenix.home.SideMenuPhotoGallery;
import com.drarenix.storedobject.StoredObjects;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Photo galleries: the gallery list, a gallery's grid, the zoomable picture pager. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Runs after every test, whether it passed or failed.
	 */
	@After
	public void closeApp() {
		StandIn.close();
	}

	/**
	 * Every picture URI the tests look up starts with this; it must match the URIs the screens
	 * hand to the image loader, or loaded never finds them.
	 */
	static final String PICTURES = "http://apps.news-live.example/images/";

	/**
	 * Set by openGalleries or by a test's own launch, and read by shown and every view lookup.
	 */
	SideMenu menu;

	/** Launches the app and opens side-menu item 4, "ఫోటో గ్యాలరీ". */
	ListView openGalleries() throws Exception {
		menu = StandIn.launch();
		// Cleared so that loaded only sees pictures fetched during this test.
		ImageLoader.getInstance().clearMemoryCache();
		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		// performItemClick needs a row view; getView with a null convertView inflates a fresh one,
		// and 4 serves as both position and id.
		drawer.performItemClick(drawer.getAdapter().getView(4, null, drawer), 4, 4);
		shown(); // the fragment empties gallery_list before its fetch
		StandIn.waitFor(() -> StoredObjects.gallery_list.size() == 5);
		return menu.findViewById(R.id.newsfeed_listview);
	}

	Fragment shown() {
		// An always-true condition lets pending work run before the fragment in frame_container is
		// read; callers use this after each click.
		StandIn.waitFor(() -> true);
		return menu.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** Opens gallery 2 (4 pictures) and its picture at index picture. */
	ExtendedViewPager openPicture(int picture) throws Exception {
		ListView list = openGalleries();
		// Child 1 is the second row, gallery 2, while the list is scrolled to its top.
		list.performItemClick(list.getChildAt(1), 1, 1);
		shown();
		GridView grid = menu.findViewById(R.id.photogallery_thumbnail_list);
		// Child index equals picture position because all four thumbnails are on screen at once.
		grid.performItemClick(grid.getChildAt(picture), picture, picture);
		assertTrue(shown() instanceof PhotoGalleryViewpager);
		return menu.findViewById(R.id.viewpager_photogallery);
	}

	/** The TouchImageView of the page on screen, once its picture has been loaded. */
	static TouchImageView shownPicture(ExtendedViewPager pager) {
		// A one-element array lets the lambda hand back its result, since a lambda can only read
		// effectively final locals.
		TouchImageView[] shown = new TouchImageView[1];
		StandIn.waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				View page = pager.getChildAt(i);
				// The page whose left edge equals the pager's scroll offset is the one on screen;
				// its neighbours sit at other offsets.
				if (page.getLeft() == pager.getScrollX()) {
					shown[0] = page.findViewById(R.id.viewpager_galleryimage);
				}
			}
			// A non-null loading uri means the loader has not yet finished this view's display
			// task.
			return shown[0] != null && ImageLoader.getInstance().getLoadingUriForView(shown[0]) == null;
		});
		return shown[0];
	}

	/** True once the image loader holds the stand-in's picture of that name. */
	static boolean loaded(String picture) {
		// Matching by URI rather than by the full cache key, which also carries the target size,
		// counts the picture at any decoded size.
		return !MemoryCacheUtils.findCachedBitmapsForImageUri(PICTURES + picture,
				ImageLoader.getInstance().getMemoryCache()).isEmpty();
	}

	static void waitForPicture(String picture) {
		StandIn.waitFor(() -> loaded(picture));
	}

	@Test
	public void galleryMenuItemListsGalleriesWithTheirFirstPictureAndPagesOnAtTheEnd() throws Exception {
		ListView list = openGalleries();
		assertTrue(shown() instanceof SideMenuPhotoGallery);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("గ్యాలరీ 2: హుస్సేన్ సాగర్ అందాలు",
				((TextView) list.getChildAt(1).findViewById(R.id.filmtext)).getText().toString());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.filmtext_date).getVisibility());
		// each row shows its gallery's first picture (g3001a, g3002a, ...)
		for (int row = 1; row <= 5; row++) {
			waitForPicture("g300" + row + "a.png");
		}
		// Only each gallery's first picture is fetched for the list, so gallery 2's second picture
		// is not cached yet.
		assertFalse(loaded("g3002b.png"));

		// a pull-up at the end asks for page 2 after 2 s
		StandIn.pullUp(list, 100);
		// At 1900 ms the delayed request has not run, so the list still holds five; the next 100
		// ms reach the 2 s mark.
		StandIn.idleFor(1900);
		assertEquals(5, StoredObjects.gallery_list.size());
		StandIn.idleFor(100);
		StandIn.waitFor(() -> StoredObjects.gallery_list.size() == 7);
		// startpage went from 1 to 2 with the second page, whose two galleries bring the list to
		// seven.
		assertEquals(2, SideMenuPhotoGallery.startpage);
		assertEquals("గ్యాలరీ 7: చార్మినార్ రాత్రి", StoredObjects.gallery_list.get(6).gallery_Titel);
	}

	@Test
	public void aGalleryOpensTheGridOfItsPicturesWithBannerAndBack() throws Exception {
		ListView list = openGalleries();
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(shown() instanceof PhotoGalleryThumbnail);
		GridView grid = menu.findViewById(R.id.photogallery_thumbnail_list);
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals(4, grid.getChildCount());
		// A positive height shows the last cell was laid out, not only bound.
		assertTrue(grid.getChildAt(3).getHeight() > 0);
		for (String picture : new String[] {"g3002a.png", "g3002b.png", "g3002c.png", "g3002d.png"}) {
			waitForPicture(picture);
		}
		for (int id : new int[] {R.id.viewpager_whatsapp, R.id.viewpager_facebook, R.id.viewpager_googlepus, R.id.viewpager_twitter}) {
			assertTrue(menu.findViewById(id).isShown());
		}
		// The banner is the first child of gallery_ad_lay; its unit id and size are checked as the
		// screen set them.
		AdView banner = (AdView) ((ViewGroup) menu.findViewById(R.id.gallery_ad_lay)).getChildAt(0);
		assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
		assertEquals(AdSize.BANNER, banner.getAdSize());

		// This header button, not system back, returns to the gallery list.
		menu.findViewById(R.id.newsdetails_left_btn___).performClick();
		assertTrue(shown() instanceof SideMenuPhotoGallery);
	}

	@Test
	public void aPictureOpensTheZoomPagerWhoseArrowsMoveOnePictureAndBackReturnsToTheGrid() throws Exception {
		// The third thumbnail opens the pager at item 2 of 4.
		ExtendedViewPager pager = openPicture(2);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		TouchImageView picture = shownPicture(pager);
		assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
		// A newly shown picture is fitted, zoom 1.
		assertEquals(1f, picture.getCurrentZoom(), 0f);
		assertTrue(menu.findViewById(R.id.newsdetails_left_btn).isShown());
		assertTrue(menu.findViewById(R.id.viewpager_whatsapp).isShown());

		menu.findViewById(R.id.newsdetails_right_btn).performClick();
		assertEquals(3, pager.getCurrentItem());
		// Two left presses from 3 land on 1, so each arrow moves exactly one page.
		menu.findViewById(R.id.newsdetails_left_btn).performClick();
		menu.findViewById(R.id.newsdetails_left_btn).performClick();
		assertEquals(1, pager.getCurrentItem());

		// System back from the pager goes to the grid, not to the gallery list.
		menu.onBackPressed();
		assertTrue(shown() instanceof PhotoGalleryThumbnail);
	}

	@Test
	public void arrowsStopAtTheLastPictureAndLeaveFromTheFirst() throws Exception {
		// Item 3 is the last of four: the right arrow neither moves nor leaves the pager.
		ExtendedViewPager pager = openPicture(3);
		menu.findViewById(R.id.newsdetails_right_btn).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertTrue(shown() instanceof PhotoGalleryViewpager);

		// From item 0 the left arrow has no page to go to and leaves for the grid.
		pager.setCurrentItem(0);
		menu.findViewById(R.id.newsdetails_left_btn).performClick();
		assertTrue(shown() instanceof PhotoGalleryThumbnail);
	}

	@Test
	public void zoomStaysBetweenFittedAndThreeTimesAndANewPictureResetsIt() throws Exception {
		TouchImageView picture = shownPicture(openPicture(0));
		float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;

		// At zoom 1 a double tap zooms by DOUBLE_TAP_ZOOM, 2; above 1 the second one refits to
		// exactly 1.
		doubleTap(picture, x, y);
		assertEquals(2f, picture.getCurrentZoom(), 0.01f);
		doubleTap(picture, x, y);
		assertEquals(1f, picture.getCurrentZoom(), 0f);

		// A span going from 200 to 400 gives a total factor near 2; the range allows for how the
		// detector spreads it over 40 moves.
		pinch(picture, x, y, 200, 400);
		float zoom = picture.getCurrentZoom();
		assertTrue(zoom > 1.5f && zoom < 2.5f);
		// From about 2, a span of 200 to 1000 asks for 10, clamped to MAX_ZOOM 3; then 1000 to 200
		// asks for 3 x 0.2 = 0.6, clamped to MIN_ZOOM 1.
		pinch(picture, x, y, 200, 1000);
		assertEquals(3f, picture.getCurrentZoom(), 0f);
		pinch(picture, x, y, 1000, 200);
		assertEquals(1f, picture.getCurrentZoom(), 0f);

		doubleTap(picture, x, y);
		// setImageBitmap goes through setImageDrawable, whose override refits, so zoom drops back
		// from the double tap's 2 to 1.
		picture.setImageBitmap(Bitmap.createBitmap(64, 48, Bitmap.Config.RGB_565));
		assertEquals(1f, picture.getCurrentZoom(), 0f);
	}

	@Test
	public void aZoomedPicturePansBeforeThePagerSwipes() throws Exception {
		ExtendedViewPager pager = openPicture(1);
		TouchImageView picture = shownPicture(pager);
		float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;
		doubleTap(picture, x, y);
		// At zoom 2 the picture still has hidden parts left and right, so the pager lets it take
		// the 120 px drag: translation falls by 120 and the page stays at 1.
		float before = translateX(picture);

		drag(pager, x, y, -120);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(before - 120, translateX(picture), 1f);

		// Refitted, canScrollHorizontally is false, so the same drag turns the pager to item 2.
		doubleTap(picture, x, y);
		drag(pager, x, y, -120);
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void aNewsCategoryWhoseLinkStartsWithGalleryListsGalleriesToo() throws Exception {
		// Launched directly, not through openGalleries, so the category type can be changed before
		// the row is clicked.
		menu = StandIn.launch();
		// as if the server sent the gallery category as a news ("link") category
		StoredObjects.Categoriesarray.get(4).cat_type = "link";
		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		drawer.performItemClick(drawer.getAdapter().getView(4, null, drawer), 4, 4);
		shown(); // the fragment empties gallery_list before its fetch
		StandIn.waitFor(() -> StoredObjects.gallery_list.size() == 5);
		// With type link the menu opens InnerFeedPage, which still lists the galleries.
		assertTrue(shown() instanceof InnerFeedPage);
		ListView list = menu.findViewById(R.id.newsfeed_listview);
		assertEquals("గ్యాలరీ 1: బతుకమ్మ వేడుకలు",
				((TextView) list.getChildAt(0).findViewById(R.id.filmtext)).getText().toString());
		// Row 2 is gallery 3, so the grid's first picture is g3003a.png.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertTrue(shown() instanceof PhotoGalleryThumbnail);
		assertEquals(PICTURES + "g3003a.png", StoredObjects.gallery_list_inner.get(0).gallery_image);
	}

	@Test
	public void withoutNetworkTheGalleryListSaysSo() throws Exception {
		menu = StandIn.launch();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen skips its fetch: it toasts, hides the list and leaves
		// gallery_list empty.
		shadowOf(cm).setActiveNetworkInfo(null);
		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		drawer.performItemClick(drawer.getAdapter().getView(4, null, drawer), 4, 4);
		assertTrue(shown() instanceof SideMenuPhotoGallery);
		assertEquals("No InterNet..", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, menu.findViewById(R.id.newsfeed_listview).getVisibility());
		assertTrue(StoredObjects.gallery_list.isEmpty());
	}

	// ---- touches ----

	static float translateX(TouchImageView v) {
		// Panning is a postTranslate, so this X translation moves one for one with a drag.
		float[] m = new float[9];
		v.getImageMatrix().getValues(m);
		return m[Matrix.MTRANS_X];
	}

	/**
	 * Each gesture helper sets this, and touch stamps every event relative to it, so all events of
	 * one gesture share a downTime as a real gesture's do.
	 */
	static long down;

	/** Sends one event at time t (ms after down) with the pointers at xy (x0, y0, x1, y1, ...). */
	static void touch(View v, long t, int action, float... xy) {
		// xy holds x, y pairs, so n is the pointer count; each pointer's id is its index.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// No meta or button state, precision 1, device 0, touchscreen source. The event goes to v
		// directly, so v's parents never see it.
		MotionEvent e = MotionEvent.obtain(down, down + t, action, n, props, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	static void doubleTap(View v, float x, float y) {
		down = SystemClock.uptimeMillis();
		// The 100 ms from the first up to the second down falls between the detector's 40 ms
		// minimum and its 300 ms timeout, so it reports onDoubleTap.
		touch(v, 0, MotionEvent.ACTION_DOWN, x, y);
		touch(v, 50, MotionEvent.ACTION_UP, x, y);
		touch(v, 150, MotionEvent.ACTION_DOWN, x, y);
		touch(v, 200, MotionEvent.ACTION_UP, x, y);
		// Idling past the tap timeouts keeps the next gesture from joining this one.
		StandIn.idleFor(1000);
	}

	/** Two fingers on a horizontal line through (x, y), their distance going from span to toSpan. */
	static void pinch(View v, float x, float y, float span, float toSpan) {
		down = SystemClock.uptimeMillis();
		touch(v, 0, MotionEvent.ACTION_DOWN, x - span / 2, y);
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP carry the pointer index in these bits; here it
		// is index 1.
		int pointer1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(v, 10, MotionEvent.ACTION_POINTER_DOWN | pointer1, x - span / 2, y, x + span / 2, y);
		float s = span;
		for (int i = 1; i <= 40; i++) {
			// 40 even steps: 200 to 400 widens by 5 px a step. s keeps the final span for the up
			// events.
			s = span + (toSpan - span) * i / 40;
			touch(v, 10 + 10 * i, MotionEvent.ACTION_MOVE, x - s / 2, y, x + s / 2, y);
		}
		// The second finger lifts first, then the first one, each at its last position.
		touch(v, 500, MotionEvent.ACTION_POINTER_UP | pointer1, x - s / 2, y, x + s / 2, y);
		touch(v, 510, MotionEvent.ACTION_UP, x - s / 2, y);
		StandIn.idleFor(1000);
	}

	/** One finger from (x, y) moving dx in 6 steps. */
	static void drag(View v, float x, float y, float dx) {
		down = SystemClock.uptimeMillis();
		touch(v, 0, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 6; i++) {
			// dx * i / 6 spreads the drag evenly: -120 moves -20 px a step and ends at x + dx on
			// up.
			touch(v, 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 6, y);
		}
		touch(v, 70, MotionEvent.ACTION_UP, x + dx, y);
		StandIn.idleFor(1000);
	}

	@Test
	public void aPullUpOfflineAsksForNothingAndOnlineKeepsTheGalleryListWhereItWas() throws Exception {
		ListView list = openGalleries();
		ConnectivityManager cm = (ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// Offline, the pull asks for nothing, so startpage is still 1 after the 2 s delay.
		shadowOf(cm).setActiveNetworkInfo(null);
		StandIn.pullUp(list, 100);
		StandIn.idleFor(2000);
		assertEquals(1, SideMenuPhotoGallery.startpage);
		shadowOf(cm).setActiveNetworkInfo(online);
		StandIn.pullUp(list, 100);
		// Position is read right after the pull, before page 2 is appended; it must be unchanged
		// once seven galleries are listed.
		int first = list.getFirstVisiblePosition();
		int top = list.getChildAt(0).getTop();
		// A negative top shows the pull really scrolled, so the later equality tests a kept
		// position, not the top of the list.
		assertTrue("the pull-up scrolled the list", top < 0);
		StandIn.idleFor(2000);
		StandIn.waitFor(() -> StoredObjects.gallery_list.size() == 7);
		StandIn.idleFor(100);
		assertEquals(first, list.getFirstVisiblePosition());
		assertEquals(top, list.getChildAt(0).getTop());
	}
}
