/*
 * Turns a list of items into swipeable pages for a ViewPager, choosing the layout and the data
 * binding for every page by the formtype string given at construction. instantiateItem inflates a
 * layout, fills a ViewHolder, starts image loading through the shared ImageLoader, and wires share
 * buttons, video launch and fragment navigation; destroyItem removes the view again, and
 * getItemPosition makes the pager rebuild every page on a data change. A share tap stores its
 * type, title and link in static StoredUrls fields and starts URLShort, which shortens the link
 * off the main thread and then hands it to sharemethod_two and whatsappshare. The holder,
 * activity, matrix and scaleGestureDetector fields are static, so every adapter instance shares
 * them, and the most recent constructor call, page build or share tap decides what they point at.
 */
package com.drarenix.custom;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.theappguruz.imagezoom.ImageViewTouch;
import com.drarenix.R;
import com.drarenix.categoryfragments.InnerFeedPage;
import com.drarenix.categoryfragments.News_DataView;
import com.drarenix.categoryfragments.PhotoGalleryInnerView;
import com.drarenix.categoryfragments.VideoViewClass;
import com.drarenix.categoryfragments.Youtube_newActivity;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.progressbar.URLShortener;
import com.drarenix.storedobject.Dumpdata;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;
import com.drarenix.viewpagers.HomeVideoLatestVideoViewpager;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyViewPagerAdapter extends PagerAdapter {
	
	public Bitmap myBitmap;
	// Declare Variables
	BitmapFactory.Options options_bt;
	/**
	 * Starts as an empty list and is replaced only by the three-argument constructor, so with the
	 * four-argument constructor every type except "feedview_drarenix" counts zero pages instead of
	 * failing.
	 */
	ArrayList<Dumpdata> datalist = new ArrayList<Dumpdata>();
	/**
	 * Each map is read by the keys "Date", "Content", "Titel" and "Image_link", spelled exactly as
	 * here, so the code that fills these maps must use the same keys.
	 */
	ArrayList<HashMap<String, String>> datalist_hash;
	/**
	 * A single static holder is shared by every page and every adapter instance, and each call to
	 * instantiateItem points it at the page being built. ScaleListener and GetLatestVideos read
	 * this field when they run, so they act on whichever page was instantiated last, which is not
	 * necessarily the page that started them; the image-loader callbacks keep their own page's.
	 */
	public static ViewHolder holder;
	public LayoutInflater layoutInflater;
	/**
	 * Static, so each constructor call and each share tap overwrites it; fragmentcallingmethod,
	 * sharemethod_two, URLShort and GetLatestVideos all use whichever activity was stored last,
	 * not the one that built a given page.
	 */
	public static Activity activity;
	/**
	 * Compared case-insensitively in getCount and instantiateItem; a null value makes both throw a
	 * NullPointerException.
	 */
	String formtype;
	/**
	 * Shared by every photogallery page; ScaleListener overwrites its contents on each scale event
	 * rather than adding to them.
	 */
	public static Matrix matrix = new Matrix();
	/**
	 * Replaced each time a photogallery page is built, so only the detector made for the most
	 * recently built page is kept.
	 */
	public static ScaleGestureDetector scaleGestureDetector;
	ImageName imageId;
	
	/**
	 * Used only by the "photogallery12345" branch; every other branch passes its own
	 * SimpleImageLoadingListener so it can hide the page spinner.
	 */
	private ImageLoadingListener animateFirstListener = new Customadapter.AnimateFirstDisplayListener();
	/**
	 * Display settings for every image this adapter loads: the app icon stands in for an empty
	 * URI, while loading and on failure, the target view is cleared before each load, and results
	 * are cached on disk.
	 */
	DisplayImageOptions options;
	/**
	 * ImageLoader.getInstance returns one process-wide loader, so every adapter instance and every
	 * page queue their requests on the same loader and caches.
	 */
	protected ImageLoader imageLoader;
	
	public ImageViewTouch ivLargeImage;
	
	/**
	 * Builds pages from Dumpdata items. datalist_hash stays null, so this constructor suits every
	 * type except "feedview_drarenix".
	 */
	public MyViewPagerAdapter(Activity activity,ArrayList<Dumpdata> datalist, String formtype) {
		 this.datalist = datalist;
		 this.activity = activity;
		 this.formtype = formtype;
		 
		 
		 // RGB_565 stores two bytes per pixel against four for ARGB_8888, so a 1000 by 600 image
		 // takes 1,200,000 bytes instead of 2,400,000; EXACTLY decodes close to the target view
		 // size, and each finished image fades in over 300 ms.
		 options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.v6appicon)
					.showImageOnLoading(R.drawable.v6appicon).showImageOnFail(R.drawable.v6appicon)
					.resetViewBeforeLoading(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			
		 //----------------image loader-------------------------------------
			imageLoader = ImageLoader.getInstance();
			// The loader is configured only when an activity is given; a null activity leaves it
			// with whatever configuration it already has, and later calls to init do not replace a
			// configuration already set for the process.
			if (activity != null) {
				imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
			}
		}
	
	/**
	 * Builds pages from key/value maps. Only "feedview_drarenix" reads datalist_hash.
	 */
	public MyViewPagerAdapter(Activity activity,ArrayList<HashMap<String, String>> datalist_hash, String formtype,String formtype1) {
		 this.datalist_hash = datalist_hash;
		 this.activity = activity;
		 this.formtype = formtype;
		 
		 
		 // Same display options and loader setup as the three-argument constructor; the extra
		 // formtype1 argument only selects this overload and is never stored.
		 options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.v6appicon)
					.showImageOnLoading(R.drawable.v6appicon).showImageOnFail(R.drawable.v6appicon)
					.resetViewBeforeLoading(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			
		 //----------------image loader-------------------------------------
			imageLoader = ImageLoader.getInstance();
			if (activity != null) {
				imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
			}
		}
	
	@Override
	public int getCount() {
		
		// Every type reads datalist except "feedview_drarenix", which reads datalist_hash. Only
		// the four-argument constructor sets that list, so that type must be paired with it or
		// this throws a NullPointerException. Any other formtype gives zero pages.
		if(formtype.equalsIgnoreCase("newsview")){
			return datalist.size();
		}else if(formtype.equalsIgnoreCase("feedview")){
			return datalist.size();
		}else if(formtype.equalsIgnoreCase("photogallery")){
			return datalist.size();
		}else if(formtype.equalsIgnoreCase("videoview")){
			return datalist.size();
		}else if(formtype.equalsIgnoreCase("videoview_teen")){
			return datalist.size();
		}else if(formtype.equalsIgnoreCase("feedview_drarenix")){
			return datalist_hash.size();
		}
		
		return 0;
	}

	/**
	 * instantiateItem returns the page view itself as the key object, so an identity check is
	 * enough to match a page to its key.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	/**
	 * The type blocks below are separate if statements rather than else-if, but formtype is fixed
	 * for the adapter, so exactly one block runs on each call. Only types that getCount gives a
	 * nonzero count can reach this method, which keeps itemView from still being null when it is
	 * added to the container.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		// Each block checks for null before inflating, so a block inflates its own layout only if
		// no earlier block already did.
		View itemView = null;

		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//---------------------------------------------Drarenix main news-----------------------------------------------------------------------
		
		if (formtype.equalsIgnoreCase("feedview_drarenix")) {
		
			// A fresh holder for this page goes into the static field; the image listener below
			// copies it at once, because the next page built will replace it.
			holder = new ViewHolder();
			// Inflated with no parent, so the root element's layout_ attributes are dropped; the
			// ViewPager supplies its own layout params when the view is added at the end of this
			// method.
			itemView = LayoutInflater.from(activity).inflate(R.layout.newnewsdetailsview, null);
			
			holder.news_details_content_text = (TextView) itemView.findViewById(R.id.news_details_content_text);
			holder.news_details_title_text = (TextView) itemView.findViewById(R.id.news_details_title_text);
			holder.news_details_date_text = (TextView) itemView.findViewById(R.id.news_details_date_text);
			holder.news_details_image = (ImageView) itemView.findViewById(R.id.news_details_image);

			holder.viewpager_whatsapp = (ImageView) itemView.findViewById(R.id.viewpager_whatsapp);
			holder.viewpager_facebook = (ImageView) itemView.findViewById(R.id.viewpager_facebook);
			holder.viewpager_googlepus  = (ImageView) itemView.findViewById(R.id.viewpager_googlepus);
			holder.viewpager_twitter = (ImageView) itemView.findViewById(R.id.viewpager_twitter);

			holder.inner_morenews_text = (TextView) itemView.findViewById(R.id.inner_morenews_text);
			holder.inner_latestnews_text = (TextView) itemView.findViewById(R.id.inner_latestnews_text);
			holder.viewpager_latestnewslist = (ListView) itemView.findViewById(R.id.viewpager_latestnewslist);
			
			holder.youtube_videoplay = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay);
			holder.youtube_videoplay_main = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay_main);
			holder.youtube_webview = (WebView) itemView.findViewById(R.id.youtube_webview);
			holder.gallery_list_lay = (LinearLayout) itemView.findViewById(R.id.gallery_list_lay);
			holder.gallery_listview = (GridView) itemView.findViewById(R.id.gallery_listview);
			holder.mainfeed_view_layout = (LinearLayout) itemView.findViewById(R.id.mainfeed_view_layout);
					
			holder.viewpager_loading = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
			
			holder.newadd_webview=(WebView) itemView.findViewById(R.id.newadd_webview);
			holder.newad_layout = (LinearLayout) itemView.findViewById(R.id.newad_layout);
			holder.googlead_layout = (LinearLayout) itemView.findViewById(R.id.googlead_layout);
			holder.fontsize_increase = (ImageView) itemView.findViewById(R.id.fontsize_increase);

			// The video and gallery sections stay hidden for this type; nothing later in this
			// block makes them visible.
			holder.youtube_videoplay_main.setVisibility(View.GONE);
			holder.gallery_list_lay.setVisibility(View.GONE);
			itemView.setTag(holder);
			
			// Any failure while filling the page, such as a bad position, is caught and logged
			// here, leaving a partly filled page instead of breaking the pager.
			try {
				
				// A key missing from the map yields null, and TextView shows null text as empty.
				holder.news_details_date_text.setText(datalist_hash.get(position).get("Date"));
				holder.news_details_content_text.setText(datalist_hash.get(position).get("Content"));
				holder.news_details_title_text.setText(datalist_hash.get(position).get("Titel"));
				// This type offers no font-size control, so only the increase button is hidden;
				// the decrease button is not looked up for this layout.
				holder.fontsize_increase.setVisibility(View.GONE);
				
				// The image URL is taken from the "Image_link" key; the listener only manages the
				// page spinner, and the image view itself is filled by the loader using the
				// options above.
				imageLoader.displayImage(datalist_hash.get(position).get("Image_link"), holder.news_details_image, options,
						new SimpleImageLoadingListener() {
							// This page's holder: the static one moves on to each page built after it.
							ViewHolder holder = MyViewPagerAdapter.holder;

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								// Both branches hide the spinner, so for this type the page
								// position makes no difference and the spinner never shows.
								if (position == 0) {
									holder.viewpager_loading.setVisibility(View.GONE);
								}
								else {
									holder.viewpager_loading.setVisibility(View.GONE);
								}
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view,
									FailReason failReason) {
								// With only a default label, every failure reason takes the same
								// path and hides the spinner.
								switch (failReason.getType()) {
							

								default:
									holder.viewpager_loading.setVisibility(View.GONE);
									break;
								}
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view,
									Bitmap loadedImage) {
								holder.viewpager_loading.setVisibility(View.GONE);
							}


						});
				
			} catch (Exception e) {
				Log.i("", "lastest_size:--error"+e);

			}
			
		}

		
			// Uses the older newsdetailsview layout and fills only content, title and image from
			// the Dumpdata item; the date view is looked up but not set.
			if(formtype.equalsIgnoreCase("newsview")){
			
			// itemView is still null here because formtype cannot also be "feedview_drarenix", so
			// this layout is always freshly inflated.
			if (itemView == null) {
				
				holder = new ViewHolder();
				itemView = LayoutInflater.from(activity).inflate(R.layout.newsdetailsview, null);
				
				holder.news_details_content_text = (TextView) itemView.findViewById(R.id.news_details_content_text);
				holder.news_details_title_text = (TextView) itemView.findViewById(R.id.news_details_title_text);
				holder.news_details_date_text = (TextView) itemView.findViewById(R.id.news_details_date_text);
				holder.news_details_image = (ImageView) itemView.findViewById(R.id.news_details_image);
				holder.viewpager_latestnewslist = (ListView) itemView.findViewById(R.id.viewpager_latestnewslist);

				holder.viewpager_whatsapp = (ImageView) itemView.findViewById(R.id.viewpager_whatsapp);
				holder.viewpager_facebook = (ImageView) itemView.findViewById(R.id.viewpager_facebook);
				holder.viewpager_googlepus  = (ImageView) itemView.findViewById(R.id.viewpager_googlepus);
				holder.viewpager_twitter = (ImageView) itemView.findViewById(R.id.viewpager_twitter);
				holder.viewpager_loading = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
				
				itemView.setTag(holder);
				
			}
			
			else {
				holder = (ViewHolder) itemView.getTag();
			}
			
			
			try {
				
				// Reads the content, title and image fields of the Dumpdata item, not the feed_
				// fields used by the "feedview" type.
				holder.news_details_content_text.setText(datalist.get(position).content);
				holder.news_details_title_text.setText(datalist.get(position).title);
				
				
				imageLoader.displayImage(datalist.get(position).image, holder.news_details_image, options,
						new SimpleImageLoadingListener() {
							// This page's holder: the static one moves on to each page built after it.
							ViewHolder holder = MyViewPagerAdapter.holder;

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								// The first page never shows the spinner; on any later page it
								// shows when loading starts and is hidden again by onLoadingFailed
								// or onLoadingComplete, so page 3 shows a spinner for exactly the
								// time its image takes to load.
								if (position == 0) {
									holder.viewpager_loading.setVisibility(View.GONE);
								}
								else {
									holder.viewpager_loading.setVisibility(View.VISIBLE);
								}
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view,
									FailReason failReason) {
								switch (failReason.getType()) {
							

								default:
									holder.viewpager_loading.setVisibility(View.GONE);
									break;
								}
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view,
									Bitmap loadedImage) {
								holder.viewpager_loading.setVisibility(View.GONE);
							}


						});
			
				
				
				// The latest-news list on every page of this type shows the same static
				// StoredObjects.TeluguFeedArraylist, whatever page it sits on.
				holder.viewpager_latestnewslist.setAdapter(new Customadapter(activity, StoredObjects.TeluguFeedArraylist,"latestnews"));
				
				// These buttons pass an empty title and an empty link, so URLShort is asked to
				// shorten an empty link and the share text is built from empty values.
				Buttonclickmethod(holder.viewpager_whatsapp, "whats", "","",activity);
				Buttonclickmethod(holder.viewpager_facebook, "fb", "","",activity);
				Buttonclickmethod(holder.viewpager_googlepus, "google", "",""	,activity);
				Buttonclickmethod(holder.viewpager_twitter, "twitter", "","",activity);
				
			
				
			} catch (Exception e) {
			}

				
		}
		
		//--------------------------------------------Inner page designs-------------------------------------------------------------------
			if(formtype.equalsIgnoreCase("feedview")){
			
			// Inflates the same layout as "feedview_drarenix" but also looks up fontsize_decrease,
			// and it goes on to wire the gallery, video, latest-news and more-news sections that
			// the other type leaves hidden.
			if (itemView == null) {
				holder = new ViewHolder();
				itemView = LayoutInflater.from(activity).inflate(R.layout.newnewsdetailsview, null);
				
				holder.news_details_content_text = (TextView) itemView.findViewById(R.id.news_details_content_text);
				holder.news_details_title_text = (TextView) itemView.findViewById(R.id.news_details_title_text);
				holder.news_details_date_text = (TextView) itemView.findViewById(R.id.news_details_date_text);
				holder.news_details_image = (ImageView) itemView.findViewById(R.id.news_details_image);
				holder.viewpager_whatsapp = (ImageView) itemView.findViewById(R.id.viewpager_whatsapp);
				holder.viewpager_facebook = (ImageView) itemView.findViewById(R.id.viewpager_facebook);
				holder.viewpager_googlepus  = (ImageView) itemView.findViewById(R.id.viewpager_googlepus);
				holder.viewpager_twitter = (ImageView) itemView.findViewById(R.id.viewpager_twitter);
				
				holder.inner_morenews_text = (TextView) itemView.findViewById(R.id.inner_morenews_text);
				holder.inner_latestnews_text = (TextView) itemView.findViewById(R.id.inner_latestnews_text);
				holder.viewpager_latestnewslist = (ListView) itemView.findViewById(R.id.viewpager_latestnewslist);
				
				holder.youtube_videoplay = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay);
				holder.youtube_videoplay_main = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay_main);
				holder.youtube_webview = (WebView) itemView.findViewById(R.id.youtube_webview);
				holder.gallery_list_lay = (LinearLayout) itemView.findViewById(R.id.gallery_list_lay);
				holder.gallery_listview = (GridView) itemView.findViewById(R.id.gallery_listview);
				holder.mainfeed_view_layout = (LinearLayout) itemView.findViewById(R.id.mainfeed_view_layout);
			
				holder.viewpager_loading = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
				
				holder.newadd_webview=(WebView) itemView.findViewById(R.id.newadd_webview);
				holder.newad_layout = (LinearLayout) itemView.findViewById(R.id.newad_layout);
				holder.googlead_layout = (LinearLayout) itemView.findViewById(R.id.googlead_layout);
				holder.fontsize_increase = (ImageView) itemView.findViewById(R.id.fontsize_increase);
				holder.fontsize_decrease = (ImageView) itemView.findViewById(R.id.fontsize_decrease);
				

				holder.youtube_videoplay_main.setVisibility(View.GONE);
				holder.gallery_list_lay.setVisibility(View.GONE);
				itemView.setTag(holder);
				
			} else {
				holder = (ViewHolder) itemView.getTag();
			}
			
			
			try {
				
				// These size logs mark progress through the block; because they read
				// StoredObjects.latestnews_list, a null list would end the block here and land in
				// the catch below.
				Log.i("", "lastest_size:--1"+StoredObjects.latestnews_list.size());
				
				// A saved "language" value of "on", compared case-insensitively, selects one pair
				// of heading strings; any other value, including a different case-free spelling,
				// selects the other pair.
				if(StoredObjects.getsaveddata(activity, "language").equalsIgnoreCase("on")){
				
					holder.inner_latestnews_text.setText(activity.getResources().getString(R.string.latestnews_telugu));
					holder.inner_morenews_text.setText(activity.getResources().getString(R.string.morenews_telugu));
					
				}else{
					
					holder.inner_latestnews_text.setText(activity.getResources().getString(R.string.latestnews_english));
					holder.inner_morenews_text.setText(activity.getResources().getString(R.string.morenews_english));
					
				}
				
				Log.i("", "lastest_size:--2"+StoredObjects.latestnews_list.size());
				
				// replace swaps every "T" in the date string for a space, not just the first,
				// turning a date-time with a T separator into one with a space; unlike the video
				// types, the cleaned value is not written back to the item.
				holder.news_details_date_text.setText(datalist.get(position).feed_Date.replace("T", " "));
				// trim removes leading and trailing whitespace from the body so the content does
				// not start or end with blank lines.
				holder.news_details_content_text.setText(datalist.get(position).feed_Content.trim());
				holder.news_details_title_text.setText(datalist.get(position).feed_Titel);
				
				Log.i("", "lastest_size:--3"+StoredObjects.latestnews_list.size());
								
				int[] font_array={0};
				
				// Keep this page's views; the shared holder moves on to the next instantiated page
				final ViewHolder pageHolder = holder;
				
				// getTextSize returns pixels, so setting the new size in COMPLEX_UNIT_PX keeps the
				// units consistent: a 42 px body becomes 48 px after one tap. Only the body and
				// the two headings of this page grow; the title and date keep their size.
				holder.fontsize_increase.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						pageHolder.inner_latestnews_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pageHolder.inner_latestnews_text.getTextSize()+6);
						pageHolder.inner_morenews_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pageHolder.inner_morenews_text.getTextSize()+6);
						pageHolder.news_details_content_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pageHolder.news_details_content_text.getTextSize()+6);
						
					}
				});
				
				
				// Each tap takes 6 px from the current size of the same three views, mirroring the
				// increase button, so one tap of each brings the page back to where it started.
				holder.fontsize_decrease.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						pageHolder.inner_latestnews_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pageHolder.inner_latestnews_text.getTextSize()-6);
						pageHolder.inner_morenews_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pageHolder.inner_morenews_text.getTextSize()-6);
						pageHolder.news_details_content_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pageHolder.news_details_content_text.getTextSize()-6);
					}
				});

				// The thumbnail comes from feed_Image_link, and every callback for this type hides
				// the spinner.
				imageLoader.displayImage(datalist.get(position).feed_Image_link, holder.news_details_image, options,
						new SimpleImageLoadingListener() {
							// This page's holder: the static one moves on to each page built after it.
							ViewHolder holder = MyViewPagerAdapter.holder;

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								if (position == 0) {
									holder.viewpager_loading.setVisibility(View.GONE);
								}
								else {
									holder.viewpager_loading.setVisibility(View.GONE);
								}
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view,
									FailReason failReason) {
								switch (failReason.getType()) {
							

								default:
									holder.viewpager_loading.setVisibility(View.GONE);
									break;
								}
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view,
									Bitmap loadedImage) {
								holder.viewpager_loading.setVisibility(View.GONE);
							}


						});
				
				Log.i("", "lastest_size:--4"+StoredObjects.latestnews_list.size());
				
				// A separate try keeps a failure in the gallery part from skipping the share,
				// video and navigation wiring that follows.
				try {
					// An item with no gallery images keeps the gallery section hidden; a null
					// gallery list throws here and is ignored by the inner catch.
					if(datalist.get(position).gallery_Image_gallery.size()==0){
						holder.gallery_list_lay.setVisibility(View.GONE);
						
					}else{
						
						holder.gallery_list_lay.setVisibility(View.VISIBLE);
						
						Log.i("", "size_innerarray:--"+datalist.get(position).gallery_Image_gallery.size());
						
						// StoredObjects.gallery_list_inner is a single static list, cleared and
						// refilled with this item's image paths only. The pager builds
						// neighbouring pages ahead of time, so after a swipe the list can hold the
						// images of a page that is not the one on screen.
						StoredObjects.gallery_list_inner.clear();
						
						for (int i = 0; i < datalist.get(position).gallery_Image_gallery.size(); i++) {
							
							Log.i("hos_id", "imagepath_link_inner:--"+ datalist.get(position).gallery_Image_gallery.get(i).gallery_image);
							Dumpdata dd=new Dumpdata();
							dd.gallery_image=datalist.get(position).gallery_Image_gallery.get(i).gallery_image;
							StoredObjects.gallery_list_inner.add(dd);
				        }
						
						
						// The grid is given the item's own gallery list, not the copy built in the
						// loop above.
						holder.gallery_listview.setAdapter(new Customadapter(activity, datalist.get(position).gallery_Image_gallery,"gallery"));
						
					}
				} catch (Exception e) {
				}
				
				Log.i("", "lastest_size:--5"+StoredObjects.latestnews_list.size());
				
				
				// Each button shares the item's title and its feed_Main_link; the shortening and
				// the choice of target app happen later, inside URLShort.
				Buttonclickmethod(holder.viewpager_whatsapp, "whats", datalist.get(position).feed_Titel,datalist.get(position).feed_Main_link,activity);
				Buttonclickmethod(holder.viewpager_facebook, "fb", datalist.get(position).feed_Titel,datalist.get(position).feed_Main_link,activity);
				Buttonclickmethod(holder.viewpager_googlepus, "google", datalist.get(position).feed_Titel,datalist.get(position).feed_Main_link,activity);
				Buttonclickmethod(holder.viewpager_twitter, "twitter", datalist.get(position).feed_Titel,datalist.get(position).feed_Main_link,activity);
				
			
				// A null video link throws here, jumping to the outer catch and skipping the web
				// view, the list adapter and all the click listeners below.
				if (datalist.get(position).feed_Video_link.length()>0) {
					holder.youtube_videoplay_main.setVisibility(View.VISIBLE);
				}else{
					holder.youtube_videoplay_main.setVisibility(View.GONE);
				}
				
				// JavaScript and the chrome client are set before loadUrl, so they are already in
				// effect when the page starts loading.
				holder.youtube_webview.getSettings().setJavaScriptEnabled(true);
				holder.youtube_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
				 holder.youtube_webview.setWebChromeClient(new WebChromeClient());
				
				holder.youtube_webview.loadUrl(datalist.get(position).feed_Video_link);
				// The link reaches Youtube_newActivity only through the static
				// StoredObjects.video_id_play field, not through Intent extras, so the value
				// stored by the last tap is the one the activity finds.
				holder.youtube_videoplay.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {

						StoredObjects.video_id_play = datalist.get(position).feed_Video_link;
						activity.startActivity(new Intent(activity, Youtube_newActivity.class));
						
					}
				});
				// Every page of this type shows the same static StoredObjects.latestnews_list in
				// its latest-news list.
				holder.viewpager_latestnewslist.setAdapter(new Customadapter(activity, StoredObjects.latestnews_list,"latestnews"));
				
				// The position parameter of onItemClick hides the page position, so the tapped
				// row's index, not the pager page, becomes the new fragment's page_position.
				holder.viewpager_latestnewslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(
							AdapterView<?> arg0,
							View arg1,
							int position,
							long id) {
						
						Log.i("", "viewpager_latestnewslist:--"+position);
						
						fragmentcallingmethod(position, new News_DataView());
						
					}
				});
					
				// Sets the static StoredObjects.listcount to 1 before opening InnerFeedPage at
				// page_position 0.
				holder.inner_morenews_text.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						StoredObjects.listcount=1;
						
						fragmentcallingmethod(0, new InnerFeedPage());
						
					}
				});
				
				// The tapped grid cell's index becomes page_position for PhotoGalleryInnerView.
				holder.gallery_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(
							AdapterView<?> arg0,
							View view,
							int position,
							long arg3) {
						
						fragmentcallingmethod(position, new PhotoGalleryInnerView());
					}
				});

			}
			
			
			catch (Exception e) {
					Log.i("", "lastest_size:--error"+e);
				
			}

			
					
			}
			
//------------------------------------------------Photo gallery new----------------------------------------------------------------------------------

			
			
			 //-------------------------------------------image page design---------------------------------------------------------
			
			if(formtype.equalsIgnoreCase("photogallery12345")){
				
				// Builds a page holding a single image view, loaded through animateFirstListener
				// instead of a spinner listener.
				if (itemView == null) {
					holder = new ViewHolder();
					itemView = LayoutInflater.from(activity).inflate(R.layout.photogalleryview_listrow, null);
					
					holder.photogallery_imageview = (ImageView) itemView.findViewById(R.id.photogallery_imageview);
					itemView.setTag(holder);
					
				} else {
					holder = (ViewHolder) itemView.getTag();
				}
				
				
				try {
					Log.i("", "imagelink::::"+datalist.get(position).gallery_image);
					
					imageLoader.displayImage(datalist.get(position).gallery_image, holder.photogallery_imageview, options,animateFirstListener);
										
				} catch (Exception e) {
				}

				
			}
			
			
			
			// Video page: the latest-news parts are hidden, the thumbnail loads, a banner ad is
			// added, the inline web view shows the video link without taking touches, and the play
			// area opens the full player.
			if(formtype.equalsIgnoreCase("videoview")){
				
				if (itemView == null) {
					holder = new ViewHolder();
					itemView = LayoutInflater.from(activity).inflate(R.layout.videoviewpager_listrow, null);
					
					holder.news_details_title_text = (TextView) itemView.findViewById(R.id.news_details_title_text);
					holder.news_details_date_text = (TextView) itemView.findViewById(R.id.news_details_date_text);
					holder.news_details_image = (ImageView) itemView.findViewById(R.id.news_details_image);
					holder.viewpager_whatsapp = (ImageView) itemView.findViewById(R.id.viewpager_whatsapp);
					holder.viewpager_facebook = (ImageView) itemView.findViewById(R.id.viewpager_facebook);
					holder.viewpager_googlepus  = (ImageView) itemView.findViewById(R.id.viewpager_googlepus);
					holder.viewpager_twitter = (ImageView) itemView.findViewById(R.id.viewpager_twitter);
					
					holder.youtube_videoplay_main = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay_main);
					holder.youtube_webview = (WebView) itemView.findViewById(R.id.youtube_webview);
					holder.youtube_videoplay = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay);
					
					holder.inner_morenews_text = (TextView) itemView.findViewById(R.id.inner_morenews_text);
					holder.inner_latestnews_text = (TextView) itemView.findViewById(R.id.inner_latestnews_text);
					holder.viewpager_latestnewslist = (ListView) itemView.findViewById(R.id.viewpager_latestnewslist);
					holder.viewpager_loading = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
					
					holder.newadd_webview=(WebView) itemView.findViewById(R.id.newadd_webview);
					holder.newad_layout = (LinearLayout) itemView.findViewById(R.id.newad_layout);
					holder.googlead_layout = (LinearLayout) itemView.findViewById(R.id.googlead_layout);
					
					//Audience network code
					String placementId= activity.getResources().getString(R.string.audeiencenetwrokid);
					// A new banner view is made for each page, using the placement id from string
					// resources and the 50 dp banner height.
					holder.adView=new AdView(activity, placementId,AdSize.BANNER_HEIGHT_50);
					holder.adContainer=(LinearLayout) itemView.findViewById(R.id.banner_container);
					itemView.setTag(holder);
				} else {
					holder = (ViewHolder) itemView.getTag();
				}
				
				
				
				
				try {
					
					
					// The more-news link, the heading and the list are hidden for video pages,
					// though the adapter and listeners below are still set on them.
					holder.inner_morenews_text.setVisibility(View.GONE);
					holder.inner_latestnews_text.setVisibility(View.GONE);
					holder.viewpager_latestnewslist.setVisibility(View.GONE);
					
					// The cleaned date is written back into the shared Dumpdata item, so the list
					// item itself changes; a second build of the same page finds no "T" left and
					// changes nothing.
					datalist.get(position).feed_Date = datalist.get(position).feed_Date.replace("T", " ");
					holder.news_details_date_text.setText(datalist.get(position).feed_Date);
					holder.news_details_title_text.setText(datalist.get(position).feed_Titel);
					
					imageLoader.displayImage(datalist.get(position).feed_Image_link, holder.news_details_image, options,
							new SimpleImageLoadingListener() {
								// This page's holder: the static one moves on to each page built after it.
								ViewHolder holder = MyViewPagerAdapter.holder;

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									if (position == 0) {
										holder.viewpager_loading.setVisibility(View.GONE);
									}
									else {
										holder.viewpager_loading.setVisibility(View.GONE);
									}
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view,
										FailReason failReason) {
									switch (failReason.getType()) {
								

									default:
										holder.viewpager_loading.setVisibility(View.GONE);
										break;
									}
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view,
										Bitmap loadedImage) {
									holder.viewpager_loading.setVisibility(View.GONE);
								}


							});
					
					
					// A nested try so that a failing ad setup is only logged and does not skip the
					// share and video wiring after it.
					try {
						// A view can have only one parent; this adView was created for this page
						// alone, so adding it here is its first and only add.
						holder.adContainer.addView(holder.adView);
						
						// Only onError does anything, logging the ad error message; loads, clicks
						// and impressions are ignored.
						holder.adView.setAdListener(new AdListener() {

						    @Override
						    public void onError(Ad ad, AdError adError) {
						    	
						    	StoredObjects.LogMethod("<<><><><", "<<><><12345(inner page_video)><>"+adError.getErrorMessage());
						    
						    }

						    @Override
						    public void onAdLoaded(Ad ad) {
						    	

						    }

						    @Override
						    public void onAdClicked(Ad ad) {
						    	
						    
						    }

							@Override
							public void onLoggingImpression(Ad arg0) {
								
								
							}
						});
						
						// The listener is set before loadAd, so its callbacks cover this load.
						holder.adView.loadAd();
						
						
					} catch (Exception e) {
						StoredObjects.LogMethod("<<><><><", "<<><><12345(inner page_video_main)><>"+e);
						
					}
					
					
					try {
					// Filled from the static StoredObjects.video_list in its own try, so a missing
					// list only leaves the hidden list empty.
					holder.viewpager_latestnewslist.setAdapter(new Customadapter(activity, StoredObjects.video_list,"latestnews"));
					       
					} catch (Exception e) {
					}
					
					
					
					
					// Video pages share video_Main_link with the title, not the feed link used by
					// news pages.
					Buttonclickmethod(holder.viewpager_whatsapp, "whats", datalist.get(position).feed_Titel,datalist.get(position).video_Main_link,activity);
					Buttonclickmethod(holder.viewpager_facebook, "fb", datalist.get(position).feed_Titel,datalist.get(position).video_Main_link,activity);
					Buttonclickmethod(holder.viewpager_googlepus, "google", datalist.get(position).feed_Titel,datalist.get(position).video_Main_link,activity);
					Buttonclickmethod(holder.viewpager_twitter, "twitter", datalist.get(position).feed_Titel,datalist.get(position).video_Main_link,activity);
					
					
					holder.youtube_webview.getSettings().setJavaScriptEnabled(true);
					holder.youtube_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
					 holder.youtube_webview.setWebChromeClient(new WebChromeClient());
					
					holder.youtube_webview.loadUrl(datalist.get(position).video_Video_link);
					// The web view neither takes clicks nor, with the touch listener below,
					// touches, so playback can start only from youtube_videoplay.
					holder.youtube_webview.setClickable(false);
					
					holder.youtube_webview.setOnTouchListener(new View.OnTouchListener() {
			            
			            @Override
			            public boolean onTouch(View v, MotionEvent event) {
			            // Disables the web View's touch.
			                return true;
			            }
			        });
					
					
					// The video link travels to Youtube_newActivity only through the static
					// StoredObjects.video_id_play field.
					holder.youtube_videoplay.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {

							StoredObjects.video_id_play = datalist.get(position).video_Video_link;
							Log.i("", "StoredObjects.video_id_play::"+StoredObjects.video_id_play);
							activity.startActivity(new Intent(activity, Youtube_newActivity.class));
							
							
						}
					});
					
					// As on news pages, the tapped row's index, not the pager position, is passed
					// as page_position, here to HomeVideoLatestVideoViewpager.
					holder.viewpager_latestnewslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(
								AdapterView<?> arg0,
								View arg1,
								int position,
								long id) {
							
							fragmentcallingmethod(position, new HomeVideoLatestVideoViewpager());
							
						}
					});
						
					// Opens VideoViewClass at page_position 0.
					holder.inner_morenews_text.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							fragmentcallingmethod(0, new VideoViewClass());
							
						}
					});
					
				}
				
				
				catch (Exception e) {
					 Log.i("", "exception:::--"+e);
				}

				
			}
			

			
			
			
			// Same layout and wiring as "videoview"; the one difference is the image failure
			// callback, which also shows a toast naming the failure.
			if(formtype.equalsIgnoreCase("videoview_teen")){
				
				if (itemView == null) {
					holder = new ViewHolder();
					itemView = LayoutInflater.from(activity).inflate(R.layout.videoviewpager_listrow, null);
					
					holder.news_details_title_text = (TextView) itemView.findViewById(R.id.news_details_title_text);
					holder.news_details_date_text = (TextView) itemView.findViewById(R.id.news_details_date_text);
					holder.news_details_image = (ImageView) itemView.findViewById(R.id.news_details_image);
					holder.viewpager_whatsapp = (ImageView) itemView.findViewById(R.id.viewpager_whatsapp);
					holder.viewpager_facebook = (ImageView) itemView.findViewById(R.id.viewpager_facebook);
					holder.viewpager_googlepus  = (ImageView) itemView.findViewById(R.id.viewpager_googlepus);
					holder.viewpager_twitter = (ImageView) itemView.findViewById(R.id.viewpager_twitter);
					
					holder.youtube_videoplay_main = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay_main);
					holder.youtube_webview = (WebView) itemView.findViewById(R.id.youtube_webview);
					holder.youtube_videoplay = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay);
					
					holder.inner_morenews_text = (TextView) itemView.findViewById(R.id.inner_morenews_text);
					holder.inner_latestnews_text = (TextView) itemView.findViewById(R.id.inner_latestnews_text);
					holder.viewpager_latestnewslist = (ListView) itemView.findViewById(R.id.viewpager_latestnewslist);
					
					holder.viewpager_loading = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
					
					
					holder.newadd_webview=(WebView) itemView.findViewById(R.id.newadd_webview);
					holder.newad_layout = (LinearLayout) itemView.findViewById(R.id.newad_layout);
					holder.googlead_layout = (LinearLayout) itemView.findViewById(R.id.googlead_layout);
					
					//Audience network code
					String placementId= activity.getResources().getString(R.string.audeiencenetwrokid);
					holder.adView=new AdView(activity, placementId,AdSize.BANNER_HEIGHT_50);
					holder.adContainer=(LinearLayout) itemView.findViewById(R.id.banner_container);
					
					itemView.setTag(holder);
				} else {
					holder = (ViewHolder) itemView.getTag();
				}
				
				
				
				try {
					
					
					holder.inner_morenews_text.setVisibility(View.GONE);
					holder.inner_latestnews_text.setVisibility(View.GONE);
					holder.viewpager_latestnewslist.setVisibility(View.GONE);
					
					datalist.get(position).feed_Date = datalist.get(position).feed_Date.replace("T", " ");
					holder.news_details_date_text.setText(datalist.get(position).feed_Date);
					holder.news_details_title_text.setText(datalist.get(position).feed_Titel);
						
					imageLoader.displayImage(datalist.get(position).feed_Image_link, holder.news_details_image, options,
							new SimpleImageLoadingListener() {
								// This page's holder: the static one moves on to each page built after it.
								ViewHolder holder = MyViewPagerAdapter.holder;

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									if (position == 0) {
										holder.viewpager_loading.setVisibility(View.GONE);
									}
									else {
										holder.viewpager_loading.setVisibility(View.GONE);
									}
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view,
										FailReason failReason) {
									// message stays null for any failure type not listed below,
									// and the toast is then shown with that null text.
									String message = null;
									switch (failReason.getType()) {
										case IO_ERROR:
											message = "Input/Output error";
											break;
										case DECODING_ERROR:
											message = "Image can't be decoded";
											break;
										case NETWORK_DENIED:
											message = "Downloads are denied";
											break;
										case OUT_OF_MEMORY:
											message = "Out Of Memory error";
											break;
										case UNKNOWN:
											message = "Unknown error";
											break;
									}
									// The toast uses the image view's context, so it appears over
									// whatever screen is showing when the load fails, even if the
									// page has been swiped away.
									Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

									holder.viewpager_loading.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view,
										Bitmap loadedImage) {
									holder.viewpager_loading.setVisibility(View.GONE);
								}


							});
					
					
					try {
						holder.adContainer.addView(holder.adView);
						
						holder.adView.setAdListener(new AdListener() {

						    @Override
						    public void onError(Ad ad, AdError adError) {
						    	
						    	StoredObjects.LogMethod("<<><><><", "<<><><12345(inner page_video)><>"+adError.getErrorMessage());
						    
						    }

						    @Override
						    public void onAdLoaded(Ad ad) {
						    	

						    }

						    @Override
						    public void onAdClicked(Ad ad) {
						    	
						    
						    }

							@Override
							public void onLoggingImpression(Ad arg0) {
								
							}
						});
					
						holder.adView.loadAd();
						
					} catch (Exception e) {
						StoredObjects.LogMethod("<<><><><", "<<><><12345(inner page_video)><>"+e);
					}
					
					
					try {
					holder.viewpager_latestnewslist.setAdapter(new Customadapter(activity, StoredObjects.video_list,"latestnews"));
					       
					} catch (Exception e) {
					}
					
					
					Buttonclickmethod(holder.viewpager_whatsapp, "whats", datalist.get(position).feed_Titel,datalist.get(position).video_Main_link,activity);
					Buttonclickmethod(holder.viewpager_facebook, "fb", datalist.get(position).feed_Titel,datalist.get(position).video_Main_link,activity);
					Buttonclickmethod(holder.viewpager_googlepus, "google", datalist.get(position).feed_Titel,datalist.get(position).video_Main_link,activity);
					Buttonclickmethod(holder.viewpager_twitter, "twitter", datalist.get(position).feed_Titel,datalist.get(position).video_Main_link,activity);
					
					
					holder.youtube_webview.getSettings().setJavaScriptEnabled(true);
					holder.youtube_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
					 holder.youtube_webview.setWebChromeClient(new WebChromeClient());
					
					holder.youtube_webview.loadUrl(datalist.get(position).video_Video_link);
					holder.youtube_webview.setClickable(false);
					
					holder.youtube_webview.setOnTouchListener(new View.OnTouchListener() {
			            
			            @Override
			            public boolean onTouch(View v, MotionEvent event) {
			            // Disables the web View's touch.
			                return true;
			            }
			        });
					
					
					holder.youtube_videoplay.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {

							StoredObjects.video_id_play = datalist.get(position).video_Video_link;
							activity.startActivity(new Intent(activity, Youtube_newActivity.class));
							
							
						}
					});
					
					holder.viewpager_latestnewslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(
								AdapterView<?> arg0,
								View arg1,
								int position,
								long id) {
							
							fragmentcallingmethod(position, new HomeVideoLatestVideoViewpager());
							
						}
					});
						
					holder.inner_morenews_text.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							fragmentcallingmethod(0, new VideoViewClass());
							
						}
					});
					
				}
				
				
				catch (Exception e) {
					 Log.i("", "exception:::--"+e);
				}

				
					
				
				
			}
			
			 //-------------------------------------------gallery image page design---------------------------------------------------------
			
			if(formtype.equalsIgnoreCase("photogallery")){
				
				// Gallery page holding one image and a spinner; after the load is queued, a pinch
				// detector is set up for it.
				if (itemView == null) {
					holder = new ViewHolder();
					itemView = LayoutInflater.from(activity).inflate(R.layout.photogallery_listrow, null);
					
					holder.viewpager_galleryimage = (ImageView) itemView.findViewById(R.id.viewpager_galleryimage);
					holder.viewpager_loading = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
					itemView.setTag(holder);
					
				} else {
					holder = (ViewHolder) itemView.getTag();
				}
				
				
				try {
					Log.i("", "imagelink::::"+datalist.get(position).gallery_image);
					
					imageLoader.displayImage(datalist.get(position).gallery_image, holder.viewpager_galleryimage, options,
							new SimpleImageLoadingListener() {
								// This page's holder: the static one moves on to each page built after it.
								ViewHolder holder = MyViewPagerAdapter.holder;

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									// Both branches hide the spinner, so it never shows for
									// gallery pages, whatever the position.
									if (position == 0) {
										holder.viewpager_loading.setVisibility(View.GONE);
									}
									else {
										holder.viewpager_loading.setVisibility(View.GONE);
									}
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view,
										FailReason failReason) {
									switch (failReason.getType()) {
								

									default:
										holder.viewpager_loading.setVisibility(View.GONE);
										break;
									}
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view,
										Bitmap loadedImage) {
									holder.viewpager_loading.setVisibility(View.GONE);
								}


							});
					
					try {
						// Replaces the static detector on every gallery page built; its
						// ScaleListener writes to the static holder, which by then points at the
						// page built most recently.
						scaleGestureDetector = new ScaleGestureDetector(activity, new ScaleListener());
					} catch (Exception e) {
						Log.i("", "zoomexception:--"+e);
					}
										
				} catch (Exception e) {
				}

				
			}
			
			

		((ViewPager) container).addView(itemView);

		// The view returned here is also the key that the pager later passes to isViewFromObject
		// and destroyItem.
		return itemView;
	}

	/**
	 * object is the view returned by instantiateItem, so removing it takes the whole page, with
	 * its listeners, web views and ad, out of the pager.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove the page view from ViewPager
		View itemView = (View) object;
		((ViewPager) container).removeView(itemView);

	}
	

	/**
	 * One instance per page; each type fills only the fields its layout has and leaves the rest
	 * null, so code reading a field must belong to a type that set it.
	 */
	public static class ViewHolder {
		
		TextView news_details_content_text,news_details_title_text,news_details_date_text,inner_morenews_text,inner_latestnews_text;
		ImageView news_details_image,viewpager_whatsapp,viewpager_facebook,viewpager_googlepus,viewpager_twitter,viewpager_galleryimage;
		ImageView photogallery_imageview,fontsize_increase,fontsize_decrease;
		ListView viewpager_latestnewslist;
		LinearLayout youtube_videoplay,youtube_videoplay_main,googlead_layout,gallery_list_lay,newad_layout,mainfeed_view_layout;
		WebView youtube_webview,newadd_webview;
		GridView gallery_listview;
		LinearLayout adContainer;
		ProgressBar viewpager_loading;
		AdView adView;
}

	/**
	 * setScale replaces the whole matrix, and getScaleFactor is the change in finger span since
	 * the last scale event, so the image jumps to each event's own factor instead of building up:
	 * a step of 1.05 shows the image at 1.05 times its size, not 1.05 times its previous zoom.
	 */
	public static class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Clamp the zoom between 0.1x and 5x
			float scale = Math.max(0.1f, Math.min(detector.getScaleFactor(), 5.0f));
			matrix.setScale(scale, scale);
			// The static holder points at the page built most recently, which may not be the page
			// being pinched; the matrix only takes effect if that image view uses the MATRIX scale
			// type.
			holder.viewpager_galleryimage.setImageMatrix(matrix);
			return true;
		}
	}
	
	/**
	 * A click records type, title and link in static StoredUrls fields, makes context the static
	 * activity that starts the share, and starts URLShort.
	 * The next click overwrites those fields, so a task still running shares whatever the latest
	 * click stored.
	 */
	public static void Buttonclickmethod(ImageView iv,final String type,final String title,final String link,final Context context){
		
		// The listener keeps the values passed in; they go into static fields only when the button
		// is tapped, not when it is wired.
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {

				StoredUrls.sharelink = link;
				StoredUrls.sharelink_title=title;
				StoredUrls.sharelink_type=type;
				// The cast needs an Activity; any other Context here throws ClassCastException
				// when the button is tapped.
				activity = (Activity) context;
				Log.i("StoredUrls.sharelink", "StoredUrls.sharelink:--testing");
				// An AsyncTask instance can run only once, so each tap creates a new URLShort.
				new URLShort().execute();
				Log.i("StoredUrls.sharelink", "StoredUrls.sharelink:--testing2");
				
			}
		});
	}
	
	/**
	 * Only the types "whats", "fb", "google" and "twitter", in any case, start a share; any other
	 * type does nothing. The app is started by the static activity, while activity_sharing is used
	 * only to show the not-installed toast.
	 */
	public static void sharemethod_two(String share_type_main, Activity activity_sharing,String title,String link) {

		
		Log.i("StoredUrls.sharelink", "StoredUrls.sharelink:mm--" + share_type_main);
		
		// Title, link and a fixed footer line are joined with newlines: a title of "Rain" and a
		// link L give "Rain", then L, then the footer, each on its own line.
		String share_messages = title + "\n" + link+ "\n"+"Via V6 News";
		
		if (share_type_main.equalsIgnoreCase("whats")) {
			whatsappshare(share_messages, "com.whatsapp", "Whatsapp", activity_sharing,activity);
		}

		if (share_type_main.equalsIgnoreCase("fb")) {
			whatsappshare(share_messages, "com.facebook.katana", "Facebook",activity_sharing,activity);
		}

		if (share_type_main.equalsIgnoreCase("google")) {
			whatsappshare(share_messages, "com.google.android.apps.plus", "GooglePlus",activity_sharing,activity);
		}

		if (share_type_main.equalsIgnoreCase("twitter")) {
			whatsappshare(share_messages, "com.twitter.android", "Twitter",activity_sharing,activity);
		}

	}

	/**
	 * Sends ACTION_SEND with plain text, and setPackage narrows delivery to that one app, so no
	 * chooser is shown. When the app is missing, startActivity throws ActivityNotFoundException
	 * and a short toast shows the whichapp label followed by the fixed phrase instead.
	 */
	public static void whatsappshare(String shareingmessage, String packgename,String whichapp, Context mcontext, Activity activity) {
		Intent sendIntent1 = new Intent();
		sendIntent1.setAction(Intent.ACTION_SEND);
		sendIntent1.setType("text/plain");
		sendIntent1.setPackage(packgename);
		sendIntent1.putExtra(Intent.EXTRA_TEXT, shareingmessage);

		Log.i("<<><><><>", "shareingmessage:-" + shareingmessage + "<><>"+ sendIntent1 + "<><><>" + mcontext+"<><><>"+activity);

		try {
			activity.startActivity(sendIntent1);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(mcontext, whichapp + " have not been installed.", Toast.LENGTH_SHORT).show();
		}
	}
	
    /**
     * Static, so it reads and writes only static state: doInBackground runs on a worker thread,
     * and onPostExecute runs on the main thread, where sharing starts with the static activity.
     */
    public static class URLShort extends AsyncTask<String, String, JSONObject> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Shortens the share link
		 * */
		@Override
		protected JSONObject doInBackground(String... args) {

			// A null result counts as a failed shortening and leads to sharing the original link.
			return new URLShortener().getJSONFromUrl(StoredUrls.address, StoredUrls.sharelink);
		}

		/**
		 * Shares the shortened link, or the original one when shortening failed
		 * */
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(JSONObject json) {

			try {
				if (json != null) {

					// The shortened link replaces the long one in StoredUrls.sharelink, so a later
					// fallback for the same share would also use the short form.
					StoredUrls.sharelink = json.getString("id");
					sharemethod_two(StoredUrls.sharelink_type,activity,StoredUrls.sharelink_title,StoredUrls.sharelink);

				} else {

					sharemethod_two(StoredUrls.sharelink_type,activity,StoredUrls.sharelink_title,StoredUrls.sharelink);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A reply without "id" leaves the long link in place, and that is shared.
				StoredUrls.sharelink_messages = StoredUrls.sharelink_title + "\n" + StoredUrls.sharelink+ "\n"+ "Via V6 News";
				sharemethod_two(StoredUrls.sharelink_type,activity,StoredUrls.sharelink_title,StoredUrls.sharelink);

			} catch (Exception e) {
				// Any other failure also falls back to sharing whatever StoredUrls.sharelink holds
				// at that moment.
				StoredUrls.sharelink_messages = StoredUrls.sharelink_title + "\n" + StoredUrls.sharelink + "\n"+ "Via V6 News";
				sharemethod_two(StoredUrls.sharelink_type,activity,StoredUrls.sharelink_title,StoredUrls.sharelink);

			}
		}

	}
