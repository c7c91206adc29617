/*
 * Shows StoredObjects.latestnews_list in a ViewPager, opening at the "page_position" argument,
 * next to a headings list filled with ten placeholder rows. The left and right image buttons step
 * through pages, and left on the first page pops the back stack. Whenever the last index becomes
 * current, getnewsloading raises the shared NewHomePage.startpage and GetLatestNewsData fetches
 * that page. The task lowers the page again if parsing fails.
 */
package com.drarenix.categoryfragments;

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
import com.drarenix.adapters.ViewPagerAdapter;
import com.drarenix.custom.CustomListAdapter;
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

public class News_DataView extends Fragment{
	ListView latestnewslist;
	ViewPager newsviewpager;
	ViewPagerAdapter viewPagerAdapter; 
	ImageView newsdetails_left_btn,newsdetails_right_btn;
	/**
	 * Rows for the headings list; initialization adds ten entries titled "news title" each time it
	 * runs.
	 */
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newsdetails, container, false);
        initialization(rootView);
        // The adapter is set before the argument position is applied, so setCurrentItem has pages
        // to move to. ViewPager limits the index to its page count.
        ViewPagerAdapter();
        Bundle bundle1 = this.getArguments();
        if (bundle1 != null) {
        	// A missing key gives 0, so without arguments the pager stays on the first page.
        	int position = bundle1.getInt("page_position", 0);
        	try{
        		newsviewpager.setCurrentItem(position);
        	}catch(Exception e){}
        }
        return rootView;
    }
	private void initialization(View view){
		newsviewpager=(ViewPager)view.findViewById(R.id.newsviewpager);
		latestnewslist=(ListView)view.findViewById(R.id.latestnewslist);
		newsdetails_left_btn=(ImageView)view.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn=(ImageView)view.findViewById(R.id.newsdetails_right_btn);
		for(int a=0;a<10;a++){
			Dumpdata data=new Dumpdata();
			data.newsheading="news title";
			newslist.add(data);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(),newslist,"latestnewsheadings"));
		
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				  // On the first page, Left leaves the screen through the back stack instead of
				  // paging.
				  if(newsviewpager.getCurrentItem()==0){
					  getFragmentManager().popBackStack();
				  }else{
					  newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()-1);
				  }
				}catch(Exception e){}
			}
		});
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					int current=newsviewpager.getCurrentItem();
					newsviewpager.setCurrentItem(current+1);
					// ViewPager does not move past its last page. If the index did not change, the
					// pager is at the end, so more data is requested. For example, on item 9 of
					// 10, setCurrentItem(10) leaves it at 9 and getnewsloading runs.
					if(newsviewpager.getCurrentItem()==current){
						getnewsloading();
					}
				}catch(Exception e){}
			}
		});
		
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
			    // Every page change, from a swipe or a button, runs the last-index check.
			    getnewsloading();
			}
		});
	}
	public void getnewsloading(){
		// The next page is requested only when the current item is the last index of
		// latestnews_list. For example, with 10 items and item 9 shown online, NewHomePage.startpage
		// goes from 1 to 2.
		if(StoredObjects.latestnews_list.size()-1==newsviewpager.getCurrentItem()){
            if(InterNetChecker.isNetworkAvailable(getActivity())){
					// The page is raised before the request so pg_num asks for the next page;
					// GetLatestNewsData lowers it again in its catch.
					NewHomePage.startpage++;
					new GetLatestNewsData().execute();
			}else{
			    Toast.makeText(getActivity(),"No InterNet..",Toast.LENGTH_SHORT).show();
			}
		}
	}
	private void ViewPagerAdapter(){
		// The adapter wraps the shared latestnews_list itself. The notifyDataSetChanged call after
		// a successful fetch is what makes the pager recount that list.
		viewPagerAdapter=new ViewPagerAdapter(getActivity(), StoredObjects.latestnews_list,"feedview");
		newsviewpager.setAdapter(viewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}

	
	/**
	 * Posts cat "4" with pg_num taken from NewHomePage.startpage, the shared page counter that
	 * getnewsloading raises.
	 */
	public  class GetLatestNewsData extends AsyncTask<String, String, String> {
        String strResult = "";
        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }
        @Override
        protected String doInBackground(String... arg0) {
            try {
            	StoredObjects.getsaveddata(getActivity(), "language");
               	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
               		nameValuePairs.add(new BasicNameValuePair("cat","4"));
           			nameValuePairs.add(new BasicNameValuePair("pg_num", NewHomePage.startpage+""));
                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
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
            // Here the spinner is dismissed unconditionally, whatever the result.
            ProgressBar_class.Progressbarcancel(getActivity());
            try {
                JSONObject jsonRootObject = new JSONObject(result == null ? "" : result);
                String status = jsonRootObject.getString("status");
                if(status.equalsIgnoreCase("200")){
                	JsonParsing.getFeedJsonData_(jsonRootObject.getString("result"));
                	// A non-200 status throws nothing, so startpage keeps the value getnewsloading
                	// raised; only the catch below lowers it.
                	viewPagerAdapter.notifyDataSetChanged();
                }
              }catch (Exception e) {
                e.printStackTrace();
                // This undoes the increment so the same page is asked for next time. For example,
                // a failed fetch of page 2 sets startpage back to 1, and reaching the end again
                // asks for 2 once more.
                NewHomePage.startpage--;
                Toast.makeText(newsviewpager.getContext(),"Unable to get data....",Toast.LENGTH_SHORT).show();
              }
        }
    }
}
