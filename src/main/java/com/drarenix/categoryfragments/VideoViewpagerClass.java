/*
 * Pages through the shared StoredObjects.video_list one video per page in a ViewPager, starting at
 * the page_position argument, beside a side list of ten placeholder headings. The left button
 * steps back a page or, on the first page, pops the back stack; the right button steps forward.
 * Each page selection logs the video title for analytics. When the last loaded video is shown,
 * getnewsloading advances the opening screen's page counter and runs GetTeluguFeedData. That task
 * posts a request built from the category at StoredObjects.listcount, parses the reply into shared
 * data and notifies the pager adapter.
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

public class VideoViewpagerClass extends Fragment {
    /**
     * Static, so it holds the pager of whichever instance most recently ran initialization.
     */
    public static ViewPager newsviewpager;
    ListView latestnewslist;
    MyViewPagerAdapter myViewPagerAdapter;
    ImageView newsdetails_left_btn, newsdetails_right_btn;
    /**
     * Filled by initialization with placeholder rows for the side list.
     */
    ArrayList<Dumpdata> newslist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newsdetails, container, false);
        StoredObjects.class_hintname="videoview";
        initialization(view);
        // The adapter is set before the argument is applied, because ViewPager can only move to
        // positions its adapter reports.
        ViewPagerAdapter();
        Bundle data = getArguments();
        if (data != null) {
            // Falls back to the first page when the argument is absent.
            int postion = data.getInt("page_position", 0);
            try {
                // Moving to a different page fires onPageSelected, which logs the title and
                // fetches more when this is the last loaded video.
                newsviewpager.setCurrentItem(postion);
            } catch (Exception e) {
            }
        }
        return view;
    }

    private void initialization(View view) {
        newsviewpager = (ViewPager) view.findViewById(R.id.newsviewpager);
        latestnewslist = (ListView) view.findViewById(R.id.latestnewslist);
        newsdetails_left_btn = (ImageView) view.findViewById(R.id.newsdetails_left_btn);
        newsdetails_right_btn = (ImageView) view.findViewById(R.id.newsdetails_right_btn);
        // Ten fixed "news title" rows, none of them from the server.
        for (int i = 0; i < 10; i++) {
            Dumpdata dumpdata = new Dumpdata();
            dumpdata.newsheading="news title";
            newslist.add(dumpdata);
        }
        latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist, "latestnewsheadings"));

        newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // On the first page Back is used instead of moving, which returns to the
                    // screen that opened the pager.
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
                    // Moving right fetches through onPageSelected; on the last loaded page the
                    // page stays put, and the tap itself asks for the next one.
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
                 // Logs the title of the video at the selected index. An index outside video_list
                 // is caught and logged, and the fetch check still runs.
                 SideMenu.addanalyticsdata(StoredObjects.video_list.get(i).feed_Titel);
                } catch (Exception e) {
                    Log.i("","viewpager_position:--<>2<ERRR>2<>"+e);
                }

                // Runs on every selection, including those made by the buttons and by
                // onCreateView.
                getnewsloading();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    // Fetches the next page once the last loaded item is shown.
    public void getnewsloading() {
        // Only the last index qualifies: with 20 videos only page 19 fetches. With an empty list
        // the left side is -1, which no page index equals.
        if ((StoredObjects.video_list.size() - 1) == newsviewpager.getCurrentItem()) {
            // This counter is the pg_num sent by the task below: the opener's, VideoViewClass's
            // when "More" opened this pager (listcount 1), else InnerFeedPage's.
            if (InterNetChecker.isNetworkAvailable(getActivity())) {
                if (StoredObjects.listcount == 1) {
                    VideoViewClass.startpage++;
                } else {
                    InnerFeedPage.startpage++;
                }
                new GetTeluguFeedData().execute();
            } else {
                Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void ViewPagerAdapter() {
        // The adapter reads the shared video_list directly, so videos parsed into it show up after
        // notifyDataSetChanged.
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),StoredObjects.video_list,"videoview");
        newsviewpager.setAdapter(myViewPagerAdapter);
        newsviewpager.setCurrentItem(0);
    }
    public class GetTeluguFeedData extends AsyncTask<String, String, String> {
        /**
         * Stays "" when one of the caught exceptions stops the post, which sends the reply to the
         * error path in onPostExecute.
         */
        String strResult = "";
        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                // The category at StoredObjects.listcount is split on "%@"; a second part of
                // "telugu" sends lng=telugu, "english" sends lng=eng, and any other value sends no
                // lng. All of these send cat=news. Listcount 1 ("More" on the video screens) takes
                // the branch below.
                String[] strings1 = StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink.split("%@");
                if (strings1.length > 1 && StoredObjects.listcount != 1) {
                    if (strings1[1].equals("telugu")) {
                        nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
                    }
                    if (strings1[1].equals("english")) {
                        nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
                    }
                    nameValuePairs.add(new BasicNameValuePair("cat", "news"));
                } else {
                    // Without a separator, lng=others and cat is the UTF-8 URL-encoded link,
                    // except that listcount 1 sends cat=videos, the list VideoViewClass shows.
                    nameValuePairs.add(new BasicNameValuePair("lng", "others"));
                    // Encoded as UTF-8 form data, so spaces and reserved characters in the link
                    // are escaped before being sent as cat.
                    String catgname = URLEncoder.encode(StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink, "UTF-8");
                    if (StoredObjects.listcount == 1) {
                        nameValuePairs.add(new BasicNameValuePair("cat", "videos"));
                    } else {
                        nameValuePairs.add(new BasicNameValuePair("cat", catgname));
                    }
                }
                // Reads the same counter getnewsloading just raised: VideoViewClass.startpage at 2
                // becomes 3, so pg_num=3.
                nameValuePairs.add(new BasicNameValuePair("pg_num", "" + (StoredObjects.listcount == 1 ? VideoViewClass.startpage : InnerFeedPage.startpage)));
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
        protected void onPostExecute(String s) {
            // Dismissed on every result here, null or not.
            ProgressBar_class.Progressbarcancel(getActivity());
            try {
                // A null result becomes "", which JSONObject rejects, so the method steps the
                // counter back and returns without touching the pager.
                JSONObject jsonObject = new JSONObject(s == null ? "" : s);
                String statuscode = jsonObject.getString("status");
                // On a status other than 200 the method returns with the counter still advanced
                // and shows no toast.
                if (statuscode.equalsIgnoreCase("200")) {
                    JsonParsing.getVideosJsonData__(jsonObject.getString("result"));
                } else {
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Rolls back whichever counter getnewsloading raised, so the next attempt asks for
                // the same page again.
                if (StoredObjects.listcount == 1) {
                    VideoViewClass.startpage--;
                } else {
                    InnerFeedPage.startpage--;
                }
                Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Kept in its own try so an exception while notifying is swallowed rather than
                // reaching the rollback above.
                myViewPagerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
