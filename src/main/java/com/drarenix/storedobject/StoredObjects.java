/*
 * Holds process-wide shared state in static fields: Dumpdata lists that screens fill and read, the
 * settings names and icons, fixed links and playback ids. It also wraps the private "MyPref"
 * shared preferences with a string save and read pair, plus a logging helper. Because the fields
 * are static, every caller sees and changes the same lists for the life of the process.
 */
package com.drarenix.storedobject;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.drarenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StoredObjects {

	public static ArrayList<HashMap<String,String>> recent_newslist = new ArrayList<HashMap<String,String>>();
	public static ArrayList<HashMap<String,String>> laetst_newslist = new ArrayList<HashMap<String,String>>();

	public static String class_hintname = "";
	public static ArrayList<Dumpdata> Categoriesarray = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> addetails_array = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> Settingsarray = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> version_array = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> homepage_button_array = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> TeluguFeedArraylist = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> HomeFeedArraylist = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> latestnews_list = new ArrayList<Dumpdata>();
	
	public static ArrayList<Dumpdata> maintnews_list = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> cinemanews_list = new ArrayList<Dumpdata>();
	
	public static ArrayList<Dumpdata> gallery_list = new ArrayList<Dumpdata>();
	
	public static ArrayList<Dumpdata> gallery_list_inner = new ArrayList<Dumpdata>();
	
	/**
	 * Unlike its neighbours this list is an instance field, so each StoredObjects object gets its
	 * own list.
	 */
	ArrayList<Dumpdata> HomeNews_array = new ArrayList<Dumpdata>();

	public static ArrayList<Dumpdata> video_list = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> teenmaarvideo_list = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> video_list_main = new ArrayList<Dumpdata>();

	
	public static ArrayList<Dumpdata> sidemenu_list = new ArrayList<Dumpdata>();
	public static ArrayList<Dumpdata> sidemenu_Video_list = new ArrayList<Dumpdata>();
	
	

	/**
	 * Settings builds one row per entry here, so the order fixes which row reads which saved
	 * toggle: indexes 0, 1 and 2 map to "vib", "sound" and "language".
	 */
	public static String[] settings_names_array = {"Vibration",
			"Sound","Notifications(On/Off)", "Terms of Use",
			"Privacy Policy", "Share This App", "Rate This App On AppStore" };

	/**
	 * Parallel to settings_names_array, with the same seven entries.
	 */
	public static int[] settings_icons = {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
		R.drawable.ic_launcher,R.drawable.ic_launcher,
		R.drawable.ic_launcher,R.drawable.ic_launcher };
	
	public static String privacypolicy_link = "http://www.news-portal.example/";

	/* Live Videos */

	public static int livetv_id = 0;
	public static String livetype = "";
	public static String livetype_link = "";

	/*
	 * videos playing page
	 */

	public static String video_id_play = "";
	public static String inner_video_id = "";
	public static String finalid = "";

	public static int listcount;

	public static void savedata(Context activity, String key, String id) {
		// Both methods use the same "MyPref" file.
		SharedPreferences settings_data = activity.getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = settings_data.edit();
		mEditor.putString(key, id);
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		mEditor.commit();
	}

	public static String getsaveddata(Context activity, String key) {
		SharedPreferences shared = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// Returns null when the key has never been saved, so callers comparing the value must
		// expect null.
		return shared.getString(key, null);
	}

	
// To check all kinds of details of debugging 	
	public static void LogMethod(String tag, String Msg) {

		Log.i(tag, Msg);

	}

}
