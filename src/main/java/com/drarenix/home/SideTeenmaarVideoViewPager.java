/*
 * Shows a pager over StoredObjects.teenmaarvideo_list, opened at the page position from the
 * arguments, with arrow buttons and ten placeholder headings. Each page selection reports that
 * item's feed_Titel through SideMenu.addanalyticsdata, then calls getnewsloading, which on the
 * last page advances HomePage.startpage and starts GetTeluguFeedData. That task posts a fixed
 * category with the page number, passes a status 200 reply to JsonParsing and refreshes the
 * adapter. A reply that does not parse instead steps the counter back and shows a toast. The pager
 * is held in a static field.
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

public class SideTeenmaarVideoViewPager extends Fragment {

    /**
     * Static: shared by every instance and replaced by each onCreateView.
     */
    public static ViewPager newsviewpager;
    MyViewPagerAdapter myViewPagerAdapter;
    ListView latestnewslist;
    ImageView newsdetails_left_btn, newsdetails_right_btn;
    ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();

    public SideTeenmaarVideoViewPager() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newsdetails, container, false);
        StoredObjects.class_hintname = "SideTeenmaarVideoViewPager";
        initialization(view);
        // The adapter is attached before the arguments are read, so its move to page 0 comes first
        // and the requested page can be selected right after.
        ViewPagerAdapter();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to 0; with no bundle at all the pager stays on page 0.
            int pos = bundle.getInt("page_position", 0);
            try {
                // With pos above 0 this selection fires onPageSelected, which reports analytics
                // for that page and starts a load if it is the last one.
                newsviewpager.setCurrentItem(pos);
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


        for (int i = 0; i < 10; i++) {
            Dumpdata dumpdata = new Dumpdata();
            dumpdata.newsheading = "news title";
            newslist.add(dumpdata);
        }

        latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist, "latestnewsheadings"));

        newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Leaving from page 0 pops the back stack instead of moving.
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
                    // An unchanged item after the move means ViewPager clamped at the last page,
                    // so the next page of data is requested; a successful move is left to
                    // onPageSelected.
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
                    // Analytics uses the title of the item at the selected position; a missing
                    // item or any other failure is only logged and does not skip the load check
                    // below.
                    SideMenu.addanalyticsdata(StoredObjects.teenmaarvideo_list.get(position).feed_Titel);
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

    public void getnewsloading() {
        // E.g. 20 videos with page 19 selected give 20 - 1 == 19 and a request; an empty list
        // yields -1, so nothing is loaded.
        if (StoredObjects.teenmaarvideo_list.size() - 1 == newsviewpager.getCurrentItem()) {
            // This pager pages with HomePage.startpage, not the side-menu counter. It is raised
            // only when the request is sent.
            if (InterNetChecker.isNetworkAvailable(getActivity())) {
                HomePage.startpage++;
                new GetTeluguFeedData().execute();
            } else {
                Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void ViewPagerAdapter() {
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.teenmaarvideo_list, "videoview_teen");
        newsviewpager.setAdapter(myViewPagerAdapter);
        // Selects page 0; onCreateView moves to the requested page right after.
        newsviewpager.setCurrentItem(0);
    }

    public class GetTeluguFeedData extends AsyncTask<String, String, String> {
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                // A fixed category value 16 is sent, with no lng field, in place of the shared
                // Categoriesarray entry the side-menu pagers use.
                nameValuePairs.add(new BasicNameValuePair("cat", 16 + ""));
                // The page number is HomePage.startpage as raised in getnewsloading.
                nameValuePairs.add(new BasicNameValuePair("pg_num", HomePage.startpage + ""));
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

            // Still "" if a caught exception stopped the request, which onPostExecute then handles
            // as a failed parse.
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress bar is dismissed only for a non-null result.
            if (result != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                // A null result becomes "", which JSONObject rejects. It ends in the catch like
                // any malformed reply, the pager stays unchanged and the page is asked for again.
                JSONObject jsonObject = new JSONObject(result == null ? "" : result);
                // Valid JSON with another status skips parsing without reaching the catch, leaving
                // HomePage.startpage advanced and showing no toast.
                if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                    JsonParsing.getVideosJsonData__teenamr(jsonObject.getString("result"));
                    myViewPagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // E.g. a failed request with HomePage.startpage at 4 puts it back to 3, so the
                // next trigger sends 4 again.
                HomePage.startpage--;
                Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
