/*
 * Shows one category's items as a paged pull-to-load list and fetches each page from the server in
 * the background. On creation it empties the shared static item lists in StoredObjects and resets
 * the static page counter to 1. It then reads the category type from the selected category's link
 * and binds an adapter to the matching list. Each request posts the category id and page number,
 * and a "200" status hands the "result" JSON to JsonParsing before the adapter is refreshed.
 * Loading more advances the counter, a failed response steps it back, and tapping an item replaces
 * the main container with a detail fragment.
 */
package com.drarenix.categoryfragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drarenix.R;
import com.drarenix.custom.Customadapter;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;
import com.drarenix.view.XListView;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class InnerFeedPage extends Fragment implements XListView.IXListViewListener {

	String[] categoryParts;
	String categoryImageLink;
	/**
	 * Static, so every instance shares one page number. It is sent as "pg_num" and reset to 1
	 * whenever a view is created.
	 */
	public static int startpage = 1;
	XListView newsfeed_listview;
	Customadapter adapter;

	public Handler mHandler;
	Bundle bundle = null;
	String cat_id;
	String final_category_id;
	String page_type;
	InterstitialAd mInterstitialAd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.innerpages_view, container, false);
		// The lists are static and shared, so they are emptied before the adapter binds to one of
		// them, and each visit starts from an empty page 1.
		StoredObjects.TeluguFeedArraylist.clear();
		StoredObjects.gallery_list.clear();
		StoredObjects.video_list.clear();
		startpage = 1;

		// StoredObjects.listcount indexes the category the user picked. This must run before
		// Initilization, which reads categoryParts[0].
		categoryImageLink = StoredObjects.Categoriesarray
				.get(StoredObjects.listcount).cat_imagelink;
		categoryParts = categoryImageLink.split("%@");

		// This is only the default request id. It is replaced by the "cat_id" argument when
		// one is given.
		final_category_id = StoredObjects.Categoriesarray
				.get(StoredObjects.listcount).cat_imagelink;
		Log.i("checked_value:-", "checked_value:--" + categoryImageLink
				+ "<><><>" + categoryParts + "<><><>" + final_category_id);

		Initilization(view);

		// Arguments are read after the click listener is installed. That works because the
		// listener reads page_type and final_category_id from fields at click time.
		bundle = getArguments();
		try {
			Log.i("hos_id", "hos_id:--" + bundle);
			if (bundle != null) {
				page_type = bundle.getString("page_type");
				cat_id = bundle.getString("cat_id");
				if (cat_id != null)
					final_category_id = cat_id;
			}
		} catch (Exception e) {
		}
		// The first load starts only after the arguments have settled final_category_id, because
		// the request sends that id.
		dataloadmethod();
		return view;

	}

	/**
	 * When offline it shows a toast and starts no request, and the page counter is left unchanged
	 * here.
	 */
	public void dataloadmethod() {
		if (InterNetChecker.isNetworkAvailable(getActivity())) {
			new GetTeluguFeedData().execute();
		} else {
			Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void Initilization(View view) {
		newsfeed_listview = (XListView) view
				.findViewById(R.id.newsfeed_listview);
		newsfeed_listview.setPullLoadEnable(true);
		newsfeed_listview.setXListViewListener(this);
		mHandler = new Handler();
		// The three video-style types share video_list in "feednew" mode, gallery uses
		// gallery_list, and every other type uses the general feed list. The click handler below
		// repeats the same branch order so a tap opens the viewer for the list actually shown.
		if (categoryParts[0].equalsIgnoreCase("gallery")) {
			adapter = new Customadapter(getActivity(),
					StoredObjects.gallery_list, "gallery_list");
			newsfeed_listview.setAdapter(adapter);
		} else if (categoryParts[0].equalsIgnoreCase("videos")) {
			adapter = new Customadapter(getActivity(),
					StoredObjects.video_list, "feednew");
			newsfeed_listview.setAdapter(adapter);
		} else if (categoryParts[0].equalsIgnoreCase("teenmaar-news-2")) {
			adapter = new Customadapter(getActivity(),
					StoredObjects.video_list, "feednew");
			newsfeed_listview.setAdapter(adapter);
		} else if (categoryParts[0].equalsIgnoreCase("bithiri-sathi")) {
			adapter = new Customadapter(getActivity(),
					StoredObjects.video_list, "feednew");
			newsfeed_listview.setAdapter(adapter);
		} else {
			adapter = new Customadapter(getActivity(),
					StoredObjects.TeluguFeedArraylist, "feednew");
			newsfeed_listview.setAdapter(adapter);
		}

		newsfeed_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (categoryParts[0].equalsIgnoreCase("gallery")) {
							fragmentcallingmethod(position,
									new PhotoGalleryThumbnail());
						} else if (categoryParts[0].equalsIgnoreCase("videos")) {
							fragmentcallingmethod(position,
									new VideoViewpagerClass());
						} else if (categoryParts[0]
								.equalsIgnoreCase("teenmaar-news-2")) {
							fragmentcallingmethod(position,
									new VideoViewpagerClass());
						} else if (categoryParts[0]
								.equalsIgnoreCase("bithiri-sathi")) {
							fragmentcallingmethod(position,
									new VideoViewpagerClass());
						} else {
							fragmentcallingmethod_new(position,
									new NewDetailsView(), page_type,
									final_category_id);
						}

					}
				});
	}

	/**
	 * The target replaces whatever is in frame_container and is pushed on the back stack, so Back
	 * returns to this list. Arguments are attached before commit so the new fragment receives
	 * "page_position" when it is created.
	 */
	public void fragmentcallingmethod(int position, Fragment defaultfragment) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		String fragmentTag = "fragment_test";
		Fragment frag = fm.findFragmentByTag(fragmentTag);
		ft.replace(R.id.frame_container, defaultfragment);
		ft.addToBackStack("my_fragment");

		Bundle args = new Bundle();
		args.putInt("page_position", position);
		defaultfragment.setArguments(args);

		ft.commit();
	}

	/**
	 * Also passes page_type and the resolved category id, so the detail view gets the same request
	 * context as this list.
	 */
	public void fragmentcallingmethod_new(int position,
			Fragment defaultfragment, String page_type, String cat_id) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		String fragmentTag = "fragment_test";
		Fragment frag = fm.findFragmentByTag(fragmentTag);
		ft.replace(R.id.frame_container, defaultfragment);
		ft.addToBackStack("my_fragment");
		Bundle args = new Bundle();
		args.putInt("page_position", position);
		args.putString("page_type", page_type);
		args.putString("cat_id", cat_id);
		defaultfragment.setArguments(args);

		ft.commit();
	}

	/**
	 * onPreExecute shows the progress bar on the UI thread, doInBackground posts the request off
	 * it, and onPostExecute hides the bar and parses the reply back on the UI thread.
	 */
	public class GetTeluguFeedData extends
			AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}


		@Override
		protected String doInBackground(String... params) {
			try {
				// Two form fields, "cat" and "pg_num". For example, page 3 of category id "12"
				// posts cat=12 and pg_num=3.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				nameValuePairs.add(new BasicNameValuePair("cat",
						final_category_id));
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
			// If one of the caught exceptions occurs, the initial empty string is returned.
			// onPostExecute then fails to parse it and takes the error path.
			return strResult;

		}

		@Override
		protected void onPostExecute(String strResult) {
			// The progress bar is hidden before parsing, so it closes on success and on failure
			// alike.
			ProgressBar_class.Progressbarcancel(getActivity());
			try {
				JSONObject json_data = null;
				// Every branch expects the envelope {"status": ..., "result": ...} and compares
				// status with "200" ignoring case. A different status changes nothing: no toast,
				// and the page counter stays advanced. A missing key throws into the catch below.
				if (categoryParts[0].equalsIgnoreCase("gallery")) {
					// A null result is turned into "", so new JSONObject throws. The catch below
					// absorbs it, the list stays unchanged and the page counter steps back.
					if (strResult == null) {
						strResult = "";
					}
					json_data = new JSONObject(strResult);
					String status = json_data.getString("status");
					if (status.equalsIgnoreCase("200")) {
						JsonParsing.getGalleryJsonData__(json_data
								.getString("result"));
						adapter.notifyDataSetChanged();
					}

				} else if (categoryParts[0].equalsIgnoreCase("videos")) {
					if (strResult == null) {
						strResult = "";
					}
					json_data = new JSONObject(strResult);
					String status = json_data.getString("status");
					if (status.equalsIgnoreCase("200")) {
						JsonParsing.getVideosJsonData__(json_data
								.getString("result"));
						adapter.notifyDataSetChanged();
					}
				} else if (categoryParts[0].equalsIgnoreCase("teenmaar-news-2")) {
					if (strResult == null) {
						strResult = "";
					}
					json_data = new JSONObject(strResult);
					String status = json_data.getString("status");
					if (status.equalsIgnoreCase("200")) {
						JsonParsing.getVideosJsonData__(json_data
								.getString("result"));
						adapter.notifyDataSetChanged();
					}
				} else if (categoryParts[0].equalsIgnoreCase("bithiri-sathi")) {
					if (strResult == null) {
						strResult = "";
					}
					json_data = new JSONObject(strResult);
					String status = json_data.getString("status");
					if (status.equalsIgnoreCase("200")) {
						JsonParsing.getVideosJsonData__(json_data
								.getString("result"));
						adapter.notifyDataSetChanged();
					}
				} else {
					if (strResult == null) {
						strResult = "";
					}
					json_data = new JSONObject(strResult);
					String status = json_data.getString("status");
					if (status.equalsIgnoreCase("200")) {
						JsonParsing.getFeedJsonData__(json_data
								.getString("result"));
						adapter.notifyDataSetChanged();
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				// Undoes the increment from onLoadMore, so the next load-more asks for the same
				// page again. If the very first load fails, the counter drops from 1 to 0, and the
				// next load-more raises it back to 1.
				startpage--;
				// Uses the list view's context for the toast instead of getActivity().
				Toast.makeText(newsfeed_listview.getContext(), "Unable to get data....",
						Toast.LENGTH_SHORT).show();
			}
		}
	}


	@SuppressWarnings("deprecation")
	private void onLoad() {
		newsfeed_listview.stopRefresh();
		newsfeed_listview.stopLoadMore();
		// Sets the fixed label text that the list shows as its last refresh time.
		newsfeed_listview.setRefreshTime("刚刚");
	}

	
	@Override
	public void onLoadMore() {
		// Waits 2000 ms on the UI-thread handler before requesting the next page, unless the
		// screen was left meanwhile. The page only advances when online. onLoad runs as soon as
		// the task starts, not when it finishes.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skips the work once the fragment is detached, because getActivity() and the list
				// would no longer be usable.
				if (!isAdded()) {
					return;
				}
				if (InterNetChecker.isNetworkAvailable(getActivity())) {
					startpage++;
				}
				dataloadmethod();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onRefresh() {

	}

	
	/**
	 * The listener shows the ad as soon as it finishes loading, so it appears without any further
	 * call.
	 */
	public void callingfullpageadd() {

		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(getActivity().getString(R.string.interstitial_full_screen));
				AdRequest adRequest = new AdRequest.Builder().build();

				mInterstitialAd.loadAd(adRequest);
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						showInterstitial();
					}
				});
	}
	/**
	 * Shows the ad only if it is loaded, so a call made before loading finishes does nothing.
	 */
	private void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}


}
