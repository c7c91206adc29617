/*
 * Shows the latest-news feed as a swipeable pager over StoredObjects.latestnews_list, next to a
 * side list of ten placeholder headings, and loads another page when the reader reaches the end.
 * onCreateView inflates the view, initialization hooks up the pager, list, buttons and page
 * listener, and ViewPagerAdapter attaches the shared list and moves to the page_position argument.
 * Landing on the final page, by swipe or by the right button, calls getnewsloading. It increments
 * HomePage.startpage, a counter shared with other screens, and launches GetLatestNewsData. The
 * task posts the language, the fixed category "news" and the page number, sends a status 200 reply
 * to JsonParsing and refreshes the pager, or rolls the counter back and shows a toast when an
 * exception occurs.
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
import com.drarenix.home.HomePage;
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

public class SideMenuLatestNewsViewpager extends Fragment {
    ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
    ListView latestnewslist;
    ImageView newsdetails_left_btn, newsdetails_right_btn;
    /**
     * Static and public, so the newest onCreateView overwrites it; the buttons, the page listener
     * and the task all act on that latest pager.
     */
    public static ViewPager newsviewpager;
    MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Target page from the page_position argument; defaults to 0 when the fragment has no
     * arguments.
     */
    int pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.newsdetails, container, false);
        // Stores this screen's name in the shared StoredObjects state.
        StoredObjects.class_hintname = "SideMenuLatestNewsViewpager";
        initialization(v);
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                pos = bundle.getInt("page_position", 0);
                try {
                    // At this point the pager has no adapter; ViewPagerAdapter sets pos again
                    // after attaching one.
                    newsviewpager.setCurrentItem(pos);
                } catch (Exception e) {
                }
            }
            // Called even when there are no arguments, with pos still 0; exceptions are swallowed
            // so the view is always returned.
            ViewPagerAdapter();
        } catch (Exception e) {

        }
        return v;
    }

    private void initialization(View v) {
        newsviewpager = v.findViewById(R.id.newsviewpager);
        latestnewslist = v.findViewById(R.id.latestnewslist);
        newsdetails_left_btn = v.findViewById(R.id.newsdetails_left_btn);
        newsdetails_right_btn = v.findViewById(R.id.newsdetails_right_btn);
        // The side list is filled with ten fixed "news title" rows rather than feed data.
        for (int i = 0; i < 10; i++) {
            Dumpdata d = new Dumpdata();
            d.newsheading = "news title";
            newslist.add(d);
        }
        latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist, "latestnewsheadings"));

        newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (newsviewpager.getCurrentItem() == 0) {
                        // At index 0 the left button closes this screen by popping the back stack.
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
                    // Advances one page (onPageSelected then runs the last-page check); on the
                    // last page the index stays put and the check runs here.
                    int current = newsviewpager.getCurrentItem();
                    newsviewpager.setCurrentItem(current + 1);
                    // For example, at index 6 of seven pages, asking for 7 leaves the index at 6,
                    // so the fetch check runs from here.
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
            public void onPageSelected(int i) {
                // Runs the end-of-list check on every page change, including changes made in code.
                getnewsloading();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
    /**
     * The fetch runs only when the current index equals size minus one; an empty list gives -1,
     * which the pager index never matches, so no request is made.
     */
    public void getnewsloading() {
        // On the last page, fetch the next page of the feed
        if (StoredObjects.latestnews_list.size() - 1 == newsviewpager.getCurrentItem()) {
            if (InterNetChecker.isNetworkAvailable(getActivity())) {
                // The counter is shared through HomePage and is incremented only when the request
                // is sent, so pg_num asks for the following page.
                HomePage.startpage++;
                new GetLatestNewsData().execute();
            } else {
                // Without a connection the counter stays as it is, so a later attempt requests the
                // same page.
                Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
            }
        }

    }


    private void ViewPagerAdapter() {
        try {
            myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.latestnews_list, "feedview");
            newsviewpager.setAdapter(myViewPagerAdapter);
            newsviewpager.setCurrentItem(0);
            // For any pos other than 0 this move fires onPageSelected, so opening on the last
            // stored item triggers a fetch straight away.
            newsviewpager.setCurrentItem(pos);
        } catch (Exception e) {

        }
    }

    public class GetLatestNewsData extends AsyncTask<String, String, String> {

        /**
         * Remains empty if a caught network or encoding error occurs, which sends onPostExecute
         * down its failure path.
         */
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Read on the background thread; "on" selects Telugu and every other saved value
                // selects English, while the category is "news" in both cases.
                String language = StoredObjects.getsaveddata(getActivity(), "language");
                List<NameValuePair> postParameters = new ArrayList<NameValuePair>(2);
                if (language.equalsIgnoreCase("on")) {
                    postParameters.add(new BasicNameValuePair("lng", "telugu"));
                } else {
                    postParameters.add(new BasicNameValuePair("lng", "eng"));
                }

                postParameters.add(new BasicNameValuePair("cat", "news"));
                // pg_num is the decimal text of HomePage.startpage when the task runs, for example
                // "3".
                postParameters.add(new BasicNameValuePair("pg_num", "" + HomePage.startpage));
                // Each of the four caught exceptions is only logged, leaving the empty initial
                // result.
                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, postParameters);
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
            try {
                // Null is turned into "", which JSONObject rejects. The exception is caught, the
                // pages stay as they were and the counter steps back.
                JSONObject jo = new JSONObject(result == null ? "" : result);
                // Only status "200", compared ignoring case, leads to parsing; any other status
                // leaves the pages and the raised counter as they are.
                if (jo.getString("status").equalsIgnoreCase("200")) {
                    JsonParsing.getFeedJsonData_(jo.getString("result"));
                    // Asks the pager to re-read latestnews_list, the list its adapter wraps.
                    myViewPagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rolls back the increment from getnewsloading, for example 5 back to 4, so the
                // next attempt requests the same page.
                HomePage.startpage--;
                // The toast takes its context from the static pager.
                Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
