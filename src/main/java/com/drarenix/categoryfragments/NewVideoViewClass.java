/*
 * Builds a video home screen from three feed sections that start hidden and are shown only after
 * their data arrives. onCreateView starts GetLatestNewsData, which posts the "featured" request.
 * On status 200 it fills the grid and the bullet list from StoredObjects.video_list and then
 * starts GetTeenmarData, which fills listview_imgtext from StoredObjects.teenmaarvideo_list.
 * Clicks on any list open a pager fragment through fragmentcallingmethod, passing the clicked
 * index as "page_position". State is shared through static fields: startpage here, plus the lists
 * and listcount in StoredObjects that other screens read.
 */
package com.drarenix.categoryfragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.drarenix.custom.Customadapter;
import com.drarenix.home.SideTeenmaarVideoViewPager;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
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

//Its used for Listview mapping data click so common viewpager class used here 

public class NewVideoViewClass extends Fragment{
    ListView listview_bullets,listview_imgtext;
    GridView  gridvwlist;
    TextView home_mainnews_text,home_latestnews_text,home_more_text;
    LinearLayout mainvideos_layout,latestvideos_layout,teenmaarvideos_layout;
    Button home_movies_text;
    Customadapter adapter;
    /**
     * Static, so every instance shares one page number. Both requests in this class send it as
     * pg_num, and nothing in this class changes it, so it stays at 1 unless code elsewhere sets
     * it.
     */
    public static int startpage=1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.videos_homescreen, container, false);
        // Views and listeners must be bound before the request starts, because onPostExecute
        // writes straight into these fields.
        Initilization(rootView);
            // When offline only a toast is shown, no task runs, and all sections stay hidden as
            // Initilization left them.
            if(InterNetChecker.isNetworkAvailable(getActivity())){
        			new GetLatestNewsData().execute();
			}else{
			    Toast.makeText(getActivity(),"No InterNet..",Toast.LENGTH_SHORT).show();
			}
    	
        return rootView;
    }
	
	private void Initilization(View view) {
		listview_bullets=(ListView)view.findViewById(R.id.listview_bullets);
		listview_imgtext=(ListView)view.findViewById(R.id.listview_imgtext);
		gridvwlist=(GridView)view.findViewById(R.id.gridvwlist);
		home_mainnews_text=(TextView)view.findViewById(R.id.home_mainnews_text);
		home_latestnews_text=(TextView)view.findViewById(R.id.home_latestnews_text);
		home_more_text=(TextView)view.findViewById(R.id.home_more_text);
		home_movies_text=(Button)view.findViewById(R.id.home_movies_text);
		mainvideos_layout=(LinearLayout)view.findViewById(R.id.mainvideos_layout);
		latestvideos_layout=(LinearLayout)view.findViewById(R.id.latestvideos_layout);
		teenmaarvideos_layout=(LinearLayout)view.findViewById(R.id.teenmaarvideos_layout);
		// The sections stay GONE until a 200 response. GetLatestNewsData reveals the main and
		// latest sections and the heading, and GetTeenmarData reveals the teenmaar section.
		mainvideos_layout.setVisibility(View.GONE);latestvideos_layout.setVisibility(View.GONE);
		teenmaarvideos_layout.setVisibility(View.GONE);home_mainnews_text.setVisibility(View.GONE);
		gridvwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				// The grid and listview_bullets are both built over StoredObjects.video_list in
				// GetLatestNewsData, so a given position refers to the same list entry from either
				// view.
				fragmentcallingmethod(position, new VideoViewpagerClass());
			}
		});
		listview_bullets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				fragmentcallingmethod(position, new VideoViewpagerClass());
			}
		});
		listview_imgtext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				// After GetTeenmarData this list shows StoredObjects.teenmaarvideo_list, so the
				// position indexes that list instead.
				fragmentcallingmethod(position, new SideTeenmaarVideoViewPager());
			}
		});
		home_more_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared listcount is set before the switch; PhotoGallery in this package
				// reads it as an index into StoredObjects.Categoriesarray. The page position here
				// is always 0.
				StoredObjects.listcount=1;
				fragmentcallingmethod(0,new VideoViewClass());
			}
		});
	}
	/**
	 * Replaces the content of frame_container and adds it to the back stack, so Back returns to
	 * this screen. The position travels as "page_position", and the pagers opened here read that
	 * key with a default of 0.
	 */
	public void fragmentcallingmethod(int positon,android.app.Fragment fragment) {
		FragmentManager fm = getFragmentManager();
	    FragmentTransaction ft = fm.beginTransaction();
	    fm.findFragmentByTag("fragment_test");
	    ft.replace(R.id.frame_container,fragment);
	    ft.addToBackStack("my_fragment");
		Bundle bundle=new Bundle();
		bundle.putInt("page_position",positon);
		// Arguments are attached before commit. The transaction runs later, so the new fragment
		// has "page_position" by the time its onCreateView runs.
		fragment.setArguments(bundle);
	    ft.commit();
	}
	
	/**
	 * Second step of the chain, started only from GetLatestNewsData.onPostExecute. It posts cat
	 * "teenmaar-news-2", lng "others" and the shared startpage to innerfeed_url.
	 */
	public  class GetTeenmarData extends AsyncTask<String, String, String> {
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
               	nameValuePairs.add(new BasicNameValuePair("cat","teenmaar-news-2"));
               	nameValuePairs.add(new BasicNameValuePair("lng","others"));
               	nameValuePairs.add(new BasicNameValuePair("pg_num", startpage+""));
                // If any of the four caught exceptions occurs, strResult keeps its initial "" and
                // that is what onPostExecute receives.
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
            // The spinner shown in onPreExecute is dismissed only for a non-null result. An empty
            // string still counts as non-null.
            if (result != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
               }
            try {
                // Both null and "" make the JSONObject constructor throw. The catch below only
                // prints the trace, so the teenmaar section stays hidden.
                JSONObject jsonRootObject = new JSONObject(result == null ? "" : result);
                String status = jsonRootObject.getString("status");
                // Status is compared as text, ignoring case, so only a "status" value of "200"
                // fills the list.
                if(status.equalsIgnoreCase("200")){
                	// The parsed list replaces the shared static field, and the adapter is then
                	// built on that same reference.
                	StoredObjects.teenmaarvideo_list=JsonParsing.getVideosJsonData__hometeenamr(jsonRootObject.getString("result"));
                	teenmaarvideos_layout.setVisibility(View.VISIBLE);
	                adapter=new Customadapter(getActivity(),StoredObjects.teenmaarvideo_list,"feednew");
	                listview_imgtext.setAdapter(adapter);adapter.notifyDataSetChanged();
                }
              }catch (Exception e) {
                e.printStackTrace();
              }
        }
    }
	
	/**
	 * Posts lng "telugu" to homepage_url; both branches of the language check add the same pair.
	 * On 200 it fills the grid from HomeFeedArraylist, the image list from cinemanews_list and the
	 * bullets from latestnews_list. No line in this class starts it.
	 */
	public  class GetTeluguFeedData extends AsyncTask<String, String, String> {
         String strResult = "";
         @Override
         protected void onPreExecute() {
             ProgressBar_class.Progressbarshow(getActivity());
         }
         @Override
         protected String doInBackground(String... arg0) {
             try {
            	String language=StoredObjects.getsaveddata(getActivity(), "language");
                 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                 if(language.equalsIgnoreCase("on")){
                 	nameValuePairs.add(new BasicNameValuePair("lng","telugu"));
                 }else{
                 	nameValuePairs.add(new BasicNameValuePair("lng","telugu"));
                 }
                 strResult = HttpPostClass.PostMethod(StoredUrls.homepage_url, nameValuePairs);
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
             if (result != null) {
                 ProgressBar_class.Progressbarcancel(getActivity());
                }
             try {
                 JSONObject jsonRootObject = new JSONObject(result == null ? "" : result);
                 String status = jsonRootObject.getString("status");
                 if(status.equalsIgnoreCase("200")){
                 	// Only HomeFeedArraylist is assigned from this response. The other two lists
                 	// are used as they already are in StoredObjects.
                 	StoredObjects.HomeFeedArraylist=JsonParsing.getHomeFeedJsonData(jsonRootObject.getString("News"));  
                 	adapter=new Customadapter(getActivity(),StoredObjects.cinemanews_list,"feednew");
                 	listview_imgtext.setAdapter(adapter);
                 	gridvwlist.setAdapter(new Customadapter(getActivity(),StoredObjects.HomeFeedArraylist,"mainnews"));
                 	listview_bullets.setAdapter(new Customadapter(getActivity(),StoredObjects.latestnews_list,"latestnews"));
                 	adapter.notifyDataSetChanged();
                 }
               }catch (Exception e) {
                 e.printStackTrace();
               }
         }
     }
	
	
	/**
	 * First request, started from onCreateView: cat "featured", lng "others", pg_num startpage.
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
               	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
               	nameValuePairs.add(new BasicNameValuePair("cat","featured"));
           		nameValuePairs.add(new BasicNameValuePair("lng","others"));
           		nameValuePairs.add(new BasicNameValuePair("pg_num", startpage+""));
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
            if (result != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
               }
            try {
                JSONObject jsonRootObject = new JSONObject(result == null ? "" : result);
                String status = jsonRootObject.getString("status");
                if(status.equalsIgnoreCase("200")){
                	JsonParsing.getVideosJsonData__(jsonRootObject.getString("result"));
                	// The grid and the bullet list read the same StoredObjects.video_list, each
                	// with a different layout key. The parse call's return value is not used.
                	adapter=new Customadapter(getActivity(),StoredObjects.video_list,"mainnews");
                	gridvwlist.setAdapter(adapter);
                	listview_bullets.setAdapter(new Customadapter(getActivity(),StoredObjects.video_list,"latestnews"));
                	mainvideos_layout.setVisibility(View.VISIBLE);latestvideos_layout.setVisibility(View.VISIBLE);
                	// The teenmaar request starts only after this one succeeds, so the two never
                	// run at the same time. A failed or non-200 first response leaves both sets of
                	// sections hidden.
                	home_mainnews_text.setVisibility(View.VISIBLE);new GetTeenmarData().execute();
                }
              }catch (Exception e) {
                e.printStackTrace();
              }
        }
    }
	
}
