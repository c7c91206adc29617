/*
 * Shows a pull-to-load-more list of videos backed by the shared StoredObjects.video_list, and
 * opens VideoViewpagerClass at a tapped row. onCreateView clears the shared lists, sets the static
 * startpage to 1, builds the list and starts the first fetch. GetTeluguFeedData posts cat=videos,
 * lng=others and the current page to the inner feed URL off the UI thread. On status 200 it passes
 * the result to JsonParsing and notifies the adapter. Because startpage is static,
 * VideoViewpagerClass also advances and rolls it back when listcount is 1.
 */
package com.drarenix.categoryfragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drarenix.R;
import com.drarenix.custom.Customadapter;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;
import com.drarenix.view.XListView;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VideoViewClass extends Fragment implements XListView.IXListViewListener {
    XListView newsfeed_listview;
    Customadapter adapter;
    /**
     * Sent as pg_num on each fetch: 1 after onCreateView, raised by a load-more pass made online
     * and lowered again when a response cannot be parsed.
     */
    public static int startpage = 1;
    /**
     * Created in Initilization, which must run before onLoadMore posts its delayed runnable to it.
     */
    public Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.innerpages_view, container, false);
        // Clearing before the first fetch makes page 1 start from an empty video_list, so the
        // adapter shows only what this screen loads.
        StoredObjects.TeluguFeedArraylist.clear();
        StoredObjects.gallery_list.clear();
        StoredObjects.video_list.clear();
        startpage = 1;
        Initilization(view);
        dataloadmethod();
        return view;
    }
    /**
     * Starts one fetch for the current startpage when online; offline it only shows a toast, and
     * no request or counter change happens.
     */
    public void dataloadmethod() {
        if (InterNetChecker.isNetworkAvailable(getActivity())) {
            new GetTeluguFeedData().execute();
        } else {
            Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
        }
    }
    private void Initilization(View view) {
        newsfeed_listview = (XListView) view.findViewById(R.id.newsfeed_listview);
        newsfeed_listview.setPullLoadEnable(true);
        newsfeed_listview.setXListViewListener(this);
        mHandler = new Handler();
        // The adapter holds the shared video_list itself, so items parsed into that list appear
        // after notifyDataSetChanged without handing data over.
        adapter = new Customadapter(getActivity(), StoredObjects.video_list, "feednew");
        newsfeed_listview.setAdapter(adapter);
        newsfeed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index becomes the pager's start page; both screens read video_list, so
                // the same index names the same video.
                fragmentcallingmethod(i,new VideoViewpagerClass());

            }
        });
    }
    /**
     * Arguments are attached before commit, so the new fragment can read page_position in its
     * onCreateView.
     */
    public void fragmentcallingmethod(int position, Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentManager.findFragmentByTag("fragment_test");
        fragmentTransaction.replace(R.id.frame_container, fragment);
        // The back-stack entry lets Back, or the pager's left button on its first page, return to
        // this list.
        fragmentTransaction.addToBackStack("my_fragment");
        Bundle data = new Bundle();
        data.putInt("page_position", position);
        fragment.setArguments(data);
        fragmentTransaction.commit();
    }
    @Override
    public void onRefresh() {
    }
    /**
     * Ends both the header and footer loading states after each load-more pass.
     */
    private void onLoad() {
        newsfeed_listview.stopRefresh();
        newsfeed_listview.stopLoadMore();
        newsfeed_listview.setRefreshTime("刚刚");
    }
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is asked for once the screen was left, and the page only advances
                // when online.
                if (!isAdded()) {
                    return;
                }
                if (InterNetChecker.isNetworkAvailable(getActivity())) {
                    startpage++;
                }
                dataloadmethod();
                try {
                    // Scrolls to ten rows before the end of TeluguFeedArraylist, for example row
                    // 15 when it holds 25. Any exception from the call is swallowed.
                    newsfeed_listview.setSelection(StoredObjects.TeluguFeedArraylist.size() - 10);
                } catch (Exception e) {

                }
                // Runs right after the asynchronous fetch starts, so the loading indicators stop
                // before the new page arrives.
                onLoad();
            }
        }, 2000);
    }
    /**
     * onPreExecute shows the progress bar, doInBackground posts the request, and onPostExecute
     * parses the reply on the UI thread.
     */
    public class GetTeluguFeedData extends AsyncTask<String, String, String> {
        /**
         * Stays "" when one of the caught exceptions stops the post, so those failures reach
         * onPostExecute as an empty string.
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
                nameValuePairs.add(new BasicNameValuePair("cat", "videos" ));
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
        protected void onPostExecute(String s) {
            // The progress bar is dismissed only for a non-null result.
            if (s != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                // A null result becomes "", which JSONObject rejects; the catch below then leaves
                // the list unchanged and the page is asked for again.
                JSONObject jsonObject = new JSONObject(s == null ? "" : s);
                String statuscode = jsonObject.getString("status");
                // The status is compared as text, ignoring case. Any other status leaves the list
                // and startpage as they are, with no toast.
                if (statuscode.equalsIgnoreCase("200")) {
                    JsonParsing.getVideosJsonData__(jsonObject.getString("result"));
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Steps the page back, so a failed page 3 leaves startpage at 2 and the next
                // load-more asks for page 3 again.
                startpage--;
                Toast.makeText(newsfeed_listview.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
