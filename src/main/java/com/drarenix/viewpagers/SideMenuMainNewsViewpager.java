/*
 * Shows the main news feed as a swipeable pager over StoredObjects.maintnews_list, with a side
 * list of ten placeholder headings, and fetches more items at the end of the list. onCreateView
 * inflates the layout, initialization connects the pager, side list, buttons and page listener,
 * and ViewPagerAdapter binds the shared list and opens the page_position argument. Reaching the
 * last page, through a swipe or the right button, calls getnewsloading. It raises the shared
 * HomePage.startpage counter and runs GetLatestNewsData. The task posts language, category and
 * page parameters, including a second lng taken from the category at StoredObjects.listcount. A
 * status 200 reply goes to JsonParsing and the pager is refreshed; an exception lowers the counter
 * again and shows a toast.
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

public class SideMenuMainNewsViewpager extends Fragment {
    ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
    ListView latestnewslist;
    ImageView newsdetails_left_btn, newsdetails_right_btn;
    /**
     * Public and static; every onCreateView replaces it, so listeners and the task act on the
     * pager of the newest view.
     */
    public static ViewPager newsviewpager;
    MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Page to show first, taken from page_position; stays 0 without arguments.
     */
    int pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.newsdetails, container, false);
        // Writes this screen's name into the shared StoredObjects state.
        StoredObjects.class_hintname = "SideMenuMainNewsViewpager";
        initialization(v);
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                pos = bundle.getInt("page_position", 0);
                try {
                    // The pager has no adapter yet; ViewPagerAdapter repeats the move after
                    // binding.
                    newsviewpager.setCurrentItem(pos);
                } catch (Exception e) {
                }
            }
            // Runs whether or not arguments exist; any exception is swallowed so the inflated view
            // is returned.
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
        // Ten fixed placeholder rows headed "news title" populate the side list.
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
                        // On the first page the left button pops the back stack and so closes this
                        // screen.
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
                    // Steps one page forward (onPageSelected then checks whether more pages are
                    // needed); on the last page the index stays put and the check runs here.
                    int current = newsviewpager.getCurrentItem();
                    newsviewpager.setCurrentItem(current + 1);
                    // Example: with three pages at index 2, asking for 3 keeps the index at 2, so
                    // the fetch check is called here.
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
                // Any page change, including one made in code, runs the end-of-list check.
                getnewsloading();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Fetches only when the current index is size minus one; an empty list gives -1, which the
     * pager index never equals, so nothing is requested.
     */
    public void getnewsloading() {
        // On the last page, fetch the next page of the feed
        if (StoredObjects.maintnews_list.size() - 1 == newsviewpager.getCurrentItem()) {
            if (InterNetChecker.isNetworkAvailable(getActivity())) {
                // Shared page counter. It is incremented only when posting so pg_num requests
                // the next unseen page.
                HomePage.startpage++;
                new GetLatestNewsData().execute();
            } else {
                // No network means no increment, so a later try requests the same page.
                Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
            }
        }

    }


    private void ViewPagerAdapter() {
        try {
            myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.maintnews_list, "feedview");
            newsviewpager.setAdapter(myViewPagerAdapter);
            newsviewpager.setCurrentItem(0);
            // A pos other than 0 fires onPageSelected here, so opening on the last stored item
            // starts a fetch immediately.
            newsviewpager.setCurrentItem(pos);
        } catch (Exception e) {

        }
    }

    public class GetLatestNewsData extends AsyncTask<String, String, String> {

        /**
         * Left empty when one of the caught errors occurs, which makes onPostExecute take its
         * failure path.
         */
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String language = StoredObjects.getsaveddata(getActivity(), "language");
                List<NameValuePair> postParameters = new ArrayList<NameValuePair>(2);
                // "on" in the saved language setting selects Telugu, and any other value selects
                // English.
                if (language.equalsIgnoreCase("on")) {
                    postParameters.add(new BasicNameValuePair("lng", "telugu"));
                } else {
                    postParameters.add(new BasicNameValuePair("lng", "eng"));
                }

                postParameters.add(new BasicNameValuePair("cat", "news"));
                // A second lng pair comes from Categoriesarray at index StoredObjects.listcount,
                // so the request carries two lng values.
                postParameters.add(new BasicNameValuePair("lng", StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_lng));
                postParameters.add(new BasicNameValuePair("pg_num", "" + HomePage.startpage));
                // The four caught exception types are only logged, so the result stays empty.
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
                // Null becomes "", and like the empty result of a caught error it makes JSONObject
                // throw, which leads to the catch path.
                JSONObject jo = new JSONObject(result == null ? "" : result);
                // Only status "200", in any letter case, is parsed; other statuses leave the pages
                // and the raised counter unchanged.
                if (jo.getString("status").equalsIgnoreCase("200")) {
                    JsonParsing.getFeedJsonData_home_main(jo.getString("result"));
                    // Makes the pager re-read maintnews_list, the list its adapter was built on.
                    myViewPagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reverses the increment from getnewsloading, for example 2 back to 1, so the next
                // try repeats the same pg_num.
                HomePage.startpage--;
                Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
