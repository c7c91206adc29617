/*
 * Builds the home screen: a grid of main news and a list of latest news, filled by two background
 * POST requests to the inner-pages endpoint that run one after the other, the first for category 1
 * and the second for category 4. Tapping a grid or list item, or the more label, swaps in another
 * fragment through fragmentcallingmethod and passes the tapped position as the page_position
 * argument. Parsed lists are kept in StoredObjects fields so the fragments opened from here can
 * read them. The static startpage is reset to 1 on each view creation and is the page number for
 * the cinema and video requests.
 */
package com.drarenix.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarenix.R;
import com.drarenix.categoryfragments.InnerFeedPage;
import com.drarenix.custom.Customadapter;
import com.drarenix.home.viewpagers.SideMenuLatestNewsViewpager;
import com.drarenix.home.viewpagers.SideMenuMainNewsViewpager;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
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

public class DrareNixHomepage extends Fragment {
    /**
     * Static, so every instance of this fragment shares it; onCreateView resets it to 1, and the
     * cinema and video tasks send it as pg_num, so 1 is sent as "1".
     */
    public static int startpage = 1;
    ListView listview_imgtext;
    GridView gridvwlist;
    Customadapter adapter;
    TextView home_mainnews_text, home_latestnews_text, home_more_text;
    LinearLayout latestnews_layout, mainnews_layout;
    Button home_teenmaar_text;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.veluguhome, container, false);
        startpage = 1;
        // Marks the home screen as current in shared state; DrarenixViewpager writes its own name
        // to the same field.
        StoredObjects.class_hintname = "HomePage";
        // Views must be bound before the task starts, because its onPostExecute sets adapters on
        // gridvwlist and, through GetPostsTask, on listview_imgtext.
        Initilization(rootView);
        // Only the first task is started here; it starts GetPostsTask itself when done, so the two
        // requests never overlap. With no network neither runs, and the views stay empty.
        if (InterNetChecker.isNetworkAvailable(getActivity())) {
            new GetLatestNewsData().execute();
        } else {
            Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    /**
     * Lets the list scroll inside a scrolling parent: on a press the parent is told not to take
     * over the gesture, and on release it may again.
     */
    public void litviewscrollingenabledmethod(ListView listview) {
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                // The list's own handler is called directly and true is returned, so the touch is
                // consumed here while the list still scrolls and reports item clicks.
                return true;
            }
        });
    }

    private void Initilization(View Rootview) {
        listview_imgtext = (ListView) Rootview.findViewById(R.id.listview_imgtext);
        gridvwlist = (GridView) Rootview.findViewById(R.id.gridvwlist);
        home_mainnews_text = (TextView) Rootview.findViewById(R.id.home_mainnews_text);
        home_latestnews_text = (TextView) Rootview.findViewById(R.id.home_latestnews_text);
        home_more_text = (TextView) Rootview.findViewById(R.id.home_more_text);
        latestnews_layout = (LinearLayout) Rootview.findViewById(R.id.latestnews_layout);
        mainnews_layout = (LinearLayout) Rootview.findViewById(R.id.mainnews_layout);
        home_teenmaar_text=(Button)Rootview.findViewById(R.id.home_teenmaar_text);

        litviewscrollingenabledmethod(listview_imgtext);

        // Grid positions match maintnews_list, the list the grid adapter was built from, and the
        // position is passed on as the page to open.
        gridvwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fragmentcallingmethod(position, new SideMenuMainNewsViewpager());
            }
        });

        // List positions match latestnews_list, the data GetPostsTask gave the list adapter.
        listview_imgtext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fragmentcallingmethod(position, new SideMenuLatestNewsViewpager());
            }
        });
        home_more_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared category index before the feed page opens; DrarenixViewpager's
                // request reads Categoriesarray at this index for a language value.
                StoredObjects.listcount=1;
                fragmentcallingmethod(0, new InnerFeedPage());
            }
        });

    }

    /**
     * Replaces what is in frame_container with frm and puts the swap on the back stack, so Back,
     * or DrarenixViewpager's left arrow on its first item, returns here. The position travels in
     * the page_position argument, the key DrarenixViewpager reads to choose its opening item.
     */
    public void fragmentcallingmethod(int pos, Fragment frm) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentManager.findFragmentByTag("fragment_test");
        fragmentTransaction.replace(R.id.frame_container, frm);
        fragmentTransaction.addToBackStack("my_fragment");
        // set Fragment arguments
        Bundle bundle = new Bundle();
        bundle.putInt("page_position", pos);
        // Arguments are set while frm is new and not yet attached; the transaction runs after
        // commit, so the new fragment sees them in onCreateView.
        frm.setArguments(bundle);
        fragmentTransaction.commit();
    }

    /**
     * First of the two chained loads: it posts cat 1 for page 1 and fills the grid, and its
     * onPostExecute starts GetPostsTask whatever the outcome.
     */
    public class GetLatestNewsData extends AsyncTask<String, String, String> {
        String strResult = "";

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the request and hidden again in onPostExecute.
            ProgressBar_class.Progressbarshow(getActivity());
        }

        protected String doInBackground(String... urls) {
            try {
                StoredObjects.getsaveddata(getActivity(), "language");

                List<NameValuePair> params = new ArrayList<NameValuePair>(2);
                params.add(new BasicNameValuePair("cat", "1"));
                params.add(new BasicNameValuePair("pg_num", "1"));
                // Runs off the UI thread; if one of the caught network or encoding errors occurs,
                // strResult keeps its initial empty string.
                strResult = HttpPostClass.PostMethod(StoredUrls.innerpages_data_url, params);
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

            // The bar is hidden only for a non-null result; a null is then turned into an empty
            // string, which JSONObject rejects, so the catch below handles it.
            if (result != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                if (result == null)
                    result = "";
                JSONObject jsonRootObject = new JSONObject(result);
                String status = jsonRootObject.getString("status");
                // Only a status of "200", in any letter case, updates the stored list and the
                // grid; any other status leaves both as they were.
                if (status.equalsIgnoreCase("200")) {
                    // Kept in StoredObjects as well as shown, because DrarenixViewpager reads
                    // maintnews_list for its last-item check and analytics titles.
                    StoredObjects.maintnews_list = JsonParsing.getFeedJsonData_home(jsonRootObject.getString("result"));
                    gridvwlist.setAdapter(new Customadapter(getActivity(), StoredObjects.maintnews_list, "mainnews"));

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            // Outside the try, so the second request starts even when this one failed or returned
            // another status.
            new GetPostsTask().execute();
        }
    }


    /**
     * Second chained load: it posts cat 4 for page 1 and fills the latest-news list, and nothing
     * is started after it.
     */
    public class GetPostsTask extends AsyncTask<String, String, String> {
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        protected String doInBackground(String... urls) {
            try {
                StoredObjects.getsaveddata(getActivity(), "language");

                List<NameValuePair> params = new ArrayList<NameValuePair>(2);
                params.add(new BasicNameValuePair("cat", "4"));
                params.add(new BasicNameValuePair("pg_num", "1"));
                strResult = HttpPostClass.PostMethod(StoredUrls.innerpages_data_url, params);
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
                    // On status "200" the list is stored and the list view gets a new adapter with
                    // the "feednew" layout key; otherwise the list keeps its earlier contents.
                    StoredObjects.latestnews_list = JsonParsing.getFeedJsonData_home(jsonRootObject.getString("result"));
                    listview_imgtext.setAdapter(new Customadapter(getActivity(), StoredObjects.latestnews_list, "feednew"));

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }


    public class GetCinemaNewsData extends AsyncTask<String, String, String> {
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        protected String doInBackground(String... urls) {
            try {

                // The saved language setting picks the request: "on", in any letter case, sends
                // lng telugu with a Telugu category path, and anything else sends lng eng with cat
                // cinema-2.
                String languagavlue = StoredObjects.getsaveddata(getActivity(), "language");
                List<NameValuePair> params = new ArrayList<NameValuePair>(2);
                if (languagavlue.equalsIgnoreCase("on")) {
                    // Percent-encoded as UTF-8 before it is added, so the slash becomes %2F and
                    // each non-ASCII letter becomes byte escapes.
                    String url = URLEncoder.encode("సినిమా/వార్తలు", "UTF-8");
                    params.add(new BasicNameValuePair("lng", "telugu"));
                    params.add(new BasicNameValuePair("cat", url));
                } else {
                    params.add(new BasicNameValuePair("lng", "eng"));
                    params.add(new BasicNameValuePair("cat", "cinema-2"));
                }

                // Page number from the shared startpage, so right after onCreateView it is sent as
                // "1".
                params.add(new BasicNameValuePair("pg_num", "" + startpage));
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
                    StoredObjects.TeluguFeedArraylist = JsonParsing.getFeedJsonData(jsonRootObject.getString("result"));
                    // Held in the adapter field so GetLatestVideos can later refresh this same
                    // adapter.
                    adapter = new Customadapter(getActivity(), StoredObjects.TeluguFeedArraylist, "feednew");
                    listview_imgtext.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    //videos part
    public class GetLatestVideos extends AsyncTask<String, String, String> {
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        protected String doInBackground(String... urls) {
            try {

                // Fixed query: the videos category with lng others, and the page from startpage.
                List<NameValuePair> params = new ArrayList<NameValuePair>(2);
                params.add(new BasicNameValuePair("cat", "videos"));
                params.add(new BasicNameValuePair("lng", "others"));
                params.add(new BasicNameValuePair("pg_num", "" + startpage));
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

                    // The parse result is not assigned here, and the refresh below uses the
                    // adapter field that GetCinemaNewsData sets, so this task relies on that one
                    // having finished first; while adapter is still null the call throws and the
                    // catch only logs it.
                    JsonParsing.getVideosJsonData__(jsonRootObject.getString("result"));

                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

}
