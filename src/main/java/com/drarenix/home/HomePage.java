/*
 * Builds the home screen fragment and fills its sections from server JSON. onCreateView inflates
 * the layout and calls Initilization, which binds views, hides the sections and wires taps to open
 * other fragments in frame_container. If a network is available it then starts
 * GetLatestNewsData123, whose onPostExecute parses keys "a", "b" and "c" into static lists on
 * StoredObjects, binds them to the grid and two lists, and reveals the sections. The other
 * AsyncTask classes chain further requests (GetLatestNewsData → GetLatestVideos → GetTeenmarData,
 * and GetCinemaNewsData → GetTeenmarData), sending the static startpage as pg_num and overwriting
 * the same shared lists and adapters.
 */
package com.drarenix.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarenix.R;
import com.drarenix.SideMenu;
import com.drarenix.categoryfragments.InnerFeedPage;
import com.drarenix.custom.Customadapter;
import com.drarenix.home.viewpagers.SideMenuLatestNewsViewpager;
import com.drarenix.home.viewpagers.SideMenuMainNewsViewpager;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Fragment whose views are filled by the inner AsyncTask classes below; their onPostExecute
 * methods write straight into these view fields, so the fields must be bound before any task
 * finishes.
 */
public class HomePage extends Fragment {

	TextView home_mainnews_text, home_latestnews_text, home_more_text,latest_updates_layout_text;
	Button home_movies_text,home_teenmaar_text;
	GridView gridvwlist;
	ListView listview_bullets, listview_imgtext,home_teenmaar_listview;
	/**
	 * Last adapter built by a task for a single-column list; several tasks reassign it, so it
	 * refers to whichever list was bound most recently.
	 */
	Customadapter adapter;
	LinearLayout cinema_layout,latest_updates_layout;
	LinearLayout latestnews_layout;
	LinearLayout mainnews_layout,teenmaar_layout;
	 /**
	  * Static page number sent as pg_num by GetCinemaNewsData, GetLatestVideos and GetTeenmarData;
	  * it is shared by every instance of this class, and nothing in this class changes it except
	  * the reset to 1 in onCreateView.
	  */
	 public static int startpage=1;

