/*
 * Shows a news feed one item per page in a ViewPager backed by the shared
 * StoredObjects.sidemenu_list, with arrow buttons and a list of headings beside it. onCreateView
 * inflates the layout and lets initialization find the views and attach listeners. It then reads
 * the start position and an optional serialized list from the arguments and builds the adapter.
 * Reaching the last page, by swipe or by the right arrow, calls getnewsloading, which raises
 * HomePage.startpage and runs GetLatestNewsData. A 200 reply is parsed and the adapter refreshed,
 * while a failure steps the counter back.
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

public class SideMenuNewsDataView extends Fragment {
	ListView latestnewslist;
	ImageView newsdetails_left_btn, newsdetails_right_btn;
	ViewPager newsviewpager;
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	MyViewPagerAdapter myViewPagerAdapter;
	/**
	 * Start page from the "page_position" argument, 0 when absent; ViewPagerAdapter applies it
	 * once the adapter is attached.
	 */
	int pos;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		initialization(rootView);
		try
		{
			Bundle getextra=getArguments();
			if (getextra != null) 
			{
				pos = getextra.getInt("page_position", 0);
				try 
				{
					// The list passed in the arguments becomes the shared static list that the
					// pager adapter and getnewsloading both read; a recreated view keeps it.
					if (getextra.containsKey("ARRAYLIST"))
					{
						StoredObjects.sidemenu_list =(ArrayList<Dumpdata>) getextra.getSerializable("ARRAYLIST");
						// With the key gone, a later onCreateView of this fragment keeps whatever
						// the shared list holds by then, including pages loaded since, rather than
						// restoring the list first passed in.
						getArguments().remove("ARRAYLIST");
					}
				} 
				catch (Exception e) {
				}
				try 
				{
					newsviewpager.setCurrentItem(pos);
				} 
				catch (Exception e) {
				}
			}
			ViewPagerAdapter();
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
		// The side list gets ten rows, each headed "news title", shown through CustomListAdapter
		// in its "latestnewsheadings" mode.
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
					// On the first page there is nowhere further back to go, so the arrow leaves
					// this screen; elsewhere it moves one page left.
					if (newsviewpager.getCurrentItem() == 0) 
					{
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
					// On the last page the pager keeps its position, so this call is what requests
					// more items; a move requests them through onPageSelected.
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
	// Loads the next page of news once the last page of the pager is reached
	public void getnewsloading()
	{
		// Only the last page triggers a load: with 10 items the check passes at item 9 and not at
		// 8; an empty list gives -1, which no page index matches, so nothing loads.
		if (StoredObjects.sidemenu_list.size()-1 == newsviewpager.getCurrentItem()) 
		{
			if (InterNetChecker.isNetworkAvailable(getActivity())) 
			{
				// The shared page counter is raised only when the request is sent, so it sends the
				// next page number as pg_num.
				HomePage.startpage++;
				new GetLatestNewsData().execute();
			} 
			else 
			{
					Toast.makeText(getActivity(), "No InterNet..",Toast.LENGTH_SHORT).show();
			}
		}
	}
	private void ViewPagerAdapter()
	{
		try
		{
			myViewPagerAdapter=new MyViewPagerAdapter(getActivity(),StoredObjects.sidemenu_list,"feedview");
			newsviewpager.setAdapter(myViewPagerAdapter);
			// Setting 0 before pos makes a nonzero pos a real page change, so onPageSelected fires
			// and opening on the last item requests the next page straight away.
			newsviewpager.setCurrentItem(0);
			newsviewpager.setCurrentItem(pos);
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Posts the feed request off the UI thread and hands the reply to JsonParsing back on it;
	 * getnewsloading starts each run after raising the page counter.
	 */
	public class GetLatestNewsData extends AsyncTask<String,String,String>
	{
		/**
		 * Starts empty, so a caught network or encoding error returns "" and onPostExecute treats
		 * it as a failed load.
		 */
		String strResult="";
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}
		protected String doInBackground(String... arg0) {
			try 
			{
				String language=StoredObjects.getsaveddata(getActivity(), "language");
				List<NameValuePair> postParameters=new ArrayList<NameValuePair>(2);
				if(language.equalsIgnoreCase("on"))
				{
					postParameters.add(new BasicNameValuePair("lng", "telugu"));
				}
				else
				{
						postParameters.add(new BasicNameValuePair("lng", "telugu"));
				}
				postParameters.add(new BasicNameValuePair("cat","news"));
				// The language of the selected category, from the Categoriesarray entry at
				// StoredObjects.listcount, is sent with the category "news" and the page number.
				postParameters.add(new BasicNameValuePair("lng",StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_lng));
				postParameters.add(new BasicNameValuePair("pg_num", HomePage.startpage+""));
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
				// An empty body makes JSONObject throw, which the catch below absorbs, so the
				// pager stays unchanged and the page counter steps back to ask for the page again.
				JSONObject json =new JSONObject(result == null ? "" : result);
				// Status is compared as text; any value other than "200" skips the update and,
				// since nothing throws, leaves startpage raised.
				if (json.getString("status").equalsIgnoreCase("200"))
				{
					JsonParsing.getFeedJsonData_Sidemenu(json.getString("result"));
					myViewPagerAdapter.notifyDataSetChanged();
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				HomePage.startpage--;
				Toast.makeText(newsviewpager.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
