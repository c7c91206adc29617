/*
 * Shows the shared video list in a pager, starting at a page position passed in the arguments, and
 * fetches more videos when the user reaches the last loaded one. A page-change listener and the
 * right button both lead into getnewsloading, which checks whether the current item is the last
 * index of StoredObjects.video_list. In that case, if the network is up, it increments
 * SideMenuVideoClass.startpage and runs GetTeluguFeedData. That task posts the page number and
 * category, hands the result to JsonParsing, then refreshes the pager adapter. If the request
 * fails, the task rolls back startpage.
 */
package com.drarenix.viewpagers;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.drarenix.R;
import com.drarenix.custom.CustomListAdapter;
import com.drarenix.custom.MyViewPagerAdapter;
import com.drarenix.home.SideMenuVideoClass;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.storedobject.Dumpdata;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SideMenuVideoClassNavigation extends Fragment {
	/**
	 * Static, so it refers to the pager of the most recently created view; the task's error toast
	 * takes its context from here.
	 */
	public static ViewPager newsviewpager;
	MyViewPagerAdapter myViewPagerAdapter;
	ListView latestnewslist;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	ImageView newsdetails_right_btn, newsdetails_left_btn;
	/**
	 * Starting page index from the "page_position" argument; stays 0 when there are no arguments.
	 */
	int pos;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container,
				false);
		// Records which screen is current in a shared static field.
		StoredObjects.class_hintname = "sidevideoview";
		// Views and listeners must be bound before the adapter is set and the position restored
		// below.
		initialization(rootView);
		try {

			Bundle args = getArguments();
			if (args != null) {
				pos = args.getInt("page_position", 0);
			}
			// The adapter first resets to item 0; a pos past the end of video_list is then clamped
			// by ViewPager to the last item. Landing on the last item can fire onPageSelected and
			// start a fetch straight away.
			ViewPagerAdapter();
			newsviewpager.setCurrentItem(pos);
		} catch (Exception e) {
		}

		return rootView;
	}

	private void initialization(View res) {
		newsviewpager = (ViewPager) res.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView) res.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) res
				.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) res
				.findViewById(R.id.newsdetails_right_btn);

		// Ten entries that all carry the same heading text; they back the side list only, not the
		// pager.
		for (int i = 0; i < 10; i++) {
			Dumpdata dumpdata = new Dumpdata();
			dumpdata.newsheading = "news title";
			newslist.add(dumpdata);
		}

		latestnewslist.setAdapter(new CustomListAdapter(getActivity(),
				newslist, "latestnewsheadings"));

		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				try {
					// On the first page, going left leaves this fragment instead of moving.
					if (newsviewpager.getCurrentItem() == 0) {

						getFragmentManager().popBackStack();
					} else {
						newsviewpager.setCurrentItem(newsviewpager
								.getCurrentItem() - 1);
					}

				} catch (Exception e) {
				}

			}
		});
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				try {
					// ViewPager clamps this to the last item, and no page change fires then, so
					// only then is the load check run directly.
					int current = newsviewpager.getCurrentItem();
					newsviewpager.setCurrentItem(current + 1);

					if (newsviewpager.getCurrentItem() == current) {
						getnewsloading();
					}
				} catch (Exception e) {
				}

			}
		});

		// Every page selection runs the last-item check, so swiping onto the final loaded video
		// starts the next fetch.
		newsviewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageSelected(int arg0) {

						getnewsloading();
					}

					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}
				});
	}

	/**
	 * Acts only when the current item is the last index; e.g. with 20 videos only item 19
	 * qualifies. Each qualifying call while connected increments startpage once and starts one
	 * task.
	 */
	public void getnewsloading() {

		// Load the next page once the last loaded video is shown
		if ((StoredObjects.video_list.size() - 1) == (newsviewpager
				.getCurrentItem())) {

			if (InterNetChecker.isNetworkAvailable(getActivity())) {
				// Advances only when the request is sent.
				SideMenuVideoClass.startpage++;
				new GetTeluguFeedData().execute();
			} else {
				// Without a network, startpage is left unchanged and only a toast is shown.
				Toast.makeText(getActivity(), "No InterNet..",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The adapter is given the shared list itself, so the pager shows whatever that list holds
	 * when notifyDataSetChanged is called.
	 */
	private void ViewPagerAdapter() {
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),
				StoredObjects.video_list, "videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}

	/**
	 * The progress bar spans the request, shown in onPreExecute and dismissed in onPostExecute.
	 */
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		/**
		 * Stays empty if the post throws one of the caught exceptions, so parsing fails in
		 * onPostExecute.
		 */
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				// Sends a fixed "lng", the category of the entry at StoredObjects.listcount, and
				// the already incremented page number.
				List nameValuePairs = new ArrayList(2); // Post Method Parameters
				nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				nameValuePairs.add(new BasicNameValuePair("cat",
						StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink));

				nameValuePairs.add(new BasicNameValuePair("pg_num", "" + SideMenuVideoClass.startpage));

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

			ProgressBar_class.Progressbarcancel(getActivity());

			JSONObject jsonRootObject;
			try {
				// A null result becomes "", which JSONObject rejects, so it ends in the catch
				// block like any other failure.
				if (result == null) {
					result = "";
				}

				jsonRootObject = new JSONObject(result);

				String status = jsonRootObject.getString("status");

				// Only status "200" (in any case) loads data; any other status leaves the list and
				// startpage as they are, with no message.
				if (status.equalsIgnoreCase("200")) {
					JsonParsing.getVideosJsonData__latestvideo(jsonRootObject
							.getString("result"));
					myViewPagerAdapter.notifyDataSetChanged();
				} 
			} catch (Exception e) {
				e.printStackTrace();
				// Undoes the increment from getnewsloading; e.g. a failed request for page 3 sets
				// startpage back to 2, so the next trigger asks for page 3 again.
				SideMenuVideoClass.startpage--;
				Toast.makeText(newsviewpager.getContext(), "Unable to get data....",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
