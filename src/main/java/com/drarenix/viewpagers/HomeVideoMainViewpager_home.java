/*
 * Pages through StoredObjects.video_list_main in a ViewPager, records an analytics entry for each
 * selected video, and loads the next page of videos from the feed server when the last item is
 * reached. Swipes and the right arrow both go to getnewsloading, which advances the shared
 * HoemPageVideoView.startpage and runs GetTeluguFeedData only on the last index. The task posts
 * the page number and passes a status-200 result to JsonParsing. It then notifies the adapter, and
 * on any failure it rolls startpage back. The ListView below holds ten placeholder headings.
 */
package com.drarenix.viewpagers;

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

public class HomeVideoMainViewpager_home  extends Fragment {
    /**
     * Static, so it refers to the pager of the most recent view created by this class; the task's
     * error toast reads its Context from here.
     */
    public static ViewPager newsviewpager;
    ListView latestnewslist;
    ImageView newsdetails_left_btn,newsdetails_right_btn;
    /**
     * Requested start page from the arguments, 0 when no Bundle is given.
     */
    int pos;
    MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Created once per instance and appended to in initialization, so a second run on the same
     * fragment gives twenty rows.
     */
    ArrayList<Dumpdata> newslist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newsdetails, container, false);
        // Stores this screen's tag in the shared StoredObjects field.
        StoredObjects.class_hintname="HomeVideoMainViewpager__";
        // Binding comes first, since the adapter setup and setCurrentItem below use newsviewpager;
        // exceptions in the following block are swallowed.
        initialization(view);
        try {
            Bundle bd = this.getArguments();
            if (bd != null) {
                pos = bd.getInt("page_position", 0);
            }
            // Attaches the adapter and resets to page 0, then moves to the page passed in
            // arguments.
            ViewPagerAdapter();
            newsviewpager.setCurrentItem(pos);
        } catch (Exception e) {
        }
        return view;
    }


    private void initialization(View view) {
        newsviewpager = (ViewPager)view.findViewById(R.id.newsviewpager);
        latestnewslist = (ListView)view.findViewById(R.id.latestnewslist);
        newsdetails_left_btn = (ImageView)view.findViewById(R.id.newsdetails_left_btn);
        newsdetails_right_btn = (ImageView)view.findViewById(R.id.newsdetails_right_btn);
        // Fixed placeholder rows, not loaded from the feed.
        for (int i = 0; i < 10; i++) {
            Dumpdata d = new Dumpdata();
            d.newsheading = "news title";
            newslist.add(d);
        }
        CustomListAdapter myAdapter = new CustomListAdapter(getActivity(), newslist,"latestnewsheadings");
        latestnewslist.setAdapter(myAdapter);
        newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // On page 0 the back arrow closes the screen by popping the fragment back
                    // stack.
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
                    // If the page changes, onPageSelected runs getnewsloading; on the last page
                    // the index stays put and only the direct call runs.
                    int current = newsviewpager.getCurrentItem();
                    newsviewpager.setCurrentItem(current + 1);
                    if (newsviewpager.getCurrentItem() == current) {
                        getnewsloading();
                    }
                } catch (Exception e) {

                }
            }
        });
        // Fires for swipes and for setCurrentItem calls alike, so each page change reports
        // analytics and checks whether a fetch is due.
        newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Reports the selected video's title; a bad position or null entry is only
                    // logged, and the fetch check below still runs.
                    SideMenu.addanalyticsdata(StoredObjects.video_list_main.get(position).feed_Titel);
                } catch (Exception e) {
                    Log.i("", "viewpager_position:--<>2<ERRR>2<>"+e);
                }
                getnewsloading();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Loads more only when the pager sits on the last index of video_list_main, e.g. index 4 of 5
     * items. An empty list gives -1, which never equals an index. When offline, only a toast is
     * shown and startpage keeps its value.
     */
    public  void  getnewsloading()
    {
        if (StoredObjects.video_list_main.size()-1==newsviewpager.getCurrentItem())
        {
            boolean checknetwork = InterNetChecker.isNetworkAvailable(getActivity());
            if (checknetwork) {
                // startpage is shared and advanced only when a request is sent.
                HoemPageVideoView.startpage++;
                new GetTeluguFeedData().execute();
            } else {
                Toast.makeText(getActivity(),"No InterNet..",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * video_list_main is the data source here, and getVideosJsonData__mainvideo in the task is the
     * parser that goes with it.
     */
    private void ViewPagerAdapter() {
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.video_list_main,"videoview");
        newsviewpager.setAdapter(myViewPagerAdapter);
        newsviewpager.setCurrentItem(0);
    }
    /**
     * Posts the page number in doInBackground, and in onPostExecute cancels the spinner, parses
     * the reply and refreshes the pager.
     */
    public class GetTeluguFeedData extends AsyncTask<String,String,String> {
        /**
         * Empty by default, so a caught network or encoding exception hands "" to onPostExecute
         * instead of null.
         */
        String strResult="";

        @Override
        protected void onPreExecute() {
            // spinner progressbar show
            ProgressBar_class.Progressbarshow(getActivity());
        }
        @Override
        protected String doInBackground(String... params) {

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(2);
                nameValuePairs.add(new BasicNameValuePair("lng","others" ));
                nameValuePairs.add(new BasicNameValuePair("cat","videos"));
                // The counter was already advanced in getnewsloading, so this is the page after
                // the last one loaded.
                nameValuePairs.add(new BasicNameValuePair("pg_num",HoemPageVideoView.startpage+""));
                // this post method for http
                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
            } catch (SocketTimeoutException e1) {
                e1.printStackTrace();
            } catch (ConnectTimeoutException e1) {
                e1.printStackTrace();
            }catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }catch (URISyntaxException e1) {
                e1.printStackTrace();
            }
            return strResult;
        }
        @Override
        protected void onPostExecute(String result) {
            ProgressBar_class.Progressbarcancel(getActivity());
            try {
                // Null is turned into "", and the JSONObject constructor throws on it, so both
                // cases reach the catch below.
                JSONObject json = new JSONObject(result==null? "" :result);
                // A non-200 status does nothing further, and startpage stays advanced.
                if (json.getString("status").equalsIgnoreCase("200"))
                {
                    JsonParsing.getVideosJsonData__mainvideo(json.getString("result"));
                    // Lets the pager pick up items that the parse may have added to the list.
                    myViewPagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rolls back the pre-request increment, e.g. 5 back to 4, so the next attempt
                // requests page 5 again.
                HoemPageVideoView.startpage--;
                Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
