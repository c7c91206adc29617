/*
 * Shows videos one per page in a ViewPager backed by the shared StoredObjects.video_list, with
 * arrow buttons and a list of headings beside it. onCreateView sets StoredObjects.class_hintname
 * to "sidevideoview", wires views and listeners through initialization, builds the adapter and
 * moves to the "page_position" argument. Reaching the last page by swipe or right arrow calls
 * getnewsloading, which raises SideMenuVideoClass.startpage and runs GetTeluguFeedData. A 200
 * reply is parsed and the adapter refreshed, while a failure steps the counter back.
 */
package com.drarenix.home.viewpagers;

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
import com.drarenix.custom.CustomListAdapter;
import com.drarenix.custom.MyViewPagerAdapter;
import com.drarenix.home.SideMenuVideoClass;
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

public class SideMenuVideoClassNavigation extends Fragment{
	ListView latestnewslist;
	ImageView newsdetails_left_btn, newsdetails_right_btn;
	/**
	 * Static, so every instance shares one pager, replaced by the last view created; the listeners
	 * and the task reach the pager through this field.
	 */
	public static ViewPager newsviewpager;
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	MyViewPagerAdapter myViewPagerAdapter;
	int pos;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		StoredObjects.class_hintname="sidevideoview";
		initialization(rootView);
		try
		{
			Bundle getextra=getArguments();
			if (getextra != null) 
			{
				pos = getextra.getInt("page_position", 0);
			}
			ViewPagerAdapter();
			// The adapter setup leaves the pager at 0, so a nonzero pos is a real page change and
			// fires onPageSelected, loading more at once if pos is the last item.
			newsviewpager.setCurrentItem(pos);
		}
		catch(Exception e)
		{
			
		}
		return rootView;
	}
	private void initialization(View rootView)
	{
		newsviewpager=(ViewPager)rootView.findViewById(R.id.newsviewpager);
		latestnewslist=(ListView)rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn=(ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn=(ImageView)rootView.findViewById(R.id.newsdetails_right_btn);
		for(int i=0;i<10;i++)
		{
			Dumpdata samplelist=new Dumpdata();
			samplelist.newsheading="news title";
			newslist.add(samplelist);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(),newslist,"latestnewsheadings"));
		
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) {
				try
				{
					if (newsviewpager.getCurrentItem() == 0) 
					{
						// Nothing lies before the first page, so the arrow leaves the screen by
						// popping the back stack.
						getFragmentManager().popBackStack();
					} 
					else 
					{
						newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()- 1);
					}
				}
				catch(Exception e)
				{
					
				}
			}
		});
		
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) {
				try
				{
					int current = newsviewpager.getCurrentItem();
					newsviewpager.setCurrentItem(current + 1);
					// On the last page the pager cannot advance, so this call is what asks for the
					// next page; a move asks through onPageSelected.
					if (newsviewpager.getCurrentItem() == current)
					{
						getnewsloading();
					}
				}
				catch(Exception e)
				{
					
				}
			}
		});
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
		{
			public void onPageSelected(int arg0) {
				getnewsloading();
			}
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	// Loads the next page of videos once the last page of the pager is reached
	public void getnewsloading()
	{
		// Compares against video_list, not the news list: with 5 videos only item 4 loads more,
		// and an empty list (size-1 = -1) never does.
		if (StoredObjects.video_list.size()-1 == newsviewpager.getCurrentItem()) 
		{
			if (InterNetChecker.isNetworkAvailable(getActivity())) 
			{
				// Raised only when the request is sent, so pg_num carries the next page number.
				SideMenuVideoClass.startpage++;
				new GetTeluguFeedData().execute();
			} 
			else 
			{
					Toast.makeText(getActivity(), "No InterNet..",Toast.LENGTH_SHORT).show();
			}
		}
	}
	private void ViewPagerAdapter()
	{
		myViewPagerAdapter=new MyViewPagerAdapter(getActivity(),StoredObjects.video_list,"videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}
	
	public class GetTeluguFeedData extends AsyncTask<String,String,String>
	{
		/**
		 * Stays empty when a network or encoding error is caught, and an empty reply then fails
		 * JSON parsing in onPostExecute.
		 */
		String strResult="";
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}
		protected String doInBackground(String... arg0) {
			try 
			{
				List<NameValuePair> postParameters=new ArrayList<NameValuePair>(2);
				// Asks with language "others" and, as the category, the cat_imagelink field of the
				// Categoriesarray entry at StoredObjects.listcount.
				postParameters.add(new BasicNameValuePair("lng", "others"));
				postParameters.add(new BasicNameValuePair("cat", StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink));
				postParameters.add(new BasicNameValuePair("pg_num", SideMenuVideoClass.startpage+""));
				strResult=HttpPostClass.PostMethod(StoredUrls.innerfeed_url, postParameters);
			} 
			catch (SocketTimeoutException e) 
			{
				e.printStackTrace();
			}
			catch (ConnectTimeoutException e)
			{
				e.printStackTrace();
			} 
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			} 
			catch (URISyntaxException e) 
			{
				e.printStackTrace();
			}
			return strResult;
		}
		protected void onPostExecute(String result) 
		{
			if (result != null)
			{
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try 
			{
				// A null or empty result makes JSONObject throw, and the catch leaves the pager
				// untouched and steps the page counter back to ask for the page again.
				JSONObject json =new JSONObject(result == null ? "" : result);
				// Any status other than "200" throws nothing, so the pager stays as is and
				// startpage keeps its raised value.
				if (json.getString("status").equalsIgnoreCase("200"))
				{
					JsonParsing.getVideosJsonData__latestvideo(json.getString("result"));
					// Redraws pages from StoredObjects.video_list after JsonParsing has processed
					// the "result" field.
					myViewPagerAdapter.notifyDataSetChanged();
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				SideMenuVideoClass.startpage--;
				Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
