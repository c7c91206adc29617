/*
 * Builds one news-detail page per Dumpdata item for a ViewPager, but only when formtype is
 * "feedview"; any other formtype gives a count of zero, so no page is built. Each page shows the
 * item's title, date, HTML body and image, a banner ad, an optional gallery grid, an optional
 * video and the shared latest-news list. A share tap stores link, title and type in static
 * StoredUrls fields and starts URLShort, which asks URLShortener for a short link off the main
 * thread and then calls sharemethod_two to send the text to one app package. The static activity
 * field, set by the constructor, is used by every share and fragment call, so an adapter must be
 * built before any tap. List, gallery and "more news" taps open fragments through
 * fragmentcallingmethod.
 */
package com.drarenix.adapters;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.drarenix.R;
import com.drarenix.categoryfragments.InnerFeedPage;
import com.drarenix.categoryfragments.News_DataView;
import com.drarenix.categoryfragments.PhotoGalleryInnerView;
import com.drarenix.categoryfragments.Youtube_newActivity;
import com.drarenix.custom.Customadapter;
import com.drarenix.progressbar.URLShortener;
import com.drarenix.storedobject.Dumpdata;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPagerAdapter extends PagerAdapter {
	

	/**
	 * The constructor replaces this list with the caller's list, and pager positions index
	 * straight into it.
	 */
	ArrayList<Dumpdata> datalist=new ArrayList<Dumpdata>();
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	String formtype;
	/**
	 * Static, so all instances share it and the most recently constructed adapter's activity wins;
	 * the static share path and URLShort read it because they have no instance.
	 */
	public static Activity activity;

	public ViewPagerAdapter(Activity main,ArrayList<Dumpdata> latest_newslist,String form_type) {
		activity = main;
		datalist = latest_newslist;
		formtype = form_type;
		
		// Every image state (empty URI, loading, failure) shows the app icon. Images are cached on
		// disk, scaled exactly to the view, and decoded as RGB_565 (2 bytes per pixel instead of 4
		// for ARGB_8888), then faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.v6appicon)
		.showImageOnLoading(R.drawable.v6appicon)
		.showImageOnFail(R.drawable.v6appicon)
		.resetViewBeforeLoading(true).cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300)).build();
		imageLoader = ImageLoader.getInstance();
		// The singleton loader is initialised only when an activity is present, since its default
		// configuration needs a Context.
		if (activity != null) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		}
	}

	@Override
	public int getCount() {
		// The match ignores case, so "FeedView" also yields datalist.size() pages.
		if(formtype.equalsIgnoreCase("feedview")){
			return datalist.size();
		}
		else{
			return 0;
		}
	}

	@Override
	public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
		// instantiateItem returns the page view itself as its key, so identity is the right test.
		return v == o;
	}

	@Override
	public Object instantiateItem(@NonNull ViewGroup container, final int position) {
		// Stays null for any formtype but "feedview"; getCount is zero then, so the pager never
		// asks for such a page.
		ViewGroup rootview=null;
		LayoutInflater layoutinflater=LayoutInflater.from(activity);
		
		if(formtype.equalsIgnoreCase("feedview")){
			 rootview=(ViewGroup) layoutinflater.inflate(R.layout.newnewsdetailsview, container, false);
			 final TextView newsdetails_content_text=(TextView) rootview.findViewById(R.id.news_details_content_text);
			 
			 final TextView newsdetails_title_text=(TextView) rootview.findViewById(R.id.news_details_title_text);
			 TextView newsdetails_date_text=(TextView) rootview.findViewById(R.id.news_details_date_text);
			 ImageView newsdetails_image=(ImageView) rootview.findViewById(R.id.news_details_image);
			 ImageView viewpager_whatsapp=(ImageView) rootview.findViewById(R.id.viewpager_whatsapp);
			 ImageView viewpager_fb=(ImageView) rootview.findViewById(R.id.viewpager_facebook);
			 ImageView viewpager_googlepus=(ImageView) rootview.findViewById(R.id.viewpager_googlepus);
			 ImageView viewpager_twitter=(ImageView) rootview.findViewById(R.id.viewpager_twitter);
			 TextView inner_morenews_text=(TextView) rootview.findViewById(R.id.inner_morenews_text);
			 TextView inner_latestnews_text=(TextView) rootview.findViewById(R.id.inner_latestnews_text);
			 ListView viewpager_latestnewslist=(ListView) rootview.findViewById(R.id.viewpager_latestnewslist);
			 LinearLayout youtube_videoplay=(LinearLayout) rootview.findViewById(R.id.youtube_videoplay);
			 LinearLayout youtube_videoplay_main=(LinearLayout) rootview.findViewById(R.id.youtube_videoplay_main);
			 WebView youtube_webview=(WebView) rootview.findViewById(R.id.youtube_webview);
			 LinearLayout gallery_list_lay=(LinearLayout) rootview.findViewById(R.id.gallery_list_lay);
			 GridView gallery_listview=(GridView) rootview.findViewById(R.id.gallery_listview);
			 LinearLayout mainfeed_view_layout=(LinearLayout) rootview.findViewById(R.id.mainfeed_view_layout);
			 final ProgressBar viewpager_loading=(ProgressBar) rootview.findViewById(R.id.viewpager_loading);
			 final WebView newadd_webview=(WebView) rootview.findViewById(R.id.newadd_webview);
			 LinearLayout newad_layout=(LinearLayout) rootview.findViewById(R.id.newad_layout);
			 LinearLayout googlead_layout=(LinearLayout) rootview.findViewById(R.id.googlead_layout);
			 ImageView fontsize_increase=(ImageView) rootview.findViewById(R.id.fontsize_increase);
			 ImageView fontsize_decrease=(ImageView) rootview.findViewById(R.id.fontsize_decrease);
			 
			 // Video and gallery areas start hidden and are shown again below only when the item
			 // has them.
			 youtube_videoplay_main.setVisibility(View.GONE);
			 gallery_list_lay.setVisibility(View.GONE);
			 String adplacement_id_goog=activity.getResources().getString(R.string.audeiencenetwrokid);
			 // A new banner view is created for each page and put into banner_container; the
			 // listener is set before loadAd so load errors reach the log.
			 final AdView bgroundadview = new AdView(activity, adplacement_id_goog, AdSize.BANNER_HEIGHT_50);
		        LinearLayout facebook_adlay=(LinearLayout)rootview.findViewById(R.id.banner_container);
		        facebook_adlay.addView(bgroundadview);
		       
		        bgroundadview.setAdListener(new AdListener() {
			      
			      @Override
			      public void onError(Ad arg0, AdError error) {
			        // Ad loading failed
			        String error_message = error.getErrorMessage();
			        StoredObjects.LogMethod("<<><><><", "<<><><12345(inner page)><>"+error_message);
			      }
			     
			      @Override
			      public void onAdLoaded(Ad arg0) {
			      }
			      @Override
			      public void onAdClicked(Ad arg0) {
			      }
			      @Override
			      public void onLoggingImpression(Ad arg0) {
			      }
			    });
		        bgroundadview.loadAd();
				// One catch covers all binding below; an exception logs and leaves the rest of the
				// page unbound, but the view is still added to the container.
				try {
					
				Log.i("", "lastest_size:--1"+StoredObjects.latestnews_list.size());
				
				// A saved "language" value of "on" selects the Telugu headings; any other value
				// selects English.
				if(StoredObjects.getsaveddata(activity, "language").equalsIgnoreCase("on")){
					inner_latestnews_text.setText(activity.getResources().getString(R.string.latestnews_telugu));
					inner_morenews_text.setText(activity.getResources().getString(R.string.morenews_telugu));
				}
				else{
					inner_latestnews_text.setText(activity.getResources().getString(R.string.latestnews_english));
					inner_morenews_text.setText(activity.getResources().getString(R.string.morenews_english));
				}
				
				// The date is shown with the T separator of an ISO-style timestamp turned into a
				// space.
				newsdetails_date_text.setText(datalist.get(position).feed_Date.replace("T", " "));
				
				
				String label_content_data=datalist.get(position).feed_Content.trim();
				// Replaces the literal two-character sequence backslash-n, not a real newline,
				// with <br> so that Html.fromHtml renders line breaks.
				String content_string=label_content_data.replace("\\n", "<br>");

				Spanned htmlSpan = null;
				// API 24 and later need the flag argument; the one-argument form is used on older
				// releases.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				    htmlSpan = Html.fromHtml(content_string.trim(), Html.FROM_HTML_MODE_LEGACY); // for 24 api and more
				} else {
					htmlSpan = Html.fromHtml(content_string.trim()); // or for older api              
				}
				newsdetails_content_text.setText(htmlSpan);
				
				
				newsdetails_title_text.setText(datalist.get(position).feed_Titel);
				fontsize_increase.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
							// getTextSize returns pixels, so sizes are set with COMPLEX_UNIT_PX to
							// keep the unit. Both views grow by 4 px while the body is under 60
							// px; for example 56 becomes 60, and the next tap keeps 60. Only the
							// body size is checked.
							if (newsdetails_content_text.getTextSize() < 60) {
								newsdetails_title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsdetails_title_text.getTextSize()+4);
								newsdetails_content_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsdetails_content_text.getTextSize()+4);
								
							}
							else{
								newsdetails_title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsdetails_title_text.getTextSize());
									newsdetails_content_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsdetails_content_text.getTextSize());
							}
					}
				});
				
				fontsize_decrease.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
							// Both views shrink by 4 px while the body is above 8 px; 12 becomes 8
							// and then stops, but 10 becomes 6 because the check comes before the
							// step.
							if (newsdetails_content_text.getTextSize() > 8) {
								newsdetails_title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsdetails_title_text.getTextSize()-4);
								newsdetails_content_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsdetails_content_text.getTextSize()-4);
								
							}
							else{
								newsdetails_title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsdetails_title_text.getTextSize());
									newsdetails_content_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsdetails_content_text.getTextSize());
							}
					}
				});
			   // The spinner is hidden on start, failure and completion alike; the placeholder
			   // from options covers the loading time.
			   ImageLoader.getInstance().displayImage(datalist.get(position).feed_Image_link, newsdetails_image, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						if(position == 0){
							viewpager_loading.setVisibility(View.GONE);
			            }
			            else{
			            	viewpager_loading.setVisibility(View.GONE);
			            }
					}
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						viewpager_loading.setVisibility(View.GONE);
					}	
					@Override
					public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
						viewpager_loading.setVisibility(View.GONE);
					}				
				});
			   
			   
			   Log.i("", "lastest_size:--4"+StoredObjects.latestnews_list.size());
			   try {
				   	// Its own try means a missing gallery only leaves the grid hidden (from above)
				   	// and does not skip the share, video and list setup that follows.
				   	if( datalist.get(position).gallery_Image_gallery.size() == 0){
				   		gallery_list_lay.setVisibility(View.GONE);
				   	}
				   	else{
				   		gallery_list_lay.setVisibility(View.VISIBLE);
				   		Log.i("", "size_innerarray:--"+datalist.get(position).gallery_Image_gallery.size());
						// The global inner-gallery list is cleared and refilled with this item's
						// image paths, so it holds the images of whichever page was built most
						// recently.
						StoredObjects.gallery_list_inner.clear();
						for (int i = 0; i < datalist.get(position).gallery_Image_gallery.size(); i++) {
							Log.i("hos_id", "imagepath_link_inner:--" + datalist.get(position).gallery_Image_gallery.get(i).gallery_image);
							Dumpdata dumpdata_obj = new Dumpdata();
							dumpdata_obj.gallery_image = datalist.get(position).gallery_Image_gallery.get(i).gallery_image;
							StoredObjects.gallery_list_inner.add(dumpdata_obj);
						}
			    		   // The grid uses the item's own gallery list, not the copies made above.
			    		   gallery_listview.setAdapter(new Customadapter(activity, datalist.get(position).gallery_Image_gallery,"gallery"));
				   	}
				} catch (Exception e) {
					
				}
			   
			   
			   Log.i("", "lastest_size:--5"+StoredObjects.latestnews_list.size());
			   
			   // Each button is bound with the type key that sharemethod_two matches, plus this
			   // item's title and link.
			   Buttonclickmethod(viewpager_whatsapp, "whats", datalist.get(position).feed_Titel, datalist.get(position).feed_Main_link,activity);
			   Buttonclickmethod(viewpager_fb, "fb", datalist.get(position).feed_Titel, datalist.get(position).feed_Main_link,activity);
			   Buttonclickmethod(viewpager_googlepus, "google", datalist.get(position).feed_Titel, datalist.get(position).feed_Main_link,activity);
			   Buttonclickmethod(viewpager_twitter, "twitter", datalist.get(position).feed_Titel, datalist.get(position).feed_Main_link,activity);
			   // An item with a video shows the player and hides the font-size controls; without
			   // one, the controls are shown.
			   if(datalist.get(position).feed_Video_link.length() > 0){
				   youtube_videoplay_main.setVisibility(View.VISIBLE);
				   fontsize_increase.setVisibility(View.GONE);
				   fontsize_decrease.setVisibility(View.GONE);
				   
			   }
			   else{
				   youtube_videoplay_main.setVisibility(View.GONE);
				   fontsize_increase.setVisibility(View.VISIBLE);
				   fontsize_decrease.setVisibility(View.VISIBLE);
			   }
			   
			   // JavaScript is turned on for the embedded player page, and the item's video link
			   // is loaded into the webview.
			   youtube_webview.getSettings().setJavaScriptEnabled(true);
			   youtube_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
			   youtube_webview.setWebChromeClient(new WebChromeClient() {
				});
			   youtube_webview.loadUrl(datalist.get(position).feed_Video_link);
			   youtube_videoplay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The video link is handed over in a static field before the player activity
					// starts.
					StoredObjects.video_id_play = datalist.get(position).feed_Video_link;
					
					activity.startActivity(new Intent(activity,Youtube_newActivity.class));
				}
			   });
			   // The latest-news list comes from the shared StoredObjects list, and the tapped
			   // index becomes the "page_position" given to News_DataView.
			   viewpager_latestnewslist.setAdapter(new Customadapter(activity, StoredObjects.latestnews_list,"latestnews"));
			   viewpager_latestnewslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					Log.i("", "viewpager_latestnewslist:--" + arg2);
		            fragmentcallingmethod(arg2, new News_DataView());
				}
			   });
			   
			   inner_morenews_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// listcount is reset to 1 before InnerFeedPage opens at position 0.
					StoredObjects.listcount = 1;
		            fragmentcallingmethod(0, new InnerFeedPage());
				}
			   });
			   gallery_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// This position is the grid cell index and hides the page position of the
					// enclosing method.
					fragmentcallingmethod(position, new PhotoGalleryInnerView());
				}
			   });
			} catch (Exception e) {
				Log.i("", "lastest_size:--error"+e);
			}
			 // The page is added to the container here, and destroyItem removes the same view by
			 // identity.
			 container.addView(rootview);

		}
		
		return rootview;
	}
	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}
	/**
	 * Builds "title\nlink\nVia V6 News" and sends it to the app matching share_type_main ("whats",
	 * "fb", "google" or "twitter"). Any other value shares nothing. The intent is started from the
	 * static activity.
	 */
	public static void sharemethod_two(String share_type_main,Activity mainactivity,String sharelink_title,String sharelink) {
		Log.i("StoredUrls.sharelink", "StoredUrls.sharelink:mm--"+share_type_main);
		String sharequote="";
		String final_shareing_url="";
		sharequote=sharelink_title;
		final_shareing_url=sharequote+"\n"+sharelink+"\nVia V6 News";
		// The type keys are distinct, so at most one of these separate ifs sends anything.
		if (share_type_main.equalsIgnoreCase("whats")) {
			whatsappshare(final_shareing_url, "com.whatsapp","Whatsapp",mainactivity,activity);
		}
		if (share_type_main.equalsIgnoreCase("fb")) {
			whatsappshare(final_shareing_url, "com.facebook.katana","Facebook",mainactivity,activity);
		}
		if (share_type_main.equalsIgnoreCase("google")) {
			whatsappshare(final_shareing_url, "com.google.android.apps.plus","GooglePlus",mainactivity,activity);
		} 
		if (share_type_main.equalsIgnoreCase("twitter")) {
			whatsappshare(final_shareing_url, "com.twitter.android","Twitter",mainactivity,activity);
		} 
	}
	/**
	 * Sends the text as text/plain ACTION_SEND limited by setPackage to one app. If that package
	 * cannot take it, startActivity throws ActivityNotFoundException and a short toast, shown
	 * through mainactivity, names applicationname as not installed.
	 */
	public static void whatsappshare(String shareingmessage,String appcation,
			String applicationname,Context mainactivity,	Activity apps) {

		Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
		whatsappIntent.setType("text/plain");
		whatsappIntent.setPackage(appcation);
		whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareingmessage);
		Log.i("<<><><><>","shareingmessage:-"+shareingmessage+"<><>"+whatsappIntent+"<><><>"+mainactivity+"<><><>"+apps);
		try {
		    apps.startActivity(whatsappIntent);
		} catch (ActivityNotFoundException ex) {
		    Toast.makeText(mainactivity, applicationname+" have not been installed.",
		            Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Title and link are captured when the button is bound. On click they are written to
	 * StoredUrls, because URLShort takes no arguments and reads them from there, so the fields
	 * must be set before execute.
	 */
	public static void Buttonclickmethod(ImageView button,final String type,
			final String title,final String link,final Context context) {
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				StoredUrls.sharelink = link;
				StoredUrls.sharelink_title = title;
				StoredUrls.sharelink_type = type;
				Log.i("StoredUrls.sharelink", "StoredUrls.sharelink:--"+"testing");
					URLShort urlsshort = new URLShort();
					urlsshort.execute();
					Log.i("StoredUrls.sharelink", "StoredUrls.sharelink:--"+"testing2");
			}
		});
	}
	/**
	 * Reads StoredUrls.address and sharelink in the background and finishes the share on the main
	 * thread. Since the fields are shared, a second tap before a result arrives replaces the
	 * values the first task will share.
	 */
	public static class URLShort extends AsyncTask<String, String, JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... args) {
			URLShortener jParser = new URLShortener();

			// A null result is handled in onPostExecute by sharing the link unchanged.
			JSONObject json = jParser.getJSONFromUrl(StoredUrls.address,StoredUrls.sharelink);

			return json;
		}

		/**
		 * After completing background task

		 * **/
		@Override
		protected void onPostExecute(JSONObject json) {

			try {
				if (json != null) {

					// The reply's "id" value replaces the stored link, so the shortened link is
					// what gets shared.
					StoredUrls.sharelink = json.getString("id");
					sharemethod_two(StoredUrls.sharelink_type, activity,StoredUrls.sharelink_title, StoredUrls.sharelink);
				} else {
					sharemethod_two(StoredUrls.sharelink_type, activity,StoredUrls.sharelink_title, StoredUrls.sharelink);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A reply without "id" leaves the long link in place, and that is shared.
				StoredUrls.sharelink_messages = StoredUrls.sharelink_title+"\n"+StoredUrls.sharelink+"\nVia V6 News";
				sharemethod_two(StoredUrls.sharelink_type, activity,StoredUrls.sharelink_title, StoredUrls.sharelink);
			} catch (Exception e) {
				// Any other failure also falls back to sharing the stored link in the same
				// "title\nlink\nVia V6 News" form.
				StoredUrls.sharelink_messages = StoredUrls.sharelink_title+"\n"+StoredUrls.sharelink+"\nVia V6 News";
				sharemethod_two(StoredUrls.sharelink_type, activity,StoredUrls.sharelink_title, StoredUrls.sharelink);
			}
		}
	}
	/**
	 * Replaces the content of frame_container and adds it to the back stack, so Back returns to
	 * this pager. position reaches the new fragment as "page_position", and the arguments are set
	 * before commit.
	 */
	public void fragmentcallingmethod(int position,Fragment fragment_name) {
		// Uses the framework fragment manager of the static activity, so the fragments must be
		// android.app.Fragment types.
		FragmentManager fm =activity.getFragmentManager();
    	FragmentTransaction ft = fm.beginTransaction();
    	fm.findFragmentByTag("fragment_test");
    	ft.replace(R.id.frame_container, fragment_name);
    	ft.addToBackStack("my_fragment");
    	Bundle bundle = new Bundle();
    	bundle.putInt("page_position", position);
    	fragment_name.setArguments(bundle);
    	ft.commit();
	}
}
