/*
 * Runs the app's main screen: an activity with a navigation drawer built from
 * StoredObjects.Categoriesarray, a custom action bar, four tab buttons and a banner ad, swapping
 * fragments into frame_container. onCreate wires all of these and shows the first category. Drawer
 * taps go through displayView, while tab buttons and the live TV icon go through
 * fragmntcallingmethod, which pushes onto the back stack that onBackPressed later pops.
 * GetCategoriesData posts to the categories URL, refreshes the shared StoredObjects state and
 * rebuilds the drawer list. Lifecycle callbacks write "ads" and "notify_type" flags to stored
 * preferences, and onDestroy schedules a repeating alarm.
 */
package com.drarenix;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drarenix.categoryfragments.InnerFeedPage;
import com.drarenix.categoryfragments.LivetvIP;
import com.drarenix.categoryfragments.NewDetailsView;
import com.drarenix.categoryfragments.PhotoGalleryViewpager;
import com.drarenix.categoryfragments.VideoViewpagerClass;
import com.drarenix.categoryfragments.Youtube_newActivity;
import com.drarenix.database.DataBase;
import com.drarenix.firebaseservices.FirebaseBackgroundService;
import com.drarenix.home.EpaperWebVIew;
import com.drarenix.home.HoemPageVideoView;
import com.drarenix.home.HomePage;
import com.drarenix.home.SideMenuPhotoGallery;
import com.drarenix.home.SideMenuVideoClass;
import com.drarenix.home.SideTeenmaarVideoViewPager;
import com.drarenix.home.Teenamarhome;
import com.drarenix.home.viewpagers.HomeVideoLatestVideoViewpager;
import com.drarenix.home.viewpagers.HomeVideoMainViewpager;
import com.drarenix.home.viewpagers.SideMenuCinemasViewpager;
import com.drarenix.home.viewpagers.SideMenuLatestNewsViewpager;
import com.drarenix.home.viewpagers.SideMenuMainNewsViewpager;
import com.drarenix.home.viewpagers.SideMenuVideoClassNavigation;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.navigation.NavDrawerItem;
import com.drarenix.navigation.NavDrawerListAdapter;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.settings.SettingsActivity;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;
import com.drarenix.viewpagers.HomeVideoMainViewpager_home;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every fragment switch made here lands in frame_container, either through displayView, which adds
 * no back stack entry, or through fragmntcallingmethod, which pushes one named "my_fragment"; the
 * inner listeners and tasks call back into these instance methods.
 */
public class SideMenu extends Activity {
	/**
	 * Public static views assigned in onCreate, so they refer to the layout of the most recently
	 * created SideMenu.
	 */
	public static LinearLayout linearLayout_bottom;
	public static TextView text_scroll_value;
	/**
	 * Tracks drawer state for the action bar home icon: 0 means closed, 1 means the icon just
	 * asked it to open, and onDrawerOpened raises it further; see the home click handler for the
	 * full cycle.
	 */
	public static int drawablecount=0;
	/**
	 * Both are created in onCreate with this activity as argument and kept static, so each new
	 * SideMenu replaces the previous instances.
	 */
	public static RunThreadClassNew classNew;
	public static ServiceThreadClass classNew_new;
	// nav drawer title
	private CharSequence mDrawerTitle;
	/**
	 * Assigned only by alaramstartmethod and hold the alarm last scheduled from onDestroy.
	 */
	private AlarmManager manager;
	private PendingIntent pendingIntent;
	// used to store app title
	private CharSequence mTitle;

	/**
	 * Reassigned by each onCreate; GetCategoriesData sets the adapter on it again after rebuilding
	 * navDrawerItems.
	 */
	public static ListView mDrawerList;
	private AdView adView;
	private ActionBarDrawerToggle mDrawerToggle;
	Button english_btn,telugu_btn,videos_btn,epaper_btn;
	private DrawerLayout mDrawerLayout;
	public static NavDrawerListAdapter adapter;

	// slide menu items
	public static ArrayList<NavDrawerItem> navDrawerItems;
	/**
	 * Filled in only through serviceConnection; testService stays null and isBound false until a
	 * bind connects, and both are reset together on disconnect.
	 */
	MsgPushService testService;
	boolean isBound = false;
	DataBase database;

