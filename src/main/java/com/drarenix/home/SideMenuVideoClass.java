/*
 * Lists video entries from StoredObjects.video_list in a pull-to-load list and opens
 * SideMenuVideoClassNavigation for a tapped row. Building the view clears three shared lists,
 * resets this class's static page counter to 1 and fetches page 1. Each load-more gesture waits
 * two seconds, raises the counter, fetches the next page and moves the selection.
 * GetTeluguFeedData posts category, language and page, and hands the reply to the JSON parser. It
 * then refreshes the adapter bound at start-up, or lowers the counter again on any failure.
 */
package com.drarenix.home;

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
import com.drarenix.home.viewpagers.SideMenuVideoClassNavigation;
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

public class SideMenuVideoClass extends Fragment implements XListView.IXListViewListener {
    /**
     * Static and separate from SideMenuPhotoGallery.startpage, so each screen pages on its own;
     * onCreateView sets it back to 1.
     */
    public static int startpage = 1;
    XListView newsfeed_listview;
    public Handler mHandler;
    Customadapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.innerpages_view, container, false);
        // Emptied before the adapter is bound, so page 1 starts from an empty list and whatever
        // another screen left is discarded.
        StoredObjects.TeluguFeedArraylist.clear();
        StoredObjects.gallery_list.clear();
        StoredObjects.video_list.clear();
        startpage = 1;
        Initilization(root);
        // Stays hidden until the first successful reply makes it visible.
        newsfeed_listview.setVisibility(View.GONE);
        dataloadmethod();
        return root;
    }
    public void dataloadmethod() {
        // Offline, only a toast is shown and the counter keeps its value.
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
        // Bound once to the shared video_list, so later pages appear through notifyDataSetChanged
        // instead of a new adapter.
        adapter = new Customadapter(getActivity(),StoredObjects.video_list,"feednew");
        newsfeed_listview.setAdapter(adapter);
        newsfeed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fragmentcallingmethod(position, new SideMenuVideoClassNavigation());
            }
        });
    }

    /**
     * Replaces frame_container with C on the back stack and gives C the tapped row as
     * "page_position"; the arguments are set before commit, which only schedules the change.
     */
    public void fragmentcallingmethod(int position,Fragment C) {
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment currentFrag = fragmentManager.findFragmentByTag("fragment_test");

        fragmentTransaction.replace(R.id.frame_container, C);

        fragmentTransaction.addToBackStack("my_fragment");

        Bundle bundle = new Bundle();
        bundle.putInt("page_position", position);
        C.setArguments(bundle);
        fragmentTransaction.commit();
    }

    @Override
    public void onRefresh() {

    }
    private void onLoad() {
        newsfeed_listview.stopRefresh();
        newsfeed_listview.stopLoadMore();
        newsfeed_listview.setRefreshTime("刚刚");
    }
    @Override
    public void onLoadMore() {
        // For example, with the counter at 2 and the device online, it becomes 3 and page 3 is
        // requested; offline, it stays 2 and only the toast appears.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is asked for once the screen was left. Raised before the request so
                // pg_num names the next page, and only when online.
                if (!isAdded()) {
                    return;
                }
                if (InterNetChecker.isNetworkAvailable(getActivity())) {
                    ++startpage;
                }
                dataloadmethod();
                try {
                    // The row is the size of TeluguFeedArraylist minus ten, taken while the
                    // request is still running; 30 entries select row 20. Any exception here is
                    // ignored so onLoad still runs.
                    newsfeed_listview.setSelection(StoredObjects.TeluguFeedArraylist.size() - 10);
                } catch (Exception e) {

                }
                onLoad();
            }
        }, 2000);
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
                // Precondition: StoredObjects.listcount must be a valid index into
                // Categoriesarray, because that entry supplies the cat value.
                nameValuePairs.add(new BasicNameValuePair("cat", StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink));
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
            // If one of the caught exceptions stops the post, the field's initial "" is returned.
            return strResult;
        }
        @Override
        protected void onPostExecute(String strResult) {
            if (strResult != null) {
                // The progress dialog is closed for any non-null result, including "" after a
                // failed post.
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                // A null result becomes "", which JSONObject rejects with a JSONException, so the
                // catch below runs and the page is asked for again.
                JSONObject jobj = new JSONObject(strResult == null ? "" : strResult);
                // A reply whose status is not "200" changes nothing and leaves the counter raised.
                if (jobj.getString("status").equalsIgnoreCase("200")) {
                    newsfeed_listview.setVisibility(View.VISIBLE);
                    JsonParsing.getVideosJsonData__(jobj.getString("result"));
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Undoes the raise made in onLoadMore; after a failed first page the counter is 0,
                // so the next load-more asks for page 1.
                startpage--;
                Toast.makeText(newsfeed_listview.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
