/*
 * Shows the latest videos as a swipeable pager and fetches the next server page when the user
 * reaches the last item. onCreateView inflates the layout, initialization wires the views, buttons
 * and page listener, and ViewPagerAdapter binds StoredObjects.video_list before the requested
 * start position is applied. getnewsloading runs after every page selection, or after a right tap
 * that cannot move. On the last item only, it advances the shared HoemPageVideoView.startpage and
 * starts GetTeluguFeedData. That task posts the page number, passes the result to JsonParsing,
 * refreshes the adapter, and rolls the counter back when parsing fails.
 */
package com.drarenix.home.viewpagers;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.drarenix.R;
import com.drarenix.SideMenu;
import com.drarenix.custom.CustomListAdapter;
import com.drarenix.custom.MyViewPagerAdapter;
import com.drarenix.home.HoemPageVideoView;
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

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HomeVideoLatestVideoViewpager extends Fragment {
    /**
     * Ten placeholder rows built in initialization; they feed only the side headings list, never
     * the pager.
     */
    ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
    /**
     * Start position taken from the "page_position" argument; it stays 0 when no arguments were
     * given.
     */
    int pos;
	ListView latestnewslist;
	ImageView newsdetails_left_btn, newsdetails_right_btn;
	/**
	 * Static, so it holds the pager of whichever instance ran initialization last; the buttons,
	 * getnewsloading and the task's toast all reach the pager through this field.
	 */
	public static ViewPager newsviewpager;
	MyViewPagerAdapter myViewPagerAdapter;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.newsdetails, container, false);
        StoredObjects.class_hintname ="HomeVideoLatestVideoViewpager";
		// Must run first: it finds the pager and attaches the page listener before any adapter or
		// position is set.
		initialization(v);
		try {
			Bundle args = getArguments();
			if (args != null) {
				pos = args.getInt("page_position", 0);
			}
			// Any exception from reading arguments or binding the adapter is swallowed, and the
			// inflated view is still returned.
			ViewPagerAdapter();
			// The listener is already attached, so a move to a different position goes through
			// onPageSelected and its load check; ViewPager clamps a position past the end to the
			// last item.
			newsviewpager.setCurrentItem(pos);
		} catch (Exception e) {
		}
		return v;

	}

	private void initialization(View view) {
		newsviewpager = (ViewPager) view.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView) view.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) view.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) view.findViewById(R.id.newsdetails_right_btn);
		for (int i = 0; i < 10; i++) {
			Dumpdata newsdetailsview = new Dumpdata();
			newsdetailsview.newsheading = "news title";
			newslist.add(newsdetailsview);
		}
		CustomListAdapter adapter = new CustomListAdapter(getActivity(), newslist, "latestnewsheadings");
		latestnewslist.setAdapter(adapter);
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// On the first page the left button leaves the screen by popping the fragment
					// back stack instead of moving.
					if (newsviewpager.getCurrentItem() == 0) {
						getFragmentManager().popBackStack();

					} else {
						newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() - 1);
					}
				} catch (Exception e) {

				}
			}
		});
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int current = newsviewpager.getCurrentItem();
					newsviewpager.setCurrentItem(current + 1);
                    // A move loads through onPageSelected. ViewPager keeps the item within the
                    // adapter's range, so a tap on the last page stays put and asks for more here.
                    if (newsviewpager.getCurrentItem() == current) {
                        getnewsloading();
                    }
				} catch (Exception e) {

				}
			}
		});
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				try {
				// Analytics receives the selected video's title; a bad index or a failing call is
				// only logged, so the load check below still runs.
				SideMenu.addanalyticsdata(StoredObjects.video_list.get(index).feed_Titel);
					} catch (Exception e) {
					Log.i("","viewpager_position:--<>2<ERRR>2<>"+e);
				}
                getnewsloading();
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Loading starts only when the current item is the last of video_list. Example: with 10
	 * videos, item 9 equals 10 - 1 and fetches, while item 8 does nothing. An empty list gives -1,
	 * which no item equals.
	 */
	public void getnewsloading()
	{
		//if arraylist have last elements
		if (StoredObjects.video_list.size()-1 == newsviewpager.getCurrentItem()) {
			// This page counter is shared by all three video pagers. It advances only when a
			// request is sent.
			//  here internet checker methoded to check internet is available or not
			if (InterNetChecker.isNetworkAvailable(getActivity())) {
				// The increment comes before execute so that doInBackground reads the new value:
				// startpage 3 becomes 4, and pg_num "4" is sent.
				HoemPageVideoView.startpage++;
				new GetTeluguFeedData().execute();
			}
			// if internet is not there means
			else {
				Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}


	private void ViewPagerAdapter() {
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.video_list, "videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		// Resets to the first page; onCreateView then moves the pager to pos.
		newsviewpager.setCurrentItem(0);
	}


    /* get telugu inner feeed data data's*/
    public class GetTeluguFeedData extends AsyncTask<String, String, String> {
        /**
         * Starts empty, so after one of the caught network errors the task returns "" rather than
         * null.
         */
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                // These parameters are identical in all three video pagers; only the parser called
                // in onPostExecute differs.
                nameValuePairs.add(new BasicNameValuePair("lng", "others"));
                nameValuePairs.add(new BasicNameValuePair("cat", "videos"));
                nameValuePairs.add(new BasicNameValuePair("pg_num", "" + HoemPageVideoView.startpage));
                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);// post the url with namevalues array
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
                // The progress bar is closed only for a non-null result.
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                if (result == null) {
                    result = "";
                }
                // Null is turned into "", and empty text fails here into the catch, leaving the
                // list unchanged and the page to be asked for again.
                JSONObject jobject = new JSONObject(result);
                // A status other than "200" adds nothing and throws nothing, so startpage stays
                // advanced.
                if (jobject.getString("status").equalsIgnoreCase("200")) {
                    JsonParsing.getVideosJsonData__latestvideo(jobject.getString("result"));
                    myViewPagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Undoes the increment from getnewsloading, so the next visit to the last item
                // asks for the same page again: 4 drops back to 3 and is incremented to 4 on the
                // retry.
                HoemPageVideoView.startpage--;
                Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
