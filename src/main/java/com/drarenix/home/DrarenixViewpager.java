/*
 * Shows a swipeable pager of news details with left and right arrow buttons, and a list of
 * headings below it. The pager opens at the page_position argument, and when its current item is
 * the last index of StoredObjects.maintnews_list it raises the shared HomePage.startpage and posts
 * for that page of the news category. On success the pager adapter is told to redraw, and a failed
 * load lowers startpage again. The pager is held in a static field that each view creation
 * rebinds.
 */
package com.drarenix.home;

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

public class DrarenixViewpager extends Fragment {

    /**
     * Public and static, so it is reachable without an instance; each onCreateView rebinds it to
     * the newly inflated pager.
     */
    public static ViewPager newsviewpager;
    MyViewPagerAdapter myViewPagerAdapter;
    ArrayList<Dumpdata> newslist = new ArrayList<>();
    ImageView newsdetails_left_btn, newsdetails_right_btn;
    ListView latestnewslist;
    /**
     * Opening item taken from page_position, 0 when the argument is absent.
     */
    int pos;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newsdetails, container, false);
        StoredObjects.class_hintname = "SideMenuMainNewsViewpager";
        initialization(rootView);

        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                pos = bundle.getInt("page_position", 0);
                try {
                    // The pager has no adapter yet at this point; ViewPagerAdapter below sets one
                    // and applies pos again.
                    newsviewpager.setCurrentItem(pos);
                } catch (Exception e) {
                }

            }
            ViewPagerAdapter();
        } catch (Exception e) {

        }


        return rootView;
    }

    private void initialization(View rootView) {

        newsviewpager = (ViewPager) rootView.findViewById(R.id.newsviewpager);
        latestnewslist = (ListView) rootView.findViewById(R.id.latestnewslist);
        newsdetails_left_btn = (ImageView) rootView.findViewById(R.id.newsdetails_left_btn);
        newsdetails_right_btn = (ImageView) rootView.findViewById(R.id.newsdetails_right_btn);

        // The headings list always gets ten entries with the same fixed title, unrelated to any
        // fetched news.
        for (int i = 0; i < 10; i++) {
            Dumpdata dd = new Dumpdata();
            dd.newsheading = "news title";
            newslist.add(dd);
        }
        latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist, "latestnewsheadings"));
        newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // On the first item the left arrow leaves the screen by popping the back
                    // stack; on any other it steps back one, from 3 to 2 for example.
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
            public void onClick(View view) {
                try {

                    int current = newsviewpager.getCurrentItem();
                    newsviewpager.setCurrentItem(current + 1);
                    // A move fetches through onPageSelected; on the last item the pager stays put,
                    // so the tap itself asks for more.
                    if (newsviewpager.getCurrentItem() == current) {
                        getnewsloading();
                    }
                } catch (Exception e) {
                }
            }
        });
        newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Sends the title at the selected position for analytics; a position past the
                    // end of maintnews_list throws and is only logged, and the load check below
                    // still runs.
                    SideMenu.addanalyticsdata(StoredObjects.maintnews_list.get(position).feed_Titel);
                } catch (Exception e) {
                    Log.i("", "viewpager_position:--<>2<ERRR>2<>" + e);
                }
                getnewsloading();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Loads the next page when the current item is the last index of maintnews_list. For example,
     * with 10 items, reaching item 9 raises HomePage.startpage by one when a request is sent.
     */
    public void getnewsloading() {
        if (StoredObjects.maintnews_list.size() - 1 == newsviewpager.getCurrentItem()) {
            // Offline, startpage stays unchanged and only a toast is shown.
            if (InterNetChecker.isNetworkAvailable(getActivity())) {
                HomePage.startpage++;
                new GetLatestNewsData().execute();
            } else {
                Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void ViewPagerAdapter() {
        try {
            // Built over StoredObjects.recent_newslist; after the adapter is set, item 0 and then
            // pos are selected, and any exception here is ignored.
            myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.recent_newslist, "feedview_drarenix", "");
            newsviewpager.setAdapter(myViewPagerAdapter);
            newsviewpager.setCurrentItem(0);
            newsviewpager.setCurrentItem(pos);
        } catch (Exception e) {
        }
    }

    /**
     * Requests the page in HomePage.startpage of the news category and, on status "200", has the
     * pager redraw.
     */
    public class GetLatestNewsData extends AsyncTask<String, String, String> {
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        protected String doInBackground(String... urls) {
            try {
                // The saved language picks lng telugu for "on", in any letter case, and eng
                // otherwise.
                String languagavlue = StoredObjects.getsaveddata(getActivity(), "language");
                List<NameValuePair> params = new ArrayList<NameValuePair>(2);
                if (languagavlue.equalsIgnoreCase("on")) {
                    params.add(new BasicNameValuePair("lng", "telugu"));
                } else {
                    params.add(new BasicNameValuePair("lng", "eng"));
                }
                params.add(new BasicNameValuePair("cat", "news"));
                // Indexed by StoredObjects.listcount, which the home screen's more label sets to 1
                // before it opens the feed page.
                params.add(new BasicNameValuePair("lng", StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_lng));
                // The page raised by getnewsloading, so a startpage of 2 is sent as "2".
                params.add(new BasicNameValuePair("pg_num", "" + HomePage.startpage));
                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, params);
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
                if (result == null)
                    result = "";
                JSONObject jsonRootObject = new JSONObject(result);
                String status = jsonRootObject.getString("status");
                if (status.equalsIgnoreCase("200")) {

                    // The parse result is not assigned here; the redraw below shows whatever the
                    // pager adapter's list holds.
                    JsonParsing.getFeedJsonData_home_main(jsonRootObject.getString("result"));

                    myViewPagerAdapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
                // The page was not loaded, so the next reach of the last item asks for it again.
                HomePage.startpage--;
                // Only an exception reaches this block; a reply with any other status keeps
                // startpage raised.
                Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();

            }

        }
    }

}