//---------------------------------------end sharing method-------------------------

	public void fragmentcallingmethod(int position,Fragment fragmentcalling){
		
		// Uses the framework FragmentManager of the static activity, so the fragment opens in
		// whichever activity was stored last.
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();

		// Both branches do the same replace, so whether a "fragment_test" fragment exists does not
		// change the outcome.
		Fragment fragment = fragmentManager.findFragmentByTag("fragment_test");
		if (fragment != null)
			ft.replace(R.id.frame_container, fragmentcalling);
		else
			ft.replace(R.id.frame_container, fragmentcalling); 
		
		// Push back operation
		ft.addToBackStack("my_fragment");
		
		// The arguments are attached before commit; the framework refuses setArguments on a
		// fragment that has been added and has saved its state, and each fragment here is freshly
		// created.
		Bundle bundle = new Bundle();
		bundle.putInt("page_position", position); 
		fragmentcalling.setArguments(bundle);

		// commit runs the transaction later on the main thread, and the framework throws
		// IllegalStateException if it is called after the activity has saved its state.
		ft.commit();
	}
	
	/**
	 * Inner class, so it reaches the adapter's fields: it posts cat "featured", lng "others" and
	 * pg_num "1" to StoredUrls.innerfeed_url, parses the reply, and puts the video list into the
	 * static holder's latest-news list.
	 */
	public class GetLatestVideos extends AsyncTask<String, String, String> {

		// Declare Variable
		String strResult = "";

		@Override
		protected void onPreExecute() {

			// Shows the progress bar on the static activity before the request starts.
			ProgressBar_class.Progressbarshow(activity);
		}

		@Override
		protected String doInBackground(String... url) {

			try {

				List<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>(2);
				nameValuePairs1.add(new BasicNameValuePair("cat","featured"));
				nameValuePairs1.add(new BasicNameValuePair("lng","others"));
				nameValuePairs1.add(new BasicNameValuePair("pg_num","1"));

				// On any of the exceptions caught below, strResult keeps its initial empty string,
				// and that is what is returned.
				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs1);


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
		protected void onPostExecute(final String strResult) {


			// A failed request returns an empty string, which is not null, so the bar is still
			// closed; only a null reply from PostMethod leaves it showing.
			if(strResult!=null){

				ProgressBar_class.Progressbarcancel(activity);
			}



			try {
				// Both null and empty replies become "", which JSONObject rejects with a
				// JSONException, so failed requests end quietly in the catch below.
				JSONObject obj=new JSONObject(strResult==null ? "":strResult);

				// getString turns a numeric status into text as well, so both 200 and "200" pass
				// this check.
				if(obj.getString("status").equalsIgnoreCase("200")){

					JsonParsing.getVideosJsonData__(obj.getString("result"));

					// holder is the static field, so the list filled is the one on the page built
					// most recently, using the "mainnews" row type.
					holder.viewpager_latestnewslist.setAdapter(new Customadapter(activity, StoredObjects.video_list,"mainnews"));

				}
			}catch(Exception exception){
				exception.printStackTrace();
			}

		}
	}
	/**
	 * Everything depends on the first entry of StoredObjects.addetails_array; an empty array
	 * throws at once and the catch leaves both layouts as they were.
	 */
	public void callingbottom_ad(Context contex,LinearLayout googlead_layout,LinearLayout newad_layout,WebView newadd_webview){
		try {
			
			//----------------------------------------------Google ad banners----
			
			if(StoredObjects.addetails_array.get(0).g_middle_ad_status.equalsIgnoreCase("active")){
				googlead_layout.setVisibility(View.VISIBLE);
			}
			else{
				googlead_layout.setVisibility(View.GONE);
			}
			
			
			//-------------------------------------------Self ad banners-----------------
			
			if(StoredObjects.addetails_array.get(0).self_ad_status.equalsIgnoreCase("active")){

				newad_layout.setVisibility(View.VISIBLE);
				// LayoutParams take pixels, so a self_height of "150" makes the layout 150 px tall
				// at full width. Text that is not a number throws after the layout is already
				// visible, leaving it shown without its URL loaded.
				newad_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Integer.parseInt(StoredObjects.addetails_array.get(0).self_height)));
				newadd_webview.loadUrl(StoredObjects.addetails_array.get(0).self_url);

			}
			else{
				newad_layout.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
		}
		
		
	}
	public void fitButtonPressed(ImageView v, int w,
			int h) {
		long totalTime = SystemClock.uptimeMillis();

		// ScalingUtilities decodes and then scales to w by h with the FIT logic, and the scaled
		// bitmap is what ends up in v.
		Bitmap unscaledBitmap = ScalingUtilities.decodeResource(
				activity.getResources(), 0,
				w, h, ScalingUtilities.ScalingLogic.FIT);

		Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(
				unscaledBitmap, w, h, ScalingUtilities.ScalingLogic.FIT);
		unscaledBitmap.recycle();

		int heapKB = (unscaledBitmap.getRowBytes() * unscaledBitmap.getHeight())
				/ 1024;
		long afterScaleTime = SystemClock.uptimeMillis();
		totalTime = afterScaleTime - totalTime;

		v.setImageBitmap(scaledBitmap);

	}
	/**
	 * The size is read and written in pixels, so each call grows the text by exactly 1 px.
	 */
	private void increasetextsize(TextView textView){
		
		float textSize=	textView.getTextSize();
		
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize+1);
		Log.i("<><><><><>", "lastest_size:--error"+textView.getTextSize());
	}
	
	/**
	 * The size is read and written in pixels, so each call shrinks the text by exactly 1 px.
	 */
	private void decreasetextsize(TextView textView){
		
		float textSize=	textView.getTextSize();
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize-1);

		
		}
	 /**
	  * POSITION_NONE tells the pager that no existing page is still valid, so every
	  * notifyDataSetChanged destroys and rebuilds all live pages, rerunning instantiateItem with
	  * its image loads, ad loads and web view loads.
	  */
	 @Override
	    public int getItemPosition(Object object){
	        return POSITION_NONE;
	    }

}