	@Override
	@SuppressLint("WrongConstant")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.homescreen, container, false);
		// Each new view starts paging again from 1, because the static value may still hold a
		// count from an earlier instance.
		startpage=1;
		// Records this screen's name in the shared StoredObjects state so other code can tell
		// which screen is showing.
		StoredObjects.class_hintname = "HomePage";

		
		// Must run before the task starts, because onPostExecute writes to the views bound here
		// and would hit null fields otherwise.
		Initilization(rootView);
		// Only the combined home request starts here; with no network the sections stay hidden by
		// Initilization and nothing retries.
		if(InterNetChecker.isNetworkAvailable(getActivity())){
			
			new GetLatestNewsData123().execute();
		}else{
			Toast toast = Toast.makeText(getActivity(),
					"No InterNet..", Toast.LENGTH_SHORT);
			toast.show();
		}


	

		return rootView;
	}

	/**
	 * Lets a list scroll inside a scrolling parent: on ACTION_DOWN the parent is told not to
	 * intercept, and on ACTION_UP it may intercept again. Other actions leave the flag unchanged.
	 */
	public void litviewscrollingenabledmethod(ListView listView) {
		listView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}
				// The event still reaches the list's own handler so it scrolls and clicks;
				// returning true marks the touch as consumed.
				v.onTouchEvent(event);
				return true;
			}
		});

	}

	
	/**
	 * Replaces frame_container with the given fragment and hands it page_type and cat_id. The
	 * transaction goes on the back stack, so Back returns to this screen.
	 */
	public void fragmentcalling(Fragment object, String status,
			String categoryname) {
		FragmentManager fragmentManager3 = getFragmentManager();
		Bundle b = new Bundle();
		b.putString("page_type", status);
		b.putString("cat_id", categoryname);
		// Arguments are set before the transaction is committed, so the new fragment has them when
		// it is created.
		object.setArguments(b);
		fragmentManager3.beginTransaction().replace(R.id.frame_container, object)
				.addToBackStack("").commit();
	}

	/**
	 * Looks up every view from rootView, sets the header and labels, hides the sections until data
	 * arrives, and attaches the click handlers that open detail fragments.
	 */
	private void Initilization(View rootView) {
		listview_bullets = (ListView) rootView
				.findViewById(R.id.listview_bullets);
		listview_imgtext = (ListView) rootView
				.findViewById(R.id.listview_imgtext);
		gridvwlist = (GridView) rootView.findViewById(R.id.gridvwlist);
		home_mainnews_text = (TextView) rootView
				.findViewById(R.id.home_mainnews_text);
		home_latestnews_text = (TextView) rootView
				.findViewById(R.id.home_latestnews_text);
		home_more_text = (TextView) rootView.findViewById(R.id.home_more_text);
		home_movies_text = (Button) rootView.findViewById(R.id.home_movies_text);

		latestnews_layout = (LinearLayout) rootView
				.findViewById(R.id.latestnews_layout);
		mainnews_layout = (LinearLayout) rootView
				.findViewById(R.id.mainnews_layout);
		cinema_layout = (LinearLayout) rootView
				.findViewById(R.id.cinema_layout);

		teenmaar_layout = (LinearLayout) rootView
				.findViewById(R.id.teenmaar_layout);
		
		home_teenmaar_text = (Button) rootView.findViewById(R.id.home_teenmaar_text);
		home_teenmaar_listview = (ListView) rootView.findViewById(R.id.home_teenmaar_listview);
		latest_updates_layout=(LinearLayout) rootView.findViewById(R.id.latest_updates_layout);
		latest_updates_layout_text = (TextView) rootView.findViewById(R.id.latest_updates_layout_text);
		
		// The header shows the first entry's button_titel from the shared homepage_button_array
		// and is hidden when that array is empty.
		if(StoredObjects.homepage_button_array.size()>0){
			latest_updates_layout_text.setVisibility(View.VISIBLE);
			latest_updates_layout_text.setText(StoredObjects.homepage_button_array.get(0).button_titel);
		}else{
			latest_updates_layout_text.setVisibility(View.GONE);
		}
		latest_updates_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The size is checked again at click time because the shared array may change
				// after the view was built; with an empty array the click does nothing.
				if(StoredObjects.homepage_button_array.size()>0){
					fragmentcalling(new InnerFeedPage(), "latest",StoredObjects.homepage_button_array.get(0).category_id);
					
				}
				
			}
		});
		// Every section starts hidden. Only a successful load shows the main news, cinema and
		// teenmaar sections again, and latestnews_layout is not made visible anywhere in this
		// class.
		latestnews_layout.setVisibility(View.GONE);
		mainnews_layout.setVisibility(View.GONE);
		cinema_layout.setVisibility(View.GONE);
		home_mainnews_text.setVisibility(View.GONE);
		
		teenmaar_layout.setVisibility(View.GONE);
		
		
		
		

		// A saved language value of "on" (case ignored) selects the _telugu string resources; any
		// other value selects the _english ones.
		if (StoredObjects.getsaveddata(getActivity(), "language").equalsIgnoreCase(
				"on")) {
			home_mainnews_text.setText(getResources().getString(
					R.string.mainnews_telugu));
			home_latestnews_text.setText(getResources().getString(
					R.string.latestnews_telugu));
			home_more_text.setText(getResources().getString(
					R.string.morenews_telugu));
			home_movies_text.setText(getResources().getString(
					R.string.cenima_telugu));

		} else {
			home_mainnews_text.setText(getResources().getString(
					R.string.mainnews_english));
			home_latestnews_text.setText(getResources().getString(
					R.string.latestnews_english));
			home_more_text.setText(getResources().getString(
					R.string.morenews_english));
			home_movies_text.setText(getResources().getString(
					R.string.cenima_english));

		}

		// Runs after both language branches, so the movies button reads "Videos" whichever
		// language is saved.
		home_movies_text.setText("Videos");
		
		// The grid is bound to StoredObjects.maintnews_list, so the tapped position follows that
		// list's order and is passed on as page_position.
		gridvwlist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				fragmentcallingmethod(position,
						new SideMenuMainNewsViewpager());

			}
		});

		listview_bullets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				fragmentcallingmethod(position,
						new SideMenuLatestNewsViewpager());

			}
		});
		// What this position refers to depends on which task set the adapter last: video_list from
		// the home or video tasks, or cinemanews_list and TeluguFeedArraylist from the other
		// tasks.
		listview_imgtext.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				fragmentcallingmethod(position,
						new SideMenuVideoClassNavigationNew());

			}
		});
		
		home_teenmaar_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				fragmentcallingmethod(position,
						new SideTeenmaarVideoViewPager());

			}
		});

		// Sets the shared listcount to 1 before opening InnerFeedPage with position 0; this bundle
		// carries only page_position, not the page_type and cat_id that fragmentcalling supplies.
		home_more_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StoredObjects.listcount = 1;
				fragmentcallingmethod(0,
						new InnerFeedPage());
			}
		});
	}

	/**
	 * Swaps frame_container for the given fragment under the back stack name "my_fragment" and
	 * passes the tapped position as page_position. Arguments are attached before commit(), so they
	 * are in place when the fragment is created.
	 */
	public void fragmentcallingmethod(int position, Fragment object) {
		
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		Fragment currentFrag = fragmentManager.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container, object);
		fragmentTransaction.addToBackStack("my_fragment");
		Bundle bundle12 = new Bundle();
		bundle12.putInt("page_position", position);
		// set Fragmentclass Arguments
		object.setArguments(bundle12);
		fragmentTransaction.commit();

	}
	
	/**
	 * Same transaction as fragmentcallingmethod but with no arguments, so the target fragment gets
	 * no page_position.
	 */
	public void fragmntcallingmethod(Fragment object) {
		
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		Fragment currentFrag = fragmentManager.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container, object);
		fragmentTransaction.addToBackStack("my_fragment");
		
		fragmentTransaction.commit();

	}

	/**** Set ListView Height based on children ****/
	public static boolean setListViewHeightBasedOnItems(ListView listView) {

		// The cast means the list must use a Customadapter, or a ClassCastException is thrown; a
		// list with no adapter returns false and keeps its size.
		Customadapter listAdapter = (Customadapter) listView.getAdapter();
		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();

			// Get total height of all items.
			int totalItemsHeight = 0;
			// Each row is built fresh with getView (no recycled view) and measured at most 500dp
			// wide with unbounded height. For example, a density of 2.0 gives a limit of 1000 px.
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				View item = listAdapter.getView(itemPos, null, listView);
				float px = 500 * (listView.getResources().getDisplayMetrics().density);
				item.measure(MeasureSpec.makeMeasureSpec((int) px,
						MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED));
				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight()
					* (numberOfItems - 1);

			// Get padding
			int totalPadding = listView.getPaddingTop()
					+ listView.getPaddingBottom();

			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Example: three rows of 100 px, a 2 px divider and 8 px top and bottom padding give
			// 300 + 2×2 + 16 = 320 px, tall enough that the list needs no scrolling of its own.
			params.height = totalItemsHeight + totalDividersHeight
					+ totalPadding;
			listView.setLayoutParams(params);
			// requestLayout makes the new height take effect on the next layout pass.
			listView.requestLayout();

			return true;

		} else {
			return false;
		}

	}

	/**
	 * Posts cat=1 and pg_num=1 to innerfeed_url, fills maintnews_list, the grid and the SideMenu
	 * ticker, then starts GetLatestVideos.
	 */
	public class GetLatestNewsData extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}

		@Override
		protected String doInBackground(String... arg0) {

			try {

				StoredObjects.getsaveddata(getActivity(), "language");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				nameValuePairs.add(new BasicNameValuePair("cat", "1"));
				nameValuePairs.add(new BasicNameValuePair("pg_num", "1"));
				// If one of the caught network or encoding exceptions is thrown, strResult keeps
				// its initial "" and that is returned; other exceptions are not caught here.
				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url,
						nameValuePairs);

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
		protected void onPostExecute(String result) {
			// The progress bar is closed only for a non-null result; a null result becomes "", and
			// new JSONObject("") throws a JSONException that the outer catch logs.
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try {

				String scrolltext = "";
				JSONObject jsonObject;
				if (result == null) {
					result = "";
				}
				jsonObject = new JSONObject(result);
				// getString turns a numeric 200 into "200" as well, so either a string or a number
				// status passes this check.
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {

					String NewsResult = jsonObject.getString("result");

					StoredObjects.maintnews_list = JsonParsing
							.getFeedJsonData_home(NewsResult);

					// Join the headlines for the scrolling ticker
					try {
						// Example: titles "A" and "B" give "A  |  B  |  ", with the separator
						// after every title, the last one included.
						for (int i = 0; i < StoredObjects.maintnews_list.size(); i++) {
							scrolltext = scrolltext
									+ StoredObjects.maintnews_list.get(i).feed_Titel
									+ "  |  ";
						}
						// Has its own catch so a failure while setting the ticker does not stop
						// the sections and grid below from showing.
						SideMenu.text_scroll_value.setText(scrolltext);
					} catch (Exception e) {
					}

					mainnews_layout.setVisibility(View.VISIBLE);
					home_mainnews_text.setVisibility(View.VISIBLE);
					cinema_layout.setVisibility(View.VISIBLE);
					teenmaar_layout.setVisibility(View.VISIBLE);

					gridvwlist.setAdapter(new Customadapter(
							getActivity(), StoredObjects.maintnews_list,
							"mainnews"));

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Outside the parsing try, so GetLatestVideos starts whether or not this response was
			// usable.
			try {
				new GetLatestVideos().execute();
			} catch (Exception e) {
			}

		}
	}

	
	/**
	 * Fetches the combined home data by posting no parameters to homepage_url, and does not chain
	 * any further task.
	 */
	public class GetLatestNewsData123 extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}

		@Override
		protected String doInBackground(String... arg0) {

			try {

				StoredObjects.getsaveddata(getActivity(), "language");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				// The list is left empty, so the request carries no form fields.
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
		protected void onPostExecute(String result) {
				if (result != null) {
					ProgressBar_class.Progressbarcancel(getActivity());
				}
			try {

				JSONObject jsonObject;
				if (result == null) {
					result = "";
				}
				jsonObject = new JSONObject(result);
				// getString throws if "a", "b" or "c" is missing; those reads come before the
				// visibility calls, so a missing key leaves every section hidden.
				if (jsonObject.getString("status").equalsIgnoreCase("200")
						) {
					String maintnews_result = jsonObject.getString("a");
					String teenmaarvideos_result = jsonObject.getString("c");
					String videos_result = jsonObject.getString("b");
					mainnews_layout.setVisibility(View.VISIBLE);
					home_mainnews_text.setVisibility(View.VISIBLE);
					cinema_layout.setVisibility(View.VISIBLE);
					teenmaar_layout.setVisibility(View.VISIBLE);
					
					
					// If one of these parse calls throws, the sections are already visible but the
					// adapters below are not set, so they keep their previous contents.
					StoredObjects.maintnews_list = JsonParsing
							.getFeedJsonData_home(maintnews_result);
					
					StoredObjects.teenmaarvideo_list = JsonParsing
							.getVideosJsonData__hometeenamr(teenmaarvideos_result);
					
					StoredObjects.video_list = JsonParsing
							.getVideosJsonData__homevideo(videos_result);

				
					gridvwlist.setAdapter(new Customadapter(
							getActivity(), StoredObjects.maintnews_list,
							"mainnews"));
					// The image-and-text list shows the video list parsed from "b" here.
					listview_imgtext.setAdapter(new Customadapter(
							getActivity(), StoredObjects.video_list,
							"feednewvideos"));
					teenmaar_layout.setVisibility(View.VISIBLE);
					
						// The teenmaar list keeps this adapter in the field so a later task can
						// replace it.
						adapter = new Customadapter(
								getActivity(),
								StoredObjects.teenmaarvideo_list, "feednew");
						home_teenmaar_listview.setAdapter(adapter);
					
					

				}

			
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Posts lng=telugu to homepage_url and binds the "News" result to the grid, together with
	 * lists held in StoredObjects for the other two lists.
	 */
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}

		@Override
		protected String doInBackground(String... arg0) {

			try {

				String lanstr = StoredObjects.getsaveddata(getActivity(),
						"language");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				// Both branches add the same parameter, so the request is the same whatever the
				// saved language.
				if (lanstr.equalsIgnoreCase("on")) {
					nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));

					strResult = HttpPostClass.PostMethod(
							StoredUrls.homepage_url, nameValuePairs);
				} else {
					nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));

					strResult = HttpPostClass.PostMethod(
							StoredUrls.homepage_url, nameValuePairs);
				}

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
		protected void onPostExecute(String result) {
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try {

				JSONObject jsonObject;
				if (result == null) {
					result = "";
				}

				jsonObject = new JSONObject(result);
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {

					// Only "News" is read; the response's status and "News" keys are all this task
					// needs.
					String NewsResult = jsonObject.getString("News");

					StoredObjects.HomeFeedArraylist = JsonParsing
							.getHomeFeedJsonData(NewsResult);

					// cinemanews_list and latestnews_list are not filled by this task, so these
					// lists show whatever StoredObjects already holds.
					adapter = new Customadapter(getActivity(),
							StoredObjects.cinemanews_list, "feednew");
					listview_imgtext.setAdapter(adapter);

					gridvwlist.setAdapter(new Customadapter(getActivity(),
							StoredObjects.HomeFeedArraylist, "mainnews"));
					listview_bullets.setAdapter(new Customadapter(getActivity(),
							StoredObjects.latestnews_list, "latestnews"));
					// Called on the adapter that was just attached; it redraws the image-and-text
					// list from the current contents of cinemanews_list.
					adapter.notifyDataSetChanged();

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Requests a category page from innerfeed_url, choosing the category by saved language, and on
	 * success binds it and chains GetTeenmarData.
	 */
	public class GetCinemaNewsData extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}

		@Override
		protected String doInBackground(String... arg0) {

			try {

				String lanstr = StoredObjects.getsaveddata(getActivity(),
						"language");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				if (lanstr.equalsIgnoreCase("on")) {
					// The category text is URL-encoded as UTF-8 before being added, so the pair
					// carries the percent-encoded form.
					String selectedterm = URLEncoder.encode("సినిమా/వార్తలు",
							"UTF-8");
					nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
					nameValuePairs.add(new BasicNameValuePair("cat",
							selectedterm));
				} else {
					// Any saved value other than "on" requests the English category "cinema-2".
					nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
					nameValuePairs
							.add(new BasicNameValuePair("cat", "cinema-2"));
				}

				// pg_num comes from the static startpage, so after onCreateView it is 1.
				nameValuePairs.add(new BasicNameValuePair("pg_num", ""
						+ startpage));
				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url,
						nameValuePairs);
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
		protected void onPostExecute(String result) {
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try {

				JSONObject jsonObject;
				if (result == null) {
					result = "";
				}

				jsonObject = new JSONObject(result);
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {

					String NewsResult = jsonObject.getString("result");

					StoredObjects.TeluguFeedArraylist = JsonParsing
							.getFeedJsonData(NewsResult);

					// Only this section is shown again; the grid and the other lists are left as
					// they were.
					cinema_layout.setVisibility(View.VISIBLE);

					adapter = new Customadapter(getActivity(),
							StoredObjects.TeluguFeedArraylist, "feednew");
					listview_imgtext.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// Inside the status check, so GetTeenmarData runs only after a response with
					// status 200.
					new GetTeenmarData().execute();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Posts cat=1591, lng=others and the current page to innerfeed_url and binds video_list to the
	 * image-and-text list.
	 */
	public class GetLatestVideos extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}

		@Override
		protected String doInBackground(String... arg0) {

			try {

				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				
					nameValuePairs.add(new BasicNameValuePair("cat",
							"1591"));
					nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				

				nameValuePairs.add(new BasicNameValuePair("pg_num", ""
						+ startpage));
				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url,
						nameValuePairs);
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
		protected void onPostExecute(String result) {
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try {

				JSONObject jsonObject;
				if (result == null) {
					result = "";
				}

				jsonObject = new JSONObject(result);
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {

					String NewsResult = jsonObject.getString("result");

					// The adapter below is built on StoredObjects.video_list; no value returned by
					// this call is kept here.
					JsonParsing.getVideosJsonData__(NewsResult);

				
					

					listview_imgtext.setAdapter(new Customadapter(getActivity(),
							StoredObjects.video_list, "feednewvideos"));
				}
				// Runs for any parsed response, with or without status 200, but not if the JSON
				// could not be parsed or had no status, since the exception skips it.
				new GetTeenmarData().execute();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Posts cat=16, lng=others and the current page to innerfeed_url and fills the teenmaar list;
	 * it is the last task in both chains.
	 */
	public class GetTeenmarData extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}

		@Override
		protected String doInBackground(String... arg0) {

			try {

				// The saved language is read, but the parameters below are the same for every
				// language.
				String lanstr = StoredObjects.getsaveddata(getActivity(),
						"language");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				
					nameValuePairs.add(new BasicNameValuePair("cat",
							"16"));
					nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				

				nameValuePairs.add(new BasicNameValuePair("pg_num", ""
						+ startpage));
				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url,
						nameValuePairs);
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
		protected void onPostExecute(String result) {
			// Each task opens its own progress bar in onPreExecute and closes it here, so a chain
			// shows and hides one bar per step.
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try {

				JSONObject jsonObject;
				if (result == null) {
					result = "";
				}

				jsonObject = new JSONObject(result);
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {

					String NewsResult = jsonObject.getString("result");

					// Replaces the teenmaar list that GetLatestNewsData123 may have filled from
					// key "c", so whichever task finishes last decides what the list shows.
					StoredObjects.teenmaarvideo_list = JsonParsing
							.getVideosJsonData__hometeenamr(NewsResult);
					
					teenmaar_layout.setVisibility(View.VISIBLE);

						adapter = new Customadapter(
								getActivity(),
								StoredObjects.teenmaarvideo_list, "feednew");
						home_teenmaar_listview.setAdapter(adapter);
						// The adapter was just attached, so this call only asks the list to redraw
						// from the current teenmaarvideo_list.
						adapter.notifyDataSetChanged();
					

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
