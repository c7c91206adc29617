/*
 * A fragment that pages through StoredObjects.teenmaarvideo_list with a MyViewPagerAdapter in
 * videoview mode, beside a list of ten placeholder headlines. When the last page is reached, by
 * swiping or by the right arrow, getnewsloading requests the next feed page through
 * GetTeluguFeedData. The request uses the shared InnerFeedPage.startpage counter and parameters
 * taken from the StoredObjects.Categoriesarray entry at listcount. On a status of 200 the response
 * is parsed into the shared list, the adapter is rebuilt and the pager jumps back into the list. A
 * parse failure steps the counter back so a later attempt asks for the same page.
 */
package com.drarenix.categoryfragments;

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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TeenmaarVideoViewPager extends Fragment {
	MyViewPagerAdapter myViewPagerAdapter;
	ImageView newsdetails_left_btn, newsdetails_right_btn;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initialization assigns newsviewpager, which ViewPagerAdapter needs, and the adapter must
		// be set before the start page from the arguments is applied.
		View view = inflater.inflate(R.layout.newsdetails, container, false);
		initialization(view);
		ViewPagerAdapter();
		Bundle args = getArguments();

		if (args != null) {
			int pos = args.getInt("page_position", 0);
			try {
				newsviewpager.setCurrentItem(pos);
			} catch (Exception e) {
			}
		}
		return view;
	}

	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();

	ViewPager newsviewpager;
	ListView latestnewslist;

	private void initialization(View view) {
		newsviewpager = (ViewPager) view.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView) view.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) view
				.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) view
				.findViewById(R.id.newsdetails_right_btn);
		// Ten placeholder entries, each headed "news title", fill the headlines list.
		for (int i = 0; i < 10; i++) {
			Dumpdata du = new Dumpdata();
			du.newsheading = "news title";
			newslist.add(du);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist,
				"latestnewsheadings"));
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// On the first page the back arrow pops the back stack; otherwise it steps
					// back one page.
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
					int current = newsviewpager.getCurrentItem();
					newsviewpager.setCurrentItem(current + 1);
					// Pressing right on the last item does not change the page, so onPageSelected
					// never fires. Only then does this call trigger the load.
					if (newsviewpager.getCurrentItem() == current) {
						getnewsloading();
					}
				} catch (Exception e) {
				}
			}
		});
		newsviewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {

						// Runs on every page change, but getnewsloading fetches only when the
						// selected page is the last one.
						getnewsloading();

					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});
	}

	public void getnewsloading() {
		// For example, with 20 items a fetch starts only on page 19; an empty list gives -1, which
		// no page index matches.
		if (StoredObjects.teenmaarvideo_list.size() - 1 == newsviewpager
				.getCurrentItem()) {
			// The shared page counter advances only when the request is sent.
			if (InterNetChecker.isNetworkAvailable(getActivity())) {
				InnerFeedPage.startpage++;
				new GetTeluguFeedData().execute();
			} else {
				Toast.makeText(getActivity(), "No InterNet..",
						Toast.LENGTH_SHORT).show();

			}

		}
	}

	/**
	 * Also called after each successful fetch, so the pager is rebuilt from the grown shared list
	 * and reset to page 0 before the caller moves it.
	 */
	private void ViewPagerAdapter() {
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),
				StoredObjects.teenmaarvideo_list, "videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}

	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		/**
		 * Stays empty when one of the caught exceptions stops the request.
		 */
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... paramas) {
			try {

				// The capacity is only a hint; up to three pairs end up in the list.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				// The image link is split on "%@"; for example "x%@english" sends lng=eng and
				// cat=news, while a second part other than telugu or english sends no lng at all.
				String cat_img[] = StoredObjects.Categoriesarray
						.get(StoredObjects.listcount).cat_imagelink.split("%@");
				if (cat_img.length > 1) {
					if (cat_img[1].equals("telugu")) {
						nameValuePairs.add(new BasicNameValuePair("lng",
								"telugu"));
					}
					if (cat_img[1].equals("english")) {
						nameValuePairs
								.add(new BasicNameValuePair("lng", "eng"));
					}
					nameValuePairs.add(new BasicNameValuePair("cat", "news"));
				} else {
					// With no separator, lng comes from cat_lng and cat is the link URL-encoded as
					// UTF-8, so a space becomes "+"; list position 1 sends cat=news instead.
					nameValuePairs.add(new BasicNameValuePair("lng",
							StoredObjects.Categoriesarray
									.get(StoredObjects.listcount).cat_lng));
					String encodedURL = URLEncoder.encode(
							StoredObjects.Categoriesarray
									.get(StoredObjects.listcount).cat_imagelink,
							"UTF-8");
					if (StoredObjects.listcount == 1) {
						nameValuePairs
								.add(new BasicNameValuePair("cat", "news"));
					} else {
						nameValuePairs.add(new BasicNameValuePair("cat",
								encodedURL));
					}
				}

				// Sends the page number as already advanced by getnewsloading.
				nameValuePairs.add(new BasicNameValuePair("pg_num",
						InnerFeedPage.startpage + ""));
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
		protected void onPostExecute(String results) {
			// strResult is the same value doInBackground returned as results.
			ProgressBar_class.Progressbarcancel(getActivity());
			// A null result becomes "", so new JSONObject throws and the catch below steps the
			// counter back.
			if (strResult == null) {
				strResult = "";
			}
			try {
				JSONObject jasonobj = new JSONObject(strResult);
				String status = jasonobj.getString("status");
				// Any other status leaves the list unchanged and the counter advanced, with no
				// message.
				if (status.equalsIgnoreCase("200")) {
					String result = jasonobj.getString("result");
					JsonParsing.getFeedJsonData__(result);
					ViewPagerAdapter();
					try {
						// With 20 items after parsing this selects page 10; ViewPager clamps a
						// negative index to 0.
						newsviewpager.setCurrentItem(StoredObjects.teenmaarvideo_list
								.size() - 10);
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Undoes the increment from getnewsloading, so the next attempt requests the same
				// page.
				InnerFeedPage.startpage--;
				Toast.makeText(newsviewpager.getContext(), "Unable to get data....",
						Toast.LENGTH_SHORT).show();
			}

		}

	}
}
