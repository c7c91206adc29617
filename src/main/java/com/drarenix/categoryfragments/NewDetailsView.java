/*
 * Shows feed items from the shared StoredObjects.TeluguFeedArraylist in a swipeable pager with
 * left and right arrows, next to a list of ten placeholder headings, and asks the server for more
 * items as the user reaches the end. onCreateView builds the views, binds the pager to the shared
 * list, jumps to the "page_position" argument and picks the category id sent with each request.
 * Selecting a page and tapping the right arrow both go through getnewsloading, which raises
 * InnerFeedPage.startpage and runs GetTeluguFeedData. That task posts the category and page
 * number, passes the result to JsonParsing.getFeedJsonData__ and refreshes the pager's adapter.
 */
package com.drarenix.categoryfragments;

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
import com.drarenix.adapters.ViewPagerAdapter;
import com.drarenix.custom.CustomListAdapter;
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

public class NewDetailsView extends Fragment {

    ListView latestnewslist;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Static, so other classes reach the pager without holding this fragment; each onCreateView
     * replaces it with the newly inflated pager.
     */
    public static ViewPager newsviewpager;
    ArrayList<Dumpdata> newslist = new ArrayList<>();
    ImageView newsdetails_left_btn, newsdetails_right_btn;
    /**
     * Category sent as "cat" on every page request; set once in onCreateView.
     */
    String final_category_id;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newsdetails, container, false);
        StoredObjects.class_hintname = "newsview";
        initialization(rootView);
        // Must run after initialization, which finds the pager, and before setCurrentItem(page),
        // so the pager already has items to jump to.
        ViewPagerAdapter();
        Bundle b = getArguments();
        if (b != null) {
            int page = b.getInt("page_position", 0);
            // If the jump fails, the error is dropped and the pager stays on item 0.
            try {
                newsviewpager.setCurrentItem(page);
            } catch (Exception e) {
            }
            // Default category comes from Categoriesarray at index StoredObjects.listcount,
            // outside any try, so listcount must be a valid index there.
            final_category_id = StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink;
            try {
                // A missing "page_type" gives null, and the equalsIgnoreCase call throws into the
                // empty catch, keeping the default; only "latest", in any case, switches to
                // "cat_id".
                String page_type = b.getString("page_type");
                String cat_id = b.getString("cat_id");
                if (page_type.equalsIgnoreCase("latest")) {
                    final_category_id = cat_id;
                }

            } catch (Exception e) {

            }


        }
        return rootView;
    }

    private void initialization(View view) {
        newsviewpager = (ViewPager) view.findViewById(R.id.newsviewpager);
        latestnewslist = (ListView) view.findViewById(R.id.latestnewslist);
        newsdetails_left_btn = (ImageView) view.findViewById(R.id.newsdetails_left_btn);
        newsdetails_right_btn = (ImageView) view.findViewById(R.id.newsdetails_right_btn);

        for (int i = 0; i < 10; i++) {
            Dumpdata m = new Dumpdata();
            m.newsheading = "news title";
            newslist.add(m);
        }
        latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist, "latestnewsheadings"));

        newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // On the first item the left arrow leaves the view by popping the back stack;
                    // on any later item it steps back one.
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
                    // Tapping right on the last item leaves the position unchanged, since the
                    // pager cannot move past it, so that case loads more directly. With 20 items
                    // on position 19, setCurrentItem(20) keeps 19 and getnewsloading runs. A
                    // successful move fires onPageSelected, which calls getnewsloading itself.
                    int current = newsviewpager.getCurrentItem();
                    newsviewpager.setCurrentItem(current + 1);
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
                try {
                    // Reports the selected item's title; if that index is outside the list, the
                    // error is only logged and loading still runs below.
                    SideMenu.addanalyticsdata(StoredObjects.TeluguFeedArraylist.get(i).feed_Titel);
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

    // Loads the next feed page once the last item is shown.
    public void getnewsloading() {
        // Runs on every page change and right-arrow tap, but fetches only when the pager sits on
        // the last loaded item. With 20 items loaded, reaching position 19 online raises
        // InnerFeedPage.startpage from, say, 2 to 3 and requests page 3. The counter is shared
        // with InnerFeedPage.
        if (StoredObjects.TeluguFeedArraylist.size() - 1 == newsviewpager.getCurrentItem()) {
            if (InterNetChecker.isNetworkAvailable(getActivity())) {
                InnerFeedPage.startpage = InnerFeedPage.startpage + 1;
                new GetTeluguFeedData().execute();
            } else {
                Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void ViewPagerAdapter() {
        // The adapter holds the shared list itself, so items added to it show up once
        // notifyDataSetChanged is called.
        viewPagerAdapter = new ViewPagerAdapter(getActivity(), StoredObjects.TeluguFeedArraylist, "feedview");
        newsviewpager.setAdapter(viewPagerAdapter);
        newsviewpager.setCurrentItem(0);
    }

    /**
     * Shows the progress bar before the request and hides it when the result arrives, whatever the
     * outcome.
     */
    public class GetTeluguFeedData extends AsyncTask<String, String, String> {
        String strResult = "";


        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... keyArray) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

                nameValuePairs.add(new BasicNameValuePair("cat", final_category_id));
                // Sends the page number as already raised by getnewsloading.
                nameValuePairs.add(new BasicNameValuePair("pg_num", InnerFeedPage.startpage + ""));

                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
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
        protected void onPostExecute(String strResult) {

            ProgressBar_class.Progressbarcancel(getActivity());

            try {
                // A null or unparsable body throws inside this try, so the pager is left
                // unchanged and the counter steps back to ask for that page again.
                JSONObject json = new JSONObject(strResult == null ? "" : strResult);
                String responseStatus = json.getString("status");

                // The status is compared as text; any status other than "200" leaves the pager and
                // InnerFeedPage.startpage as they are.
                if (responseStatus.equalsIgnoreCase("200")) {
                    String result = json.getString("result");
                    JsonParsing.getFeedJsonData__(result);

                    viewPagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                InnerFeedPage.startpage--;
                Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
