/*
 * Builds a home screen of video and news lists fetched from a server. onCreateView resets
 * startpage, records this class name in StoredObjects.class_hintname, and binds the views with the
 * sections hidden. When the network is up, it then runs GetLatestNewsData123, which fills the grid
 * and the image-text list and reveals their sections. Tapping an item in any list, or the "more"
 * text, swaps frame_container for another fragment through fragmentcallingmethod and passes the
 * tapped position. The other AsyncTasks post to innerfeed_url with different parameters. Every
 * task writes the parsed lists into shared StoredObjects fields that the adapters read, and on
 * failure each task logs and leaves the screen as it is.
 */
package com.drarenix.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarenix.R;
import com.drarenix.categoryfragments.VideoViewClass;
import com.drarenix.custom.Customadapter;
import com.drarenix.home.viewpagers.SideMenuCinemasViewpager;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;
import com.drarenix.viewpagers.HomeVideoMainViewpager_home;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HoemPageVideoView extends Fragment {

	ListView listview_bullets, listview_imgtext;
	GridView gridvwlist;
	Customadapter adapter;
	/**
	 * Page number that GetTeenmarData and GetLatestVideos send as pg_num. Because the field is
	 * static, every instance shares it, and each new view resets it to 1.
	 */
	public static int startpage = 1;

	TextView home_mainnews_text, home_latestnews_text, home_more_text;
	Button home_movies_text;
	LinearLayout latestvideos_layout, mainvideos_layout, teenmaarvideos_layout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.videos_homescreen, container, false);
		startpage = 1;
		StoredObjects.class_hintname = "HoemPageVideoView";
		Initilization(v);
		// Without a network, no request is made and all sections stay hidden.
		if (InterNetChecker.isNetworkAvailable(getActivity()))
			new GetLatestNewsData123().execute();
		else
			Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT)
					.show();
		return v;
	}

	/**
	 * Lets a ListView scroll inside a scrolling parent. ACTION_DOWN stops the parent from taking
	 * the gesture, and ACTION_UP releases it again.
	 */
	public void litviewscrollingenabledmethod(ListView listview1) {
		listview1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// Disallow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				return true;

			}

		});
	}

	private void Initilization(View v) {
		listview_bullets = (ListView) v.findViewById(R.id.listview_bullets);
		listview_imgtext = (ListView) v.findViewById(R.id.listview_imgtext);
		gridvwlist = (GridView) v.findViewById(R.id.gridvwlist);
		home_mainnews_text = (TextView) v
				.findViewById(R.id.home_mainnews_text);
		home_latestnews_text = (TextView) v
				.findViewById(R.id.home_latestnews_text);
		home_more_text = (TextView) v.findViewById(R.id.home_more_text);
		home_movies_text = (Button) v.findViewById(R.id.home_movies_text);

		mainvideos_layout = (LinearLayout) v
				.findViewById(R.id.mainvideos_layout);
		latestvideos_layout = (LinearLayout) v
				.findViewById(R.id.latestvideos_layout);
		teenmaarvideos_layout = (LinearLayout) v
				.findViewById(R.id.teenmaarvideos_layout);

		// The sections stay hidden until a successful response shows the ones it has data for.
		mainvideos_layout.setVisibility(View.GONE);
		latestvideos_layout.setVisibility(View.GONE);
		teenmaarvideos_layout.setVisibility(View.GONE);
		home_mainnews_text.setVisibility(View.GONE);

		litviewscrollingenabledmethod(listview_imgtext);
		litviewscrollingenabledmethod(listview_bullets);

		/***** GRID VIEW ITEM CLICK ******/
		gridvwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The grid position becomes page_position for HomeVideoMainViewpager_home.
				fragmentcallingmethod(arg2, new HomeVideoMainViewpager_home());
			}
		});

		/***** BULLETS LIST VIEW ITEM CLICK ******/
		listview_bullets.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				fragmentcallingmethod(arg2, new SideMenuCinemasViewpager());
			}
		});

		/**** LIST VIEW ITEM CLICK ******/
		listview_imgtext.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				fragmentcallingmethod(arg2, new SideTeenmaarVideoViewPager());
			}
		});

		/**** MORE TEXT ON CLICK **/
		home_more_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Sets the shared StoredObjects.listcount to 1, then opens VideoViewClass with
				// page_position 0.
				StoredObjects.listcount = 1;
				
				fragmentcallingmethod(0, new VideoViewClass());
				
			}
		});

	}

	// Fragment Calling_Method
	public void fragmentcallingmethod(int setlecteditem, Fragment objFragment) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		Fragment newFragment = fragmentManager
				.findFragmentByTag("fragment_test");

		transaction.replace(
				R.id.frame_container, objFragment);
		transaction
				.addToBackStack("my_fragment");

		Bundle bundle = new Bundle();
		bundle.putInt("page_position", setlecteditem);
		// Arguments are set before commit, while the fragment is not yet added. Calling
		// setArguments on an active fragment throws IllegalStateException.
		objFragment.setArguments(bundle);
		transaction.commit();
	}

	// GETTING DEFAULT DATA
	public class GetLatestNewsData123 extends AsyncTask<String, String, String> {
		/**
		 * Starts as the empty string, so a failed request returns "" and not null.
		 */
		String strResult = "";

		@Override
		protected void onPreExecute() {
			// The progress bar is dismissed in onPostExecute only when the result is non-null. An
			// empty string from a failed request still counts as non-null.
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {

			try {

				String language = StoredObjects.getsaveddata(getActivity(),
						"language");

				// The list stays empty, so the home request carries no form parameters.
				List<NameValuePair> nameValuePairs = new ArrayList<>(2);

				strResult = HttpPostClass.PostMethod(
						StoredUrls.homepage_url, nameValuePairs);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(String Result) {
			if (Result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}

			String responseresult = "";
			String homevideo_data = "", newslatest = "", teemaarvideo = "";
			JSONObject jsonobj;
			try {
				// A null result becomes the empty string. new JSONObject("") throws a
				// JSONException, which the catch below logs, so the sections keep their current
				// state.
				if (Result == null)
					responseresult = "";
				else
					responseresult = Result;

				jsonobj = new JSONObject(responseresult);
				// getString throws if "status" is missing. Any status other than "200", compared
				// case-insensitively, leaves the screen unchanged.
				String Json_status = jsonobj.getString("status");
				if (Json_status.equalsIgnoreCase("200")) {
					newslatest = jsonobj.getString("a");
					teemaarvideo = jsonobj.getString("c");
					homevideo_data = jsonobj.getString("b");

					// The "c" entry fills the shared teenmaarvideo_list, which the image-text list
					// then shows.
					StoredObjects.teenmaarvideo_list = JsonParsing
							.getVideosJsonData__hometeenamr(teemaarvideo);
					
					listview_imgtext.setAdapter(new Customadapter(
							getActivity(),
							StoredObjects.teenmaarvideo_list, "feednew"));

					// The "b" entry fills the shared video_list_main for the grid.
					StoredObjects.video_list_main = JsonParsing
							.getVideosJsonData__homevideo(homevideo_data);

					mainvideos_layout.setVisibility(View.VISIBLE);
					// This response has no list for the latest section, so it stays hidden while
					// the grid and the image-text sections appear.
					latestvideos_layout.setVisibility(View.GONE);
					home_mainnews_text.setVisibility(View.VISIBLE);
					teenmaarvideos_layout.setVisibility(View.VISIBLE);

					gridvwlist.setAdapter(new Customadapter(
							getActivity(),
							StoredObjects.video_list_main, "mainnews"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/** INNER FEED DATA **/
	public class GetTeenmarData extends AsyncTask<String, String, String> {
		/**
		 * Posts cat=16, lng=others and pg_num=startpage. For example, startpage 1 is sent as
		 * pg_num "1", because "" + startpage turns the int into a string.
		 */
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {

			try {

				String language = StoredObjects.getsaveddata(getActivity(),
						"language");

				List<NameValuePair> nameValuePairs = new ArrayList<>(2);
				nameValuePairs.add(new BasicNameValuePair("cat", "16"));
				nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				nameValuePairs.add(new BasicNameValuePair("pg_num", ""
						+ startpage));

				strResult = HttpPostClass.PostMethod(
						StoredUrls.innerfeed_url, nameValuePairs);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(String Result) {
			if (Result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}

			String responseresult = "";
			String news_data_json = "";
			JSONObject jsonobj;
			try {
				if (Result == null)
					responseresult = "";
				else
					responseresult = Result;

				jsonobj = new JSONObject(responseresult);
				String Json_status = jsonobj.getString("status");
				if (Json_status.equalsIgnoreCase("200")) {
					// The "result" entry replaces teenmaarvideo_list, and a new adapter is set on
					// the image-text list.
					news_data_json = jsonobj.getString("result");

					StoredObjects.teenmaarvideo_list = JsonParsing
							.getVideosJsonData__hometeenamr(news_data_json);

					listview_imgtext.setAdapter(new Customadapter(
							getActivity(),
							StoredObjects.teenmaarvideo_list, "feednew"));

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/** MAIN VIDEOS **/
	public class GetLatestVideos extends AsyncTask<String, String, String> {
		/**
		 * Same request shape as GetTeenmarData but with cat=1591. Its result fills video_list_main
		 * and the grid.
		 */
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {

			try {

				List<NameValuePair> nameValuePairs = new ArrayList<>(2);
				nameValuePairs.add(new BasicNameValuePair("cat", "1591"));
				nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				nameValuePairs.add(new BasicNameValuePair("pg_num", ""
						+ startpage));

				strResult = HttpPostClass.PostMethod(
						StoredUrls.innerfeed_url, nameValuePairs);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(String Result) {
			if (Result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}

			String responseresult = "";
			String news_data_json = "";
			JSONObject jsonobj;
			try {
				if (Result == null)
					responseresult = "";
				else
					responseresult = Result;

				jsonobj = new JSONObject(responseresult);
				String Json_status = jsonobj.getString("status");
				if (Json_status.equalsIgnoreCase("200")) {
					news_data_json = jsonobj.getString("result");

					StoredObjects.video_list_main = JsonParsing
							.getVideosJsonData__homevideo(news_data_json);
					// As in GetLatestNewsData123, the latest section stays hidden while the grid
					// and the image-text sections appear.
					mainvideos_layout.setVisibility(View.VISIBLE);
					latestvideos_layout.setVisibility(View.GONE);
					home_mainnews_text.setVisibility(View.VISIBLE);
					teenmaarvideos_layout.setVisibility(View.VISIBLE);

					gridvwlist.setAdapter(new Customadapter(
							getActivity(),
							StoredObjects.video_list_main, "mainnews"));

				}
				// Runs GetTeenmarData after this response, whatever its status. It is skipped only
				// when an exception is thrown earlier in this try block, so the two requests run
				// one after the other, each with its own progress bar.
				new GetTeenmarData().execute();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Requests cat=videos with pg_num fixed at "1", whatever startpage holds. The response nests
	 * three lists under "result".
	 */
	public class GetLatestNewsData extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {

			try {

				List<NameValuePair> nameValuePairs = new ArrayList<>(2);
				nameValuePairs.add(new BasicNameValuePair("cat", "videos"));

				nameValuePairs.add(new BasicNameValuePair("pg_num", "1"));

				strResult = HttpPostClass.PostMethod(
						StoredUrls.innerfeed_url, nameValuePairs);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(String Result) {
			if (Result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}

			String responseresult = "";
			String news_data_json = "", news_latest = "", news_national = "", teenmaar_data = "";
			JSONObject jsonobj;
			try {
				if (Result == null)
					responseresult = "";
				else
					responseresult = Result;

				jsonobj = new JSONObject(responseresult);
				String Json_status = jsonobj.getString("status");
				if (Json_status.equalsIgnoreCase("200")) {
					// The four sections become visible before the nested parsing. If that parsing
					// throws, they show whatever adapters they already had.
					mainvideos_layout.setVisibility(View.VISIBLE);
					latestvideos_layout.setVisibility(View.VISIBLE);
					home_mainnews_text.setVisibility(View.VISIBLE);
					teenmaarvideos_layout.setVisibility(View.VISIBLE);
					
					news_data_json = jsonobj.getString("result");
					// getString returns the nested object under "result" as text, so it is parsed
					// again to reach its "latest", "national" and "teenmaar" entries.
					JSONObject jobjects = new JSONObject(news_data_json);
					news_latest = jobjects.getString("latest");
					news_national = jobjects.getString("national");
					teenmaar_data = jobjects.getString("teenmaar");

					StoredObjects.video_list_main = JsonParsing
							.getVideosJsonData__homevideo(news_latest);

					StoredObjects.TeluguFeedArraylist = JsonParsing
							.getFeedJsonData_home(news_national);

					// The "teenmaar" entry goes through getVideosJsonData__homevideo, whereas
					// GetTeenmarData uses getVideosJsonData__hometeenamr for the same list.
					StoredObjects.teenmaarvideo_list = JsonParsing
							.getVideosJsonData__homevideo(teenmaar_data);

					gridvwlist.setAdapter(new Customadapter(
							getActivity(),
							StoredObjects.video_list_main, "mainnews"));
					
					// The bullets list shows TeluguFeedArraylist, built from the "national" entry,
					// with the "latestnews" adapter tag.
					listview_bullets.setAdapter(new Customadapter(
							getActivity(),
							StoredObjects.TeluguFeedArraylist, "latestnews"));
					
					listview_imgtext.setAdapter(new Customadapter(
							getActivity(),
							StoredObjects.teenmaarvideo_list, "feednew"));

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
