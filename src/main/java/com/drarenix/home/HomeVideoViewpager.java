/*
 * Shows the shared video list in a pager, one page per entry, with a list of ten placeholder
 * headings below it and two arrow buttons. The opening page comes from the "page_position"
 * argument. When an "ARRAYLIST" argument is present, it replaces
 * StoredObjects.sidemenu_Video_list, which the pager adapter reads. Reaching the last entry, by
 * swiping or with the right arrow, starts GetTeluguFeedData. That task posts the page number kept
 * in HoemPageVideoView.startpage, parses the reply and refreshes the pager. The counter is raised
 * before each request and lowered again when the reply can't be used, so the next attempt asks for
 * the same page.
 */
package com.drarenix.home;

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
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HomeVideoViewpager extends Fragment {
    ViewPager newsviewpager;
    ImageView newsdetails_left_btn,newsdetails_right_btn;
    ListView latestnewslist;
    MyViewPagerAdapter myViewPagerAdapter;
    ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
    /**
     * Page to open on, read from the "page_position" argument; it is 0 when the argument is
     * absent.
     */
    int pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.newsdetails, container, false);
        initialization(rootview);
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                pos = bundle.getInt("page_position", 0);
                // The serialized list is removed from the arguments once it has been copied into
                // the shared static list, so a recreated view keeps paging the shared list.
                if (bundle.containsKey("ARRAYLIST")) {
                    StoredObjects.sidemenu_Video_list = (ArrayList<Dumpdata>) getArguments().getSerializable("ARRAYLIST");
                    getArguments().remove("ARRAYLIST");
                }
            }
            // The adapter must be bound before the page is chosen, because ViewPager ignores
            // setCurrentItem while it has no adapter or no items. An index past the end is clamped
            // to the last entry, so position 25 with 20 entries opens entry 19.
            ViewPagerAdapter();
            newsviewpager.setCurrentItem(pos);
        }catch (Exception e){

        }

        // The view is returned even when the block above threw, in which case the pager may be
        // left without its adapter or on its first item.
        return rootview;
    }

    private void initialization(View rootview) {
        //viewpager
        newsviewpager = (ViewPager) rootview.findViewById(R.id.newsviewpager);
        //listviews
        latestnewslist = (ListView) rootview.findViewById(R.id.latestnewslist);
        //Buttons
        newsdetails_left_btn = (ImageView) rootview.findViewById(R.id.newsdetails_left_btn);
        newsdetails_right_btn = (ImageView) rootview.findViewById(R.id.newsdetails_right_btn);

        //Adding dummy data to listview
        for (int i = 0; i < 10; i++) {
            Dumpdata dumpdata = new Dumpdata();
            dumpdata.newsheading = "news title";
            newslist.add(dumpdata);
        }
        // Ten identical placeholder rows are added each time the view is built; newslist is a
        // field, so a rebuilt view of the same fragment instance adds ten more.
        latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist, "latestnewsheadings"));

        newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // On the first item the left arrow leaves the screen by popping the back stack
                    // instead of paging.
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
                try{
                    int current = newsviewpager.getCurrentItem();
                    newsviewpager.setCurrentItem(current + 1);
                    // On the last item the pager can't move further, so the index stays the same
                    // and the fetch is started here. With 20 entries, tapping right on item 19
                    // leaves it at 19 and calls getnewsloading. When the move does happen,
                    // onPageSelected runs the same check for the new item.
                    if (newsviewpager.getCurrentItem() == current) {
                        getnewsloading();
                    }
                } catch (Exception e) {

                }
            }
        });
        newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Every selected page is checked, so landing on the last entry by swipe or arrow
                // asks for the next batch.
                getnewsloading();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
    /**
     * Fetches only when the current item is the last one in the shared list, e.g. item 19 of 20.
     * The shared page counter is raised only when the request is sent.
     */
    public void getnewsloading(){
        // An empty list gives -1, which no item index matches, so nothing is fetched.
        if (StoredObjects.sidemenu_Video_list.size() - 1 == newsviewpager.getCurrentItem()) {
            if (InterNetChecker.isNetworkAvailable(getActivity())) {
                ++HoemPageVideoView.startpage;
                new GetTeluguFeedData().execute();
            } else {
                Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void ViewPagerAdapter() {
        // The adapter reads the shared list, so later changes to that list appear after
        // notifyDataSetChanged without binding a new adapter.
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.sidemenu_Video_list, "videoview");
        newsviewpager.setAdapter(myViewPagerAdapter);
        newsviewpager.setCurrentItem(0);
    }
    public class GetTeluguFeedData extends AsyncTask<String, String, String> {
        /**
         * Returned unchanged when one of the caught exceptions stops the post, so onPostExecute
         * then gets "" rather than null.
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
                nameValuePairs.add(new BasicNameValuePair("lng", "others"));
                nameValuePairs.add(new BasicNameValuePair("cat", "videos"));
                // The counter has already been raised by getnewsloading, so pg_num names the page
                // after the last one loaded.
                nameValuePairs.add(new BasicNameValuePair("pg_num", "" + HoemPageVideoView.startpage));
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
            if (strResult != null) {
                // The progress dialog opened in onPreExecute is closed for any non-null result,
                // including "" from a failed post.
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                // A null result becomes "", which JSONObject rejects with a JSONException, so the
                // catch below runs, the pager is not refreshed and the page is asked for again.
                JSONObject jobj = new JSONObject(strResult == null ? "" : strResult);
                // A reply whose status is not "200" is dropped and the counter stays raised.
                if (jobj.getString("status").equalsIgnoreCase("200")) {
                    JsonParsing.getVideosJsonData__video(jobj.getString("result"));
                    myViewPagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Undoes the raise made in getnewsloading, for example from 4 back to 3, so the
                // next fetch posts the same pg_num.
                --HoemPageVideoView.startpage;
            }
        }
    }
}
