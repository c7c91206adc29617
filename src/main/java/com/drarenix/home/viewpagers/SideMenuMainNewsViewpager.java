/*
 * Shows the main-news items held in StoredObjects.maintnews_list as swipeable pages, with left and
 * right arrows above a fixed list of ten headings. onCreateView finds the views and wires the
 * listeners, then attaches a pager adapter built on that shared list and moves to the
 * "page_position" argument. Selecting a page, or pressing the right arrow on the final page, calls
 * getnewsloading, which requests the next page in the chosen category's language once the last
 * item shows. The page number is the static HomePage.startpage, raised before a request and
 * lowered when the reply cannot be parsed; the pager and its adapter are static too.
 */
package com.drarenix.home.viewpagers;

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

    ListView latestnewslist;
    /**
     * Filled only in initialization, with ten entries headed "news title"; server replies never
     * change it.
     */
    ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
    /**
     * Static: each onCreateView replaces it, and the listeners, getnewsloading and the task's
     * error toast read it from here.
     */
    public static ViewPager newsviewpager;
    /**
     * Static, so code outside this fragment can reach the current adapter; each call to
     * ViewPagerAdapter() replaces it.
     */
    public static ViewPagerAdapter viewPagerAdapter;
    ImageView newsdetails_left_btn,newsdetails_right_btn;
    /**
     * Index to open on, from the "page_position" argument; 0 when the argument or key is missing.
     */
    int pos;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newsdetails, container,false);
        // Saves this screen's name in shared StoredObjects state.
        StoredObjects.class_hintname="SideMenuMainNewsViewpager";
        // Runs first so the pager and its listener exist before ViewPagerAdapter() attaches the
        // adapter and applies pos.
        initialization(rootView);
        try{
            Bundle data = getArguments();

            if(data!=null){
                pos = data.getInt("page_position", 0);
                try{
                    // No adapter is set yet; ViewPagerAdapter() below applies pos again after
                    // setting one.
                    newsviewpager.setCurrentItem(pos);
                }catch (Exception e){

                }

            }

            ViewPagerAdapter();
        }
        catch (Exception e)
        {

        }
        return rootView;
    }
    private void initialization(View rootView) {
        newsviewpager=(ViewPager)rootView.findViewById(R.id.newsviewpager);
        latestnewslist=(ListView)rootView.findViewById(R.id.latestnewslist);
        newsdetails_left_btn=(ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
        newsdetails_right_btn=(ImageView)rootView.findViewById(R.id.newsdetails_right_btn);

        for (int i = 0; i < 10; i++) {
            Dumpdata dumpdata=new Dumpdata();
            dumpdata.newsheading="news title";
            newslist.add(dumpdata);
        }

        CustomListAdapter bAdapter = new CustomListAdapter(getActivity(),newslist,"latestnewsheadings");
        latestnewslist.setAdapter(bAdapter);



        newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try{
                    // On the first page the left arrow pops the fragment back stack and leaves the
                    // screen; elsewhere it moves back one page.
                    if(newsviewpager.getCurrentItem()==0){
                                SideMenuMainNewsViewpager.this.getFragmentManager().popBackStack();
                    }else{
                        newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()-1);
                    }
                }catch (Exception e){

                }
            }
        });
        newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try{
                    // ViewPager keeps the index within its item count, so on the last item this
                    // stays put and the load check below runs; a move loads through onPageSelected.
                    int current=newsviewpager.getCurrentItem();
                    newsviewpager.setCurrentItem(current+1);
                    if(newsviewpager.getCurrentItem()==current){
                        getnewsloading();
                    }
                }catch (Exception e){

                }
            }
        });
        newsviewpager.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        try {
                            // Reports the selected item's title; a position outside the list
                            // throws, is only logged, and loading is still checked.
                            SideMenu.addanalyticsdata(StoredObjects.maintnews_list.get(position).feed_Titel);
                        }catch (Exception e){
                            Log.i("","viewpager_position:--<>2<ERRR>2<>"+e);
                        }
                        // Every selection is checked, so arriving on the last item by swipe or
                        // arrow starts a fetch.
                        getnewsloading();

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
    }
    public void getnewsloading()
    {
        // Example: with 15 items only index 14 qualifies; index 13 sends no request.
        if(StoredObjects.maintnews_list.size()-1==newsviewpager.getCurrentItem())
        {
            // The page counter is shared with HomePage and advances only when a request follows.
            if(InterNetChecker.isNetworkAvailable(getActivity()))
            {
                HomePage.startpage++;
                new GetLatestNewsData().execute();
            }else{
                Toast.makeText(getActivity(),"No Internet Connection..",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @SuppressWarnings("deprecation")
    private void ViewPagerAdapter() {
        try{
            // Built on the shared list; GetLatestNewsData refreshes it with notifyDataSetChanged
            // after a "200" reply.
            viewPagerAdapter=new ViewPagerAdapter(getActivity(), StoredObjects.maintnews_list,"feedview");
            newsviewpager.setAdapter(viewPagerAdapter);
            // A nonzero pos fires onPageSelected, so opening at index 14 of 15 fetches the next
            // page at once; pos 0 triggers no selection.
            newsviewpager.setCurrentItem(pos);

        }catch (Exception e){

        }



    }
    /**
     * Posts one page request for category "1" in the selected language while the progress bar
     * shows, then passes a "200" reply to JsonParsing and refreshes the pager.
     */
    public class GetLatestNewsData extends AsyncTask<String, String, String> {
        /**
         * Remains empty when a caught exception ends the request before the assignment.
         */
        String strResult="";
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }
        protected String doInBackground(String... urls) {
            try {
                StoredObjects.getsaveddata(getActivity(),"language");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("cat", "1"));
                // The language code comes from the Categoriesarray entry at
                // StoredObjects.listcount, so that index must point at a valid entry before the
                // task runs.
                nameValuePairs.add(new BasicNameValuePair("lng",StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_lng));
                // Carries the page number getnewsloading raised before starting this task.
                nameValuePairs.add(new BasicNameValuePair("pg_num",""+HomePage.startpage));
                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
            }
            catch (SocketTimeoutException e) {
                e.printStackTrace();
            }
            catch (ConnectTimeoutException e) {
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return strResult;
        }
        protected void onPostExecute(String strResult) {
            if(strResult!=null){
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                strResult = (strResult == null) ? "" : strResult;
                // An empty result makes this constructor throw, and the catch below absorbs it, so
                // nothing changes but the page counter, stepped back to ask for the page again.
                JSONObject jsonresult=new JSONObject(strResult);
                // The status is compared as text, ignoring case; any other status leaves the list
                // and pager untouched and keeps the raised counter.
                if(jsonresult.getString("status").equalsIgnoreCase("200"))
                {
                    String result=jsonresult.getString("result");
                    JsonParsing.getFeedJsonData_home_main(result);
                    viewPagerAdapter.notifyDataSetChanged();
                }
            }
            catch (Exception e) { e.printStackTrace(); HomePage.startpage--; Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();}
        }
    }
}
