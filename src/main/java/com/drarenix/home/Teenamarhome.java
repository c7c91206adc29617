/*
 * Builds a video home screen as an old-style android.app Fragment that fills a grid and two lists
 * from a server response. onCreateView inflates the layout and resets startpage. Initilization
 * hides the content sections and wires the touch and click handlers. If a network is available,
 * onCreateView then starts GetLatestNewsData123. That task posts to the home URL off the main
 * thread, parses three JSON fields and, on status 200, stores the parsed lists in static
 * StoredObjects fields, sets the adapters and reveals the sections. Taps on any list or the "more"
 * text go through fragmentcallingmethod, which swaps in a detail fragment and passes it the tapped
 * position. The other three AsyncTask classes follow the same show-progress, post, parse and bind
 * pattern against the inner feed URL.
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
import com.drarenix.categoryfragments.VideoViewClass;
import com.drarenix.custom.Customadapter;
import com.drarenix.home.viewpagers.SideMenuCinemasViewpager;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;
import com.drarenix.viewpagers.HomeVideoMainViewpager_home;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Teenamarhome extends Fragment {

    Customadapter adapter;
    ListView listview_bullets, listview_imgtext;
    GridView gridvwlist;

    TextView home_mainnews_text, home_latestnews_text, home_more_text;
    Button home_movies_text;
    LinearLayout mainvideos_layout, latestvideos_layout;
    LinearLayout teenmaarvideos_layout;

    /**
     * Page number sent as pg_num by GetTeenmarData and GetLatestVideos. It is static, so every
     * instance of this fragment shares it and the value outlives any one view.
     */
    public static int startpage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.videos_homescreen, container, false);
        // Resets the shared page counter so a freshly created view always requests the first page,
        // whatever an earlier instance left in the static field.
        startpage = 1;
        StoredObjects.class_hintname = "HoemPageVideoView";
        Initilization(rootView);
        // Without a network, only a toast appears, and every section stays hidden as Initilization
        // left it.
        if (InterNetChecker.isNetworkAvailable(getActivity())) {
            new GetLatestNewsData123().execute();
        } else {
            Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    /**
     * Lets a ListView scroll inside a parent that would otherwise take over vertical drags.
     * ACTION_DOWN stops the parent from intercepting and ACTION_UP gives control back; MOVE and
     * other actions fall through unchanged.
     */
    public void litviewscrollingenabledmethod(ListView listView) {
        listView.setOnTouchListener(new ListView.OnTouchListener() {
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
                return true;
            }
        });
    }

    /**
     * Must run before any task's onPostExecute, because those callbacks dereference the view
     * fields assigned here.
     */
    private void Initilization(View rootView) {
        listview_bullets = (ListView) rootView.findViewById(R.id.listview_bullets);
        listview_imgtext = (ListView) rootView.findViewById(R.id.listview_imgtext);
        gridvwlist = (GridView) rootView.findViewById(R.id.gridvwlist);

        home_mainnews_text = (TextView) rootView.findViewById(R.id.home_mainnews_text);
        home_latestnews_text = (TextView) rootView.findViewById(R.id.home_latestnews_text);
        home_more_text = (TextView) rootView.findViewById(R.id.home_more_text);
        home_movies_text = (Button) rootView.findViewById(R.id.home_movies_text);

        mainvideos_layout = (LinearLayout) rootView.findViewById(R.id.mainvideos_layout);
        latestvideos_layout = (LinearLayout) rootView.findViewById(R.id.latestvideos_layout);

        teenmaarvideos_layout = (LinearLayout) rootView.findViewById(R.id.teenmaarvideos_layout);

        // Sections start hidden so empty areas are not shown before data arrives. A status-200
        // response from GetLatestNewsData123 or GetLatestVideos reveals them. Only
        // GetLatestNewsData makes latestvideos_layout visible.
        mainvideos_layout.setVisibility(View.GONE);
        latestvideos_layout.setVisibility(View.GONE);

        teenmaarvideos_layout.setVisibility(View.GONE);
        home_mainnews_text.setVisibility(View.GONE);

        litviewscrollingenabledmethod(listview_imgtext);
        litviewscrollingenabledmethod(listview_bullets);

        // The button gets the "Latest Videos" label and the main-news text gets "Teenmaar Videos",
        // overriding whatever the layout set.
        home_movies_text.setText("Latest Videos");
        home_mainnews_text.setText("Teenmaar Videos");

        // Each list opens a different detail fragment with the tapped index as its page position:
        // the grid opens HomeVideoMainViewpager_home, the bullets list opens
        // SideMenuCinemasViewpager and the image-text list opens SideTeenmaarVideoViewPager. A
        // fresh fragment instance is created on every tap.
        gridvwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fragmentcallingmethod(position, new HomeVideoMainViewpager_home());
            }
        });
        listview_bullets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fragmentcallingmethod(position, new SideMenuCinemasViewpager());

            }
        });
        listview_imgtext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fragmentcallingmethod(position, new SideTeenmaarVideoViewPager());
            }
        });
        home_more_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared listcount to 1 before opening VideoViewClass at position 0.
                StoredObjects.listcount = 1;
                fragmentcallingmethod(0, new VideoViewClass());
            }
        });

    }

    /**
     * Replaces whatever is in frame_container with the given fragment and records the transaction
     * on the back stack under "my_fragment", so Back returns to this screen. The position goes
     * into the arguments Bundle as "page_position"; for example, tapping the third grid cell sends
     * page_position=2.
     */
    public void fragmentcallingmethod(int position, Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentManager.findFragmentByTag("fragment_test");

        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack("my_fragment");
        Bundle bundle = new Bundle();
        bundle.putInt("page_position", position);
        // The arguments are set before commit, while the new fragment is not yet attached, which
        // is when setArguments is allowed.
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    /**
     * Loads the home screen and is started from onCreateView. It shows the progress bar, posts an
     * empty parameter list to homepage_url, then parses the response on the main thread.
     */
    public class GetLatestNewsData123 extends AsyncTask<String, String, String> {

        /**
         * Starts as "" so a request that fails with one of the caught exceptions returns an empty
         * string rather than null.
         */
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                String lang = StoredObjects.getsaveddata(getActivity(), "language");
                // The capacity of 2 is only an initial size; no pairs are added, so the post
                // carries no parameters.
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                strResult = HttpPostClass.PostMethod(StoredUrls.homepage_url, nameValuePairs);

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
                // Null is turned into "" so the JSONObject constructor fails with a JSONException
                // caught below instead of a NullPointerException. In both cases the UI stays as it
                // was.
                if (result == null) {
                    result = "";
                }
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                // The status is compared as text, ignoring case. Any value other than "200" leaves
                // the views untouched.
                if (status.equalsIgnoreCase("200")) {
                    // All three getString calls run before any view changes, so a response missing
                    // "a", "b" or "c" throws into the catch below and updates nothing.
                    String latestdata = json.getString("a");
                    String videodata = json.getString("b");
                    String featurevdeo = json.getString("c");


                    // Field "b" feeds the image-text list through the teenmaar parser, and field
                    // "c" feeds the grid through the home-video parser. Both static lists are
                    // overwritten, replacing anything an earlier load stored.
                    StoredObjects.teenmaarvideo_list = JsonParsing.getVideosJsonData__hometeenamr(videodata);
                    listview_imgtext.setAdapter(new Customadapter(getActivity(), StoredObjects.teenmaarvideo_list, "feednew"));
                    StoredObjects.video_list_main = JsonParsing.getVideosJsonData__homevideo(featurevdeo);


                    // Here the latest-videos section stays hidden and the bullets list gets no
                    // adapter.
                    mainvideos_layout.setVisibility(View.VISIBLE);
                    latestvideos_layout.setVisibility(View.GONE);
                    home_mainnews_text.setVisibility(View.VISIBLE);
                    teenmaarvideos_layout.setVisibility(View.VISIBLE);
                    gridvwlist.setAdapter(new Customadapter(getActivity(), StoredObjects.video_list_main, "mainnews"));

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches one page of a single category from innerfeed_url. With startpage at 1, the body is
     * cat=1591, lng=others, pg_num=1. On status 200, the "result" array replaces the teenmaar list
     * and its adapter.
     */
    public class GetTeenmarData extends AsyncTask<String, String, String> {

        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                String lang = StoredObjects.getsaveddata(getActivity(), "language");
                // Three pairs are added to a list sized for two; ArrayList grows as needed.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

                nameValuePairs.add(new BasicNameValuePair("cat", "1591"));
                nameValuePairs.add(new BasicNameValuePair("lng", "others"));
                // startpage is read on the background thread when the request is built, not when
                // the task was created.
                nameValuePairs.add(new BasicNameValuePair("pg_num", "" + startpage));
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
        protected void onPostExecute(String result) {
            if (result != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                if (result == null) {
                    result = "";
                }
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                if (status.equalsIgnoreCase("200")) {

                    String videolist = json.getString("result");

                    // Uses the same parser, static field and "feednew" adapter mode as
                    // GetLatestNewsData123, so the image-text list looks the same whichever task
                    // filled it.
                    StoredObjects.teenmaarvideo_list = JsonParsing.getVideosJsonData__hometeenamr(videolist);
                    listview_imgtext.setAdapter(new Customadapter(getActivity(), StoredObjects.teenmaarvideo_list, "feednew"));

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same request shape as GetTeenmarData but with cat=16. On status 200, it fills the grid and
     * reveals the main sections, then starts GetTeenmarData.
     */
    public class GetLatestVideos extends AsyncTask<String, String, String> {

        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("cat", "16"));

                nameValuePairs.add(new BasicNameValuePair("lng", "others"));
                nameValuePairs.add(new BasicNameValuePair("pg_num", "" + startpage));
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
        protected void onPostExecute(String result) {
            if (result != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                if (result == null) {
                    result = "";
                }
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                if (status.equalsIgnoreCase("200")) {

                    String videolist = json.getString("result");

                    // Replaces the shared main video list that the grid's adapter is built from.
                    StoredObjects.video_list_main = JsonParsing.getVideosJsonData__homevideo(videolist);

                    mainvideos_layout.setVisibility(View.VISIBLE);
                    latestvideos_layout.setVisibility(View.GONE);
                    home_mainnews_text.setVisibility(View.VISIBLE);
                    teenmaarvideos_layout.setVisibility(View.VISIBLE);
                    gridvwlist.setAdapter(new Customadapter(getActivity(), StoredObjects.video_list_main, "mainnews"));

                }

                // Chaining here keeps the two requests in sequence. The chain runs after a non-200
                // status too, but not when parsing throws, because the exception skips this line.
                new GetTeenmarData().execute();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests a fixed first page with cat=videos and no language, independent of startpage. It is
     * the only task that fills all three views and shows all four sections.
     */
    public class GetLatestNewsData extends AsyncTask<String, String, String> {

        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("cat", "videos"));
                nameValuePairs.add(new BasicNameValuePair("pg_num", "1"));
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
        protected void onPostExecute(String result) {
            if (result != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                if (result == null) {
                    result = "";
                }
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                if (status.equalsIgnoreCase("200")) {

                    // The sections become visible before the inner payload is parsed, so a failure
                    // in the steps below leaves them shown with whatever adapters they already
                    // had.
                    mainvideos_layout.setVisibility(View.VISIBLE);
                    latestvideos_layout.setVisibility(View.VISIBLE);
                    home_mainnews_text.setVisibility(View.VISIBLE);
                    teenmaarvideos_layout.setVisibility(View.VISIBLE);

                    // "result" holds a nested JSON object as a string. It must be parsed again to
                    // reach its "latest", "national" and "teenmaar" members.
                    String res = json.getString("result");
                    if (res == null) {
                        res = "";
                    }
                    JSONObject innerjson = new JSONObject(res);
                    String lvideolist = innerjson.getString("latest");
                    String mainvideolist = innerjson.getString("national");
                    String teenvideolist = innerjson.getString("teenmaar");
                    // "latest" goes to the grid and "teenmaar" to the image-text list, both
                    // through the home-video parser. "national" uses the feed parser and fills the
                    // bullets list.
                    StoredObjects.video_list_main = JsonParsing.getVideosJsonData__homevideo(lvideolist);
                    StoredObjects.TeluguFeedArraylist = JsonParsing.getFeedJsonData_home(mainvideolist);
                    StoredObjects.teenmaarvideo_list = JsonParsing.getVideosJsonData__homevideo(teenvideolist);

                    // Each view keeps one adapter mode tag in every task: the grid uses
                    // "mainnews", the bullets list uses "latestnews" and the image-text list uses
                    // "feednew".
                    gridvwlist.setAdapter(new Customadapter(getActivity(), StoredObjects.video_list_main, "mainnews"));
                    listview_bullets.setAdapter(new Customadapter(getActivity(), StoredObjects.TeluguFeedArraylist, "latestnews"));
                    listview_imgtext.setAdapter(new Customadapter(getActivity(), StoredObjects.teenmaarvideo_list, "feednew"));

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