	private ServiceConnection serviceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The cast assumes the service hands back a MsgPushService.MyBinder; any other binder
			// type throws ClassCastException here.
			MsgPushService.MyBinder binder = (MsgPushService.MyBinder) service;
			testService = binder.getService();
			isBound = true;
		}

		public void onServiceDisconnected(ComponentName className) {
			testService = null;
			isBound = false;
		}
	};

	/**
	 * Builds the screen in a fixed order; the custom action bar's listeners use mDrawerLayout and
	 * mDrawerList before those are assigned below, which works only because the listeners run on
	 * later clicks, after onCreate has finished.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Kept for getLogoImage, which stores downloaded splash bytes in this database.
		database=new DataBase(getApplicationContext());
		// "1" marks the activity as alive; onResume writes it again. onPause and onDestroy write
		// "0", so readers of notify_type see whether the screen is in front.
		StoredObjects.savedata(getApplicationContext(), "notify_type", "1");

		// creating custom action bar
		CustomisedActionBar();
		// Runs on every onCreate, so each launch subscribes again to the same Firebase Cloud
		// Messaging topic.
		FirebaseMessaging.getInstance().subscribeToTopic("telugunews");
		classNew = new RunThreadClassNew(SideMenu.this);
		classNew_new = new ServiceThreadClass(SideMenu.this);
		// Each service start has its own try, so a failure to start one neither stops the other
		// nor aborts onCreate; the exception is dropped without a log.
		try {
			startService(new Intent(SideMenu.this, MsgPushService.class));
		} catch (Exception e) {

		}

		try {
			startService(new Intent(SideMenu.this, FirebaseBackgroundService.class));
		} catch (Exception e) {

		}
		// Both titles start as the activity label; setTitle later updates only mTitle.
		mTitle = mDrawerTitle = getTitle();

		// load slide menu items
		navDrawerItems = new ArrayList<NavDrawerItem>();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_lay);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		linearLayout_bottom=(LinearLayout) findViewById(R.id.linearLayout_bottom);

		english_btn=(Button) findViewById(R.id.english_btn);
		telugu_btn=(Button) findViewById(R.id.telugu_btn);
		videos_btn=(Button) findViewById(R.id.videos_btn);
		epaper_btn=(Button) findViewById(R.id.epaper_btn);
		text_scroll_value=(TextView) findViewById(R.id.text_scroll_value);
		
		//setting text lang
		telugu_btn.setText("తాజా వార్తలు");
		// Only three labels are set in code; epaper_btn keeps whatever text its layout defines.
		english_btn.setText("తీన్మార్");
		videos_btn.setText("వీడియోలు");
		// Each button is tied to a fixed key that button_gomethod matches case-insensitively; the
		// key is separate from the label, so the button keyed "english" opens Teenamarhome.
		buttonclickmethod(english_btn, "english");
		buttonclickmethod(telugu_btn, "telugu");
		buttonclickmethod(videos_btn, "videos");
		buttonclickmethod(epaper_btn, "epaper");


		// The placement id comes from a string resource, and the banner is added to
		// banner_container before loadAd so the ad has a place to render when it arrives; load
		// errors are only logged.
		String placementId = getResources().getString(R.string.audeiencenetwrokid);
		adView = new AdView(SideMenu.this,placementId, AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
		adContainer.addView(adView);
		adView.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
				StoredObjects.LogMethod("<<><><><","<<><><12345><>"+adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		});

		// Request an ad
		adView.loadAd();

		// Uses whatever version data is already in StoredObjects.version_array; GetCategoriesData
		// calls it again after refreshing that data, so the update prompt can appear at either
		// point.
		checkversiiontask();
		// A marquee scrolls only while the TextView is selected and single-line, so all three
		// calls are needed for the text to move.
		text_scroll_value.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_scroll_value.setSelected(true);
		text_scroll_value.setSingleLine(true);

		// Builds drawer rows in Categoriesarray order, so row i maps to Categoriesarray.get(i) in
		// displayView; an empty list gives an empty drawer.
		for (int i = 0; i < StoredObjects.Categoriesarray.size(); i++) {
			navDrawerItems.add(new NavDrawerItem(StoredObjects.Categoriesarray.get(i).cat_name, StoredObjects.Categoriesarray.get(i).cat_image));
		}
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// enabling action bar app icon and behaving it as toggle button

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.list_icon, R.string.app_name, R.string.app_name) {
			// Closing by any means resets the home-icon counter, so the next icon tap opens the
			// drawer again.
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu();
				drawablecount=0;
				Log.i("test","drawablelayout closed");
			}

			// A swipe open leaves the counter at 1, so the next icon tap sees 2 and closes; an
			// open through the icon leaves it at 2, so the next tap sees 3 and also closes.
			public void onDrawerOpened(View drawerView) {
				drawablecount++;
				Log.i("test","drawablelayout opened");
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Only a fresh start shows the first category; this needs Categoriesarray to hold at least
		// one entry, because displayView reads index 0.
		if (savedInstanceState == null) {
			// on first time display view for first nav item
			displayView(0);
		}

	}



	/**
	 * Maps a drawer row to a fragment by the category's cat_type, compared case-insensitively:
	 * "video" gives SideMenuVideoClass, "gallery" gives SideMenuPhotoGallery, and "link" gives
	 * HomePage at position 0 and InnerFeedPage elsewhere. For example, a "link" category at
	 * position 3 opens InnerFeedPage. Any other type leaves fragment null, so nothing is replaced
	 * and an error is logged.
	 */
	public void displayView(int position) {

		// Stored before the fragment is chosen, so the shared index follows the tapped row even
		// when its type matches nothing.
		StoredObjects.listcount=position;
		Fragment fragment = null;
		if(StoredObjects.Categoriesarray.get(position).cat_type.equalsIgnoreCase("video")){
			fragment = new SideMenuVideoClass();
		}
		if(StoredObjects.Categoriesarray.get(position).cat_type.equalsIgnoreCase("link")){
			if(position==0){
				fragment = new HomePage();
			}else{
				fragment = new InnerFeedPage();
			}
		}
		if(StoredObjects.Categoriesarray.get(position).cat_type.equalsIgnoreCase("gallery")){
			fragment = new SideMenuPhotoGallery();
		}

		// On this path fragment stays null, so the else branch below also runs; the drawer is
		// closed inside checklivetyoemethod instead.
		if(StoredObjects.Categoriesarray.get(position).cat_type.equalsIgnoreCase("livetv")){
			checklivetyoemethod();
		}



		if (fragment != null) {
			android.app.FragmentManager fragmentManager = getFragmentManager();
			// commit only schedules the transaction, so the new fragment is attached after this
			// method returns.
			fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();

			// update selected item, then close the drawer
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			mDrawerLayout.closeDrawer(mDrawerList);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}


	/**
	 * Keeps mTitle in step with what the action bar shows; this needs the theme to provide an
	 * action bar.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	/**
	 * Sends a screen view through the Application singleton; any exception is caught and only
	 * logged, so callers never see a failure.
	 */
	public static void addanalyticsdata(String screenname) {
		try {
			Log.i("","screenName:::sc:"+screenname);
			Application aApp = Application.getInstance();
			aApp.trackScreenView(screenname);

		} catch (Exception e) {
			Log.i("","screenName:::Exception:"+e);
		}
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	/**
	 * Sets up the same three handlers as CustomisedActionBar, but finds the icons in the
	 * activity's own layout instead of inflating customactionbar, so it works only when that
	 * layout contains those ids.
	 */
	public void CustomisedActionBar_new(){

		ImageView action_home=(ImageView) findViewById(R.id.action_home_btn);
		ImageView action_setting=(ImageView) findViewById(R.id.action_settings);
		ImageView action_livetv=(ImageView) findViewById(R.id.action_livetv);
		action_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mDrawerLayout.closeDrawer(mDrawerList);
				Intent intent=new Intent(SideMenu.this,SettingsActivity.class);
				startActivity(intent);
			}
		});

		action_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Same counter cycle as the home handler in CustomisedActionBar.
				drawablecount++;
				if(drawablecount==1){
					mDrawerLayout.openDrawer(mDrawerList);
				}else{
					drawablecount=0;
					mDrawerLayout.closeDrawer(mDrawerList);	
				}

			}
		});


		action_livetv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				checklivetyoemethod();
			}
		});

	}

	/**
	 * Replaces the standard action bar content with customactionbar: the home icon and title are
	 * hidden, the inflated view gets its listeners, and then it is set as the custom view, which
	 * stays hidden unless setDisplayShowCustomEnabled(true) is called.
	 */
	public void CustomisedActionBar(){
		ActionBar bar=getActionBar();
		//Hiding home button
		bar.setDisplayShowHomeEnabled(false);
		//Disabling actionbar title
		bar.setDisplayShowTitleEnabled(false);

		//Custom layout for the action bar
		LayoutInflater inflater=LayoutInflater.from(this);
		// Inflated with a null parent because setCustomView attaches it later.
		View appview=inflater.inflate(R.layout.customactionbar, null);

		//Home button in action bar
		ImageView action_home=(ImageView) appview.findViewById(R.id.action_home_btn);

		//setting button in action bar
		ImageView action_setting=(ImageView) appview.findViewById(R.id.action_settings);

		ImageView action_livetv=(ImageView) appview.findViewById(R.id.action_livetv);

		//settting button action
		action_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mDrawerLayout.closeDrawer(mDrawerList);
				Intent intent=new Intent(SideMenu.this,SettingsActivity.class);
				startActivity(intent);
			}
		});

		//home button action
		action_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Trace from a closed drawer: the counter goes from 0 to 1, so the drawer opens
				// and onDrawerOpened raises it to 2; the next tap makes it 3, which is not 1, so
				// it resets to 0 and closes.
				drawablecount++;
				if(drawablecount==1){
					mDrawerLayout.openDrawer(mDrawerList);
				}else{
					drawablecount=0;
					mDrawerLayout.closeDrawer(mDrawerList);
				}

			}
		});


		action_livetv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				checklivetyoemethod();
			}
		});


		bar.setCustomView(appview);
		bar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Picks how live TV opens from StoredObjects.livetype, which GetCategoriesData fills from the
	 * server's video_type. An exact, case-sensitive "live" pushes LivetvIP onto the back stack;
	 * any other value increments livetv_id and starts Youtube_newActivity. The drawer is closed
	 * first in both cases.
	 */
	public void checklivetyoemethod() {
		mDrawerLayout.closeDrawer(mDrawerList);
		if(StoredObjects.livetype.equals("live")){
			fragmntcallingmethod(new LivetvIP());
		}else{
			StoredObjects.livetv_id++;
			Intent intent=new Intent(getApplicationContext(),Youtube_newActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Unlike displayView, pushes the replacement onto the back stack, which is what lets
	 * callingfragmentbackmethod return to the previous screen.
	 */
	public void fragmntcallingmethod(Fragment fragment) {
		FragmentManager fragmntmanager=getFragmentManager();
		FragmentTransaction fragment_transactio=fragmntmanager.beginTransaction();
		fragment_transactio.replace(R.id.frame_container, fragment);
		fragment_transactio.addToBackStack("my_fragment");
		fragment_transactio.commit();
	}



	/**
	 * "ads" is "on" only while the activity is resumed; onPause and onDestroy set it back to
	 * "off".
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StoredObjects.savedata(getApplicationContext(),"ads","on");
		StoredObjects.savedata(getApplicationContext(), "notify_type", "1");
		Log.i("onresume", "hint::::onresume");
	}

	@Override
	public void onPause() {
		StoredObjects.savedata(getApplicationContext(),"ads","off");
		StoredObjects.savedata(getApplicationContext(), "notify_type", "0");
		Log.i("onresume", "hint::::onpause");
		super.onPause();
	}

	/**
	 * Clears the flags and schedules the repeating alarm before super.onDestroy, so the alarm
	 * keeps firing after the activity is gone.
	 */
	@Override
	public void onDestroy() {
		StoredObjects.savedata(getApplicationContext(),"ads","off");
		StoredObjects.savedata(getApplicationContext(), "notify_type", "0");

		Log.i("onresume", "hint::::ondestroy__");

		Log.i("onresume", "hint::::ondestroy__2");

		alaramstartmethod();
		Log.i("onresume", "hint::::ondestroy__3");

		super.onDestroy() ;
	}

	/**
	 * Schedules AlarmReceiver broadcasts with RTC_WAKEUP, starting now and repeating every
	 * 10*60*1000 = 600000 ms. Each call builds the same Intent with request code 0, so it matches
	 * the same PendingIntent, and AlarmManager replaces the earlier alarm instead of adding a
	 * second one.
	 */
	public void alaramstartmethod(){
		pendingIntent = PendingIntent.getBroadcast( this, 0, new Intent(this,AlarmReceiver.class), 0);
		manager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		// repeat every 10 minutes
		manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),  10*60 * 1000, pendingIntent);
		Log.i("onresume", "hint::::alaramstartmethod");
	}

	/**
	 * Each click first restyles all four buttons and then navigates by btntype; the captured btn
	 * is the one highlighted.
	 */
	public void buttonclickmethod(Button btn,final String btntype){
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				buttoncolorchangemethod(btn);
				button_gomethod(btntype);
			}
		});
	}

	/**
	 * Dispatches on the key with separate ifs, and only one can match because the keys differ.
	 * Each branch that loads content checks connectivity first and does nothing when offline,
	 * although "english" and "telugu" still save the language flag. "telugu" does not switch
	 * fragments directly: GetCategoriesData fetches the categories and then shows HomePage.
	 */
	public void button_gomethod(String clickposition) {

		if(clickposition.equalsIgnoreCase("english")){
			StoredObjects.savedata(SideMenu.this,"language","off");
			if(InterNetChecker.isNetworkAvailable(SideMenu.this))
				fragmntcallingmethod(new Teenamarhome());
		}
		if(clickposition.equalsIgnoreCase("telugu")){
			StoredObjects.savedata(SideMenu.this,"language","on");
			if(InterNetChecker.isNetworkAvailable(SideMenu.this)){
				GetCategoriesData all_categories_data = new GetCategoriesData();
				all_categories_data.execute("telugu");
			}
		}
		if(clickposition.equalsIgnoreCase("videos")){
			if(InterNetChecker.isNetworkAvailable(SideMenu.this))
				fragmntcallingmethod(new HoemPageVideoView());
		}
		if(clickposition.equalsIgnoreCase("epaper")){
			if(InterNetChecker.isNetworkAvailable(SideMenu.this)){
				StoredUrls.weblink_url_type="https://epaper.news-portal.example/";
				fragmntcallingmethod(new EpaperWebVIew());
			}
		}
	}

	/**
	 * Resets all four buttons to red text on white and then inverts the passed button to white
	 * text on red, so after a click exactly one button is highlighted.
	 */
	public void buttoncolorchangemethod(Button btn){
		english_btn.setTextColor(getResources().getColor(R.color.action_red));
		telugu_btn.setTextColor(getResources().getColor(R.color.action_red));
		videos_btn.setTextColor(getResources().getColor(R.color.action_red));
		epaper_btn.setTextColor(getResources().getColor(R.color.action_red));
		videos_btn.setBackgroundColor(getResources().getColor(R.color.white));
		telugu_btn.setBackgroundColor(getResources().getColor(R.color.white));
		english_btn.setBackgroundColor(getResources().getColor(R.color.white));
		epaper_btn.setBackgroundColor(getResources().getColor(R.color.white));
		btn.setBackgroundColor(getResources().getColor(R.color.action_red));
		btn.setTextColor(getResources().getColor(R.color.white));
	}

	/*
	 * downloads the splash image from the given url, stores it in the
	 * database and returns its bytes
	 */
	public byte[] getLogoImage(String url) {

		// Starts null so the catch block can log whatever was read before a failure.
		ByteArrayBuffer baf = null;
		try {
			// set source which you want then make connection
			URL imageUrl = new URL(StoredUrls.Splashimage_path + ""+url);
			// The full address is Splashimage_path followed by the given name.
			URLConnection ucon = imageUrl.openConnection();
			// open input stream
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			Log.d("ImageManager", "image_link_inner<><>: " + StoredUrls.Splashimage_path + ""+url);
			// 500 is only the starting capacity; the buffer grows as bytes are appended one at a
			// time until read returns -1 at the end of the stream.
			baf = new ByteArrayBuffer(500);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			Bitmap bm= BitmapFactory.decodeByteArray(baf.toByteArray(), 0, baf.toByteArray().length);

			new BitmapDrawable(getResources(), bm);

			// The name is saved under "splash_img" only when insertImage reports success, so a
			// saved name means its bytes are in the database.
			boolean result=database.insertImage(baf.toByteArray());
			if(result){
				StoredObjects.savedata(getApplicationContext(),"splash_img",url);
			}
		} catch (Exception e) {

			Log.d("ImageManager", "Error: " + e.toString());
			Log.d("ImageManager", "bytearray::: " +baf);
			StoredObjects.savedata(getApplicationContext(),"splash_img_byte","null");

			// A failed read leaves no or partial bytes, so only a fully read image is stored here.
			boolean result=!(e instanceof IOException) && database.insertImage(baf.toByteArray());
			if(result){
				StoredObjects.savedata(getApplicationContext(),"splash_img",url);
			}
			// Every exception path returns null; a byte array is returned only after a complete
			// read.
			return null;
		}
		return baf.toByteArray();
	}

	/**
	 * Runs getLogoImage off the main thread for the name in params[0]; strResult is never
	 * assigned, so the task always delivers null, and its effect shows only in the database and
	 * stored preferences.
	 */
	public class ImageDownloadTask extends AsyncTask<String, String, byte[]> {
		byte[] strResult = null;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected byte[] doInBackground(String... params) {
			try {

				Log.d("ImageManager", "image_link: " + params[0]);
				// Exceptions that escape getLogoImage are printed, not rethrown, so the task still
				// completes.
				getLogoImage(params[0]);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(byte[] byt_img_result) {
		}
	}

	/**
	 * Fetches categories for one page type and, on a "200" status, rebuilds the shared category,
	 * ad, live TV, version and home-button data before refreshing the drawer and opening a screen.
	 */
	public class GetCategoriesData extends AsyncTask<String, String, String> {
		String strResult = "";
		/**
		 * Kept from params[0] so onPostExecute, which runs on the main thread, knows which screen
		 * to open after the refresh.
		 */
		String page_ty="";
		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(SideMenu.this);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				page_ty=params[0];
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("p_type",params[0]));
				// Posts p_type with the page type; the caught URI, timeout and encoding exceptions
				// all happen before this assignment, so onPostExecute then receives the initial
				// empty string.
				strResult = HttpPostClass.PostMethod(StoredUrls.get_categories_url, nameValuePairs);

			} catch (URISyntaxException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return strResult;

		}

		@Override
		protected void onPostExecute(String result) {
			// Hides the progress bar from onPreExecute whenever a result string is present,
			// including the empty string left after a caught exception.
			if(result!=null){

				ProgressBar_class.Progressbarcancel(SideMenu.this);
			}
			// convert the String result to jsonobject
			try {
				// An empty or non-JSON result throws JSONException here; it is printed, the whole
				// refresh is skipped, and the old shared data stays in place.
				JSONObject jsonObject = new JSONObject(result);
				// getString returns the value as text, so a numeric 200 in the response also
				// matches "200".
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {
					String categories_url_data = jsonObject.getString("results");
					String video_links = jsonObject.getString("video_links");
					// video_links is a nested object, and video_type, video_link and splash_img
					// must all be present, because getString throws on a missing key and that
					// aborts the refresh before the categories are parsed; the splash_img value
					// itself is not kept.
					JSONObject jobj_video_links=new JSONObject(video_links);
					String video_type_str=jobj_video_links.getString("video_type");
					String video_link=jobj_video_links.getString("video_link");
					jobj_video_links.getString("splash_img");
					String ad_details = jsonObject.getString("ad_details");
					StoredObjects.livetype_link=video_link;
					StoredObjects.livetype=video_type_str;
					JsonParsing.getCategoriesJsonData(categories_url_data);
					JsonParsing.getAdDetailsJsonData(ad_details);
					// Version and home-button data are optional: each has its own try, so a
					// missing or malformed entry is skipped without undoing the categories already
					// parsed.
					try {
						String version_details = jsonObject.getString("version");
						JsonParsing.getVersionDetailsJsonData(version_details);
						checkversiiontask();
					} catch (Exception e) {
					}
					try {
						String homepagetext = jsonObject.getString("homepage_button");
						// The value is wrapped in brackets so it parses as a one-element JSON
						// array.
						JsonParsing.getHomedetailsJsonData("["+homepagetext+"]");

					} catch (Exception e) {
					}
					// Cleared and refilled in Categoriesarray order, so drawer positions keep
					// matching category indexes in displayView.
					navDrawerItems.clear();
					for (int i = 0; i < StoredObjects.Categoriesarray.size(); i++) {
						navDrawerItems.add(new NavDrawerItem(StoredObjects.Categoriesarray.get(i).cat_name, StoredObjects.Categoriesarray.get(i).cat_image));
					}
					mDrawerList.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// "videos" opens HoemPageVideoView, and "english" or "telugu" opens HomePage,
					// both pushed onto the back stack; button_gomethod only ever passes "telugu".
					if(page_ty.equalsIgnoreCase("videos")){
						fragmntcallingmethod(new HoemPageVideoView());
					}
					if(page_ty.equalsIgnoreCase("english")||page_ty.equalsIgnoreCase("telugu")){
						fragmntcallingmethod(new HomePage());
					}
				} else {
					// Any status other than "200" only shows a toast and leaves the shared data
					// unchanged.
					Toast.makeText(SideMenu.this, "Unable to get data....", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
	}

	//version checking task
	public void checkversiiontask(){
		// Shows the update dialog when the first version_array entry is not exactly equal to the
		// installed versionName; the test is equality, not ordering, so "2.0" against "2.0.1"
		// prompts in either direction. Empty version data does nothing, and every exception is
		// swallowed.
		try {
			if(StoredObjects.version_array.size()>0){
				String new_version= StoredObjects.version_array.get(0).android_version;
				String imagefrom_sharedpre = null;
				try {
					PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					imagefrom_sharedpre = pInfo.versionName;
					Log.i("<><>", "imagefrom_sharedpre::-" + imagefrom_sharedpre + "<><><>" + new_version);
					if (!new_version.equals(imagefrom_sharedpre)) {
						onUpdateNeeded();
					}
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
			}
		}catch (Exception e){

		}
	}

	/**
	 * Builds a banner from a fixed placement string and appends it to banner_container, which
	 * already holds the banner added in onCreate; load errors are ignored.
	 */
	public void facebookadmethod() {
		String placementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
		AdView adView = new AdView(SideMenu.this,placementId, AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
		adContainer.addView(adView);
		adView.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		});

		// Request an ad
		adView.loadAd();
	}

	/**
	 * Picks the back behaviour from the shared StoredObjects.class_hintname, matched
	 * case-insensitively: pager screens pop the back stack, HoemPageVideoView and HomePage use the
	 * two-press exit, and any other value falls through to the default back handling.
	 */
	@Override
	public void onBackPressed() {

		if(StoredObjects.class_hintname.equalsIgnoreCase("newsview")){
			callingfragmentbackmethod(NewDetailsView.newsviewpager);
		}
		else if(StoredObjects.class_hintname.equalsIgnoreCase("videoview")){
			callingfragmentbackmethod(VideoViewpagerClass.newsviewpager);
		}
		else if(StoredObjects.class_hintname.equalsIgnoreCase("sidevideoview")){
			callingfragmentbackmethod(SideMenuVideoClassNavigation.newsviewpager);
		}else if(StoredObjects.class_hintname.equalsIgnoreCase("SideMenuMainNewsViewpager")){
			callingfragmentbackmethod(SideMenuMainNewsViewpager.newsviewpager);
		}else if(StoredObjects.class_hintname.equalsIgnoreCase("SideMenuLatestNewsViewpager")){
			callingfragmentbackmethod(SideMenuLatestNewsViewpager.newsviewpager);
		}else if(StoredObjects.class_hintname.equalsIgnoreCase("SideMenuCinemasViewpager")){
			callingfragmentbackmethod(SideMenuCinemasViewpager.newsviewpager);
		}else if(StoredObjects.class_hintname.equalsIgnoreCase("SideTeenmaarVideoViewPager")){
			callingfragmentbackmethod(SideTeenmaarVideoViewPager.newsviewpager);
		}

		else if(StoredObjects.class_hintname.equalsIgnoreCase("HomeVideoMainViewpager")){
			callingfragmentbackmethod(HomeVideoMainViewpager.newsviewpager);
		}else if(StoredObjects.class_hintname.equalsIgnoreCase("HomeVideoMainViewpager__")){
			callingfragmentbackmethod(HomeVideoMainViewpager_home.newsviewpager);
		}else if(StoredObjects.class_hintname.equalsIgnoreCase("HomeVideoLatestVideoViewpager")){
			callingfragmentbackmethod(HomeVideoLatestVideoViewpager.newsviewpager);
		}

		else if(StoredObjects.class_hintname.equalsIgnoreCase("photo_gallery")){
			callingfragmentbackmethod(PhotoGalleryViewpager.viewpager_photogallery);
		}

		else if(StoredObjects.class_hintname.equalsIgnoreCase("HoemPageVideoView")) {
			checkbackclick();

		}else if(StoredObjects.class_hintname.equalsIgnoreCase("HomePage")) {
			checkbackclick();

		}
		else {
			super.onBackPressed();
		}

	}

	/**
	 * Pops one entry when the back stack has any; with an empty stack the press does nothing on
	 * these screens, because super.onBackPressed is not called.
	 */
	public void callingfragmentbackmethod(ViewPager view) {
		FragmentManager fragmntmanager=getFragmentManager();
		if(fragmntmanager.getBackStackEntryCount()>0){
			fragmntmanager.popBackStack();
		}
	}

	boolean doubleBackToExitPressedOnce = false;
	public void checkbackclick_fragment() {

	}
	/**
	 * Two-press exit: the first press sets the flag and shows a toast, a second press within 3000
	 * ms opens the confirmation dialog, and after 3000 ms the flag clears. For example, presses 1
	 * s apart reach the dialog, while presses 4 s apart only show the toast again.
	 */
	public void checkbackclick() {
		if (doubleBackToExitPressedOnce) {
			DisplayAlertDialog("Do You Want To Exit?");
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Please click BACK again to exit",Toast.LENGTH_SHORT).show();
		// The Handler is created on the main thread, so the reset runs there too, in order with
		// the back-press handling.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce=false;
			}
		}, 3000);
	}

	/**
	 * Not cancelable, so back or outside taps cannot close it; only Yes, which finishes the
	 * activity, Rate The App, or No closes it.
	 */
	public void DisplayAlertDialog(String Message)
	{
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

		builder.setMessage(Message)
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				})
				.setNeutralButton("Rate The App", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						RateTheappAppstore(getApplicationContext());
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		android.app.AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Tries the store app's market URI first and falls back to the web store page only when no
	 * activity can handle it; the context is used only for the package name.
	 */
	public void RateTheappAppstore(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// These flags keep the store screen out of this app's history and open it as a separate
		// task or document.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
		}
	}

	/**
	 * Update opens the store page through redirectStore, and No, thanks just dismisses; unlike the
	 * exit dialog, this one can also be cancelled.
	 */
	public void onUpdateNeeded() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("An update is available, please download from the Play Store")
				.setPositiveButton("Update",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								redirectStore("https://play.google.com/store/apps/details?id=com.drarenix&hl=en");
							}
						})
				.setNegativeButton("No, thanks",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						}).create().show();
	}

	/**
	 * Has the same three buttons as DisplayAlertDialog but shows the caller's text as its message;
	 * Yes finishes the activity.
	 */
	public void onUpdateNeeded124(String new_version) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(new_version)
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						SideMenu.this.finish();
					}
				})
				.setNeutralButton("Rate The App", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						RateTheappAppstore(getApplicationContext());
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = dialog.create();
		alert.show();
	}

	/**
	 * NEW_TASK opens the store page in its own task, apart from this activity's stack.
	 */
	private void redirectStore(String updateUrl) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(updateUrl));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	/**
	 * Schedules MsgPushService through a service PendingIntent, first 10 s from now and then every
	 * 15000 ms with RTC_WAKEUP. FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates
	 * its extras instead of making a new one. All the work is in doInBackground, and onPostExecute
	 * adds nothing.
	 */
	class CallAlarmBack extends AsyncTask<Void, Void, Void> {
		List<HashMap<String, String>> weatherDataCollection;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			//pass it a class called MyService
			Intent myIntent = new Intent(SideMenu.this, MsgPushService.class);
			myIntent.setAction("my.action.string");
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			PendingIntent pendingIntent = PendingIntent.getService(SideMenu.this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT );

			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// first run after 10 seconds
			calendar.add(Calendar.SECOND, 10);

			// repeat every 15 seconds
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(),
					15000L,
					pendingIntent);


			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}
}
