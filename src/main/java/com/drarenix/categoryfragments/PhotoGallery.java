/*
 * Shows a paged gallery feed in an XListView and opens NewDetailsView for a clicked row.
 * onCreateView clears StoredObjects.TeluguFeedArraylist, resets startpage to 1 and loads the first
 * page. Each load-more callback waits 2000 ms, raises the page when online, and starts
 * GetTeluguFeedData. On status 200 that task parses the result and sets a new adapter over the
 * shared list. A failed parse lowers startpage so the page is requested again.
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

public class PhotoGallery extends Fragment implements  XListView.IXListViewListener{
	/**
	 * Created in Initilization while onCreateView runs, so posted runnables execute on the UI
	 * thread; it is used only to delay load-more.
	 */
	public Handler mHandler;
	/**
	 * Page number sent as pg_num; reset to 1 in onCreateView along with the list.
	 */
	public static int startpage=1;
	XListView newsfeed_listview;
    Customadapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.innerpages_view, container, false);
        // The shared list and the page counter are reset together, so returning to this screen
        // starts again at page 1 with an empty list.
        StoredObjects.TeluguFeedArraylist.clear();
        startpage=1;
        Initilization(rootView);
        dataloadmethod();
        return rootView;
    }
    public void dataloadmethod(){
    	if(InterNetChecker.isNetworkAvailable(getActivity())){
				new GetTeluguFeedData().execute();
		}else{
		    Toast.makeText(getActivity(),"No InterNet..",Toast.LENGTH_SHORT).show();
		}
    }
    private void Initilization(View view) {
    	newsfeed_listview=(XListView)view.findViewById(R.id.newsfeed_listview);
    	newsfeed_listview.setPullLoadEnable(true);
    	// With this fragment registered as listener, the list's load-more requests reach
    	// onLoadMore below.
    	newsfeed_listview.setXListViewListener(this);
		mHandler = new Handler();
    	newsfeed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
    			// The clicked position is passed through as "page_position" for NewDetailsView.
    			fragmentcallingmethod((position), new NewDetailsView()); 
    		}
		});
    }
    /**
     * Same transaction as in NewVideoViewClass: replace frame_container, add to the back stack,
     * and attach the position before commit.
     */
    public void fragmentcallingmethod(int positon,android.app.Fragment fragment) {
		FragmentManager fm = getFragmentManager();
	    FragmentTransaction ft = fm.beginTransaction();
	    fm.findFragmentByTag("fragment_test");
	    ft.replace(R.id.frame_container,fragment);
	    ft.addToBackStack("my_fragment");
		Bundle bundle=new Bundle();
		bundle.putInt("page_position",positon);
		fragment.setArguments(bundle);
	    ft.commit();
	}
	/**
	 * Both indicators are stopped, whichever one was active.
	 */
	private void onLoad() {
		newsfeed_listview.stopRefresh();
		newsfeed_listview.stopLoadMore();
		newsfeed_listview.setRefreshTime("刚刚");
	}
	/**
	 * The body is empty, so a pull-to-refresh neither reloads nor resets startpage.
	 */
	@Override
	public void onRefresh() {
		
	}
	@Override
	public void onLoadMore() {
		// The work runs 2000 ms later on the UI thread. That is why the isAdded check inside is
		// needed.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				 // Nothing is asked for once the screen was left.
				 if(!isAdded()){
					 return;
				 }
				 // Incremented before the request so pg_num asks for the following page; not while
				 // offline, when no request is sent.
				 if(InterNetChecker.isNetworkAvailable(getActivity())){
					 startpage++;
				 }
                 dataloadmethod();
                 // This runs right after the request starts, before its data arrives. The new rows
                 // appear when onPostExecute sets a fresh adapter; there is none while no page has
                 // loaded yet.
                 if(adapter!=null){
                 	adapter.notifyDataSetChanged();
                 }
                 try{
                 	// The selection uses the list size as it is before the new page arrives. With
                 	// 30 rows it selects row 20. Any exception from a small or empty list is
                 	// swallowed.
                 	newsfeed_listview.setSelection(StoredObjects.TeluguFeedArraylist.size()-10); 
                 }catch(Exception e){}
				 // Indicators are stopped right after the request starts, not when its data
				 // arrives.
				 onLoad();
			}
		}, 2000);
		
	}
    
    
    
    public  class GetTeluguFeedData extends AsyncTask<String, String, String> {
        String strResult = "";
		@Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }
        @Override
        protected String doInBackground(String... arg0) {
            try {
            	String url=null;
               	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
               	String category_id= StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink;
               	
               	// The posted values are fixed: lng "others" and cat "gallery", plus the current
               	// startpage.
               	nameValuePairs.add(new BasicNameValuePair("lng","others"));
               	nameValuePairs.add(new BasicNameValuePair("cat","gallery"));
               	nameValuePairs.add(new BasicNameValuePair("pg_num", startpage+""));
           		url=StoredUrls.innerfeed_url;
           		
                strResult = HttpPostClass.PostMethod(url, nameValuePairs);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            }  catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return strResult;
        }
        @Override
        protected void onPostExecute(String result) {
            // The spinner is dismissed before parsing, on success and failure alike.
            ProgressBar_class.Progressbarcancel(getActivity());
            try {
                // A null result becomes "", which JSONObject rejects, so the list stays as it was
                // and the page is asked for again.
                JSONObject jsonRootObject = new JSONObject(result == null ? "" : result);
                String status = jsonRootObject.getString("status");
                if(status.equalsIgnoreCase("200")){
                	JsonParsing.getFeedJsonData__(jsonRootObject.getString("result"));
            		// A new adapter over the shared TeluguFeedArraylist replaces the old one on
            		// each successful page.
            		adapter=new Customadapter(getActivity(),StoredObjects.TeluguFeedArraylist,"feednew");
                 	 newsfeed_listview.setAdapter(adapter);
                }
              }catch (Exception e) {
                e.printStackTrace();
                // This rolls back the increment made in onLoadMore. For example, a failed page 3
                // sets startpage to 2, and the next load-more asks for 3 again. Offline there was
                // no increment and no request, so this path is not reached.
                startpage--;
                Toast.makeText(newsfeed_listview.getContext(),"Unable to get data....",Toast.LENGTH_SHORT).show();
              }
        }
    }
}
