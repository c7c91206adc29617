/*
 * Runs the app under Robolectric with native graphics, so drawing the decor view into a Bitmap
 * produces real pixels. The test reads nothing until the StoredObjects lists filled by the app's
 * own fetches are non-empty.
 */
package com.drarenix;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.drarenix.navigation.NavDrawerItem;
import com.drarenix.storedobject.Dumpdata;
import com.drarenix.storedobject.StoredObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: starts the stand-in news server, launches the app from
 * Splashscreen until SideMenu shows HomePage, prints the home screen and saves its picture to
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		SideMenu menu = StandIn.launch();
		StandIn.waitFor(() -> StoredObjects.teenmaarvideo_list.size() > 0 && StoredObjects.video_list.size() > 0);
		StandIn.idleFor(1000);

		ListView drawer = menu.findViewById(R.id.list_slidermenu);
		System.out.println("Side menu:");
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			System.out.println("  " + ((NavDrawerItem) drawer.getAdapter().getItem(i)).getTitle());
		}
		print("Main news", StoredObjects.maintnews_list);
		print("Videos", StoredObjects.video_list);
		print("Teenmaar", StoredObjects.teenmaarvideo_list);

		// 822 x 1782 px is the configured 411 x 891 dp times xhdpi's factor of 2, so the layout
		// matches the @Config qualifiers.
		View root = menu.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1782, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 822, 1782);
		Bitmap picture = Bitmap.createBitmap(822, 1782, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory, so target/ must already exist; compress
		// returning false fails the test.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("Picture of the home screen: target/home.png");
	}

	/**
	 * Prints each Dumpdata's feed_Titel under the heading; an empty list prints only the heading.
	 */
	private static void print(String heading, List<Dumpdata> list) {
		System.out.println(heading + ":");
		for (Dumpdata d : list) {
			System.out.println("  " + d.feed_Titel);
		}
	}
}
