/*
 * Shows the cinema feed as a swipeable pager over StoredObjects.TeluguFeedArraylist, beside a list
 * of ten placeholder headings, and loads more items when the reader reaches the end. onCreateView
 * inflates the layout and calls initialization to wire the pager, side list, buttons and page
 * listener; ViewPagerAdapter then binds the pager to the shared list and jumps to the
 * page_position argument. Reaching the last page, by swipe or by the right button, calls
 * getnewsloading. That method raises the shared HomePage.startpage counter and starts
 * GetLatestNewsData. The task posts the language, category and page number, passes a status 200
 * reply to JsonParsing and refreshes the pager; on any exception it steps the counter back and
 * shows a toast.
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

public class SideMenuCinemasViewpager extends Fragment {
    ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
    ListView latestnewslist;
    ImageView newsdetails_left_btn, newsdetails_right_btn;
    /**
     * Static and public, so each onCreateView of this class replaces it, and the listeners, the
     * task and other classes all use the pager from the newest view.
     */
    public static ViewPager newsviewpager;
    MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Page index to open, read from the page_position argument; it stays 0 when no arguments are
     * passed.
     */
    int pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.newsdetails, container, false);
        // Records this screen's name in shared StoredObjects state before any view work.
        StoredObjects.class_hintname = "SideMenuCinemasViewpager";
        initialization(v);
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                pos = bundle.getInt("page_position", 0);
                try {
                    // No adapter is set on the pager yet at this point; ViewPagerAdapter moves to
                    // pos again after binding.
                    newsviewpager.setCurrentItem(pos);
                } catch (Exception e) {
                }
            }
            // Runs with or without arguments; an exception anywhere in this block is swallowed, so
            // the inflated view is still returned.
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
        // Ten fixed rows headed "news title" fill the side list; they do not come from the feed.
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
                        // On the first page the left button leaves the screen by popping the
                        // fragment back stack.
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
                    // Moves one page forward (onPageSelected then runs the last-page check); on
                    // the last page the index stays put and the check runs here.
                    int current = newsviewpager.getCurrentItem();
                    newsviewpager.setCurrentItem(current + 1);
                    // Example: with five pages at index 4, asking for 5 leaves the index at 4, so
                    // the check runs here; from index 2 the move to 3 goes through onPageSelected
                    // instead.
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
                // Every page change, whether by swipe, button or code, runs the last-page check.
                getnewsloading();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * The current index is compared with size minus one; for an empty list that is -1, which a
     * pager index never equals, so nothing is fetched.
     */
    public void getnewsloading() {
        // On the last page, fetch the next page of the feed
        if (StoredObjects.TeluguFeedArraylist.size() - 1 == newsviewpager.getCurrentItem()) {
            if (InterNetChecker.isNetworkAvailable(getActivity())) {
                // Shared page counter. It is raised only when the request is sent, so pg_num
                // names the page after those already loaded.
                HomePage.startpage++;
                new GetLatestNewsData().execute();
            } else {
                // With no network the counter is left unchanged and only a toast appears, so a
                // later try asks for the same page.
                Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
            }
        }

    }


    private void ViewPagerAdapter() {
        try {
            myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.TeluguFeedArraylist, "feedview");
            newsviewpager.setAdapter(myViewPagerAdapter);
            newsviewpager.setCurrentItem(0);
            // When pos is not 0, this move fires onPageSelected, so opening on the list's final
            // entry starts a fetch at once.
            newsviewpager.setCurrentItem(pos);
        } catch (Exception e) {

        }
    }

    public class GetLatestNewsData extends AsyncTask<String, String, String> {

        /**
         * Stays empty when one of the caught errors occurs, which onPostExecute then handles as a
         * failed load.
         */
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Runs off the UI thread; a saved language value of "on" picks Telugu with a
                // Telugu category name, and any other value picks English with cinema-2.
                String language = StoredObjects.getsaveddata(getActivity(), "language");
                List<NameValuePair> postParameters = new ArrayList<NameValuePair>(2);
                if (language.equalsIgnoreCase("on")) {
                    postParameters.add(new BasicNameValuePair("lng", "telugu"));
                    postParameters.add(new BasicNameValuePair("cat", "సినిమా/వార్తలు"));
                } else {
                    postParameters.add(new BasicNameValuePair("lng", "eng"));
                    postParameters.add(new BasicNameValuePair("cat", "cinema-2"));

                }
                postParameters.add(new BasicNameValuePair("pg_num", "" + HomePage.startpage));
                // The four caught exception types are only logged, so strResult keeps its empty
                // value.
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
                // An empty reply from a caught error and a null result both reach here as "",
                // which JSONObject rejects, so they take the catch path.
                JSONObject jo = new JSONObject(result == null ? "" : result);
                // Only status "200", in any letter case, is parsed; a valid reply with another
                // status changes nothing and leaves the counter raised.
                if (jo.getString("status").equalsIgnoreCase("200")) {
                    JsonParsing.getFeedJsonData_TeluguFeedArraylist(jo.getString("result"));
                    // Makes the pager re-read the count and items of TeluguFeedArraylist, the list
                    // it was built over.
                    myViewPagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Undoes the increment made in getnewsloading, so for example 4 goes back to 3 and
                // the next attempt repeats that page.
                HomePage.startpage--;
                Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
