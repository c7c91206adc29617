/*
 * A fragment that shows a swipeable, zoomable pager of images from the shared
 * StoredObjects.gallery_list_inner list, starting on the page given in its arguments. onCreateView
 * reads the two page indexes, then initialization binds the views, share buttons and navigation,
 * then ViewPagerAdapter builds a TouchImageAdapter and jumps to the start page. The share buttons
 * use the gallery_list entry at pos_before, so the arguments must be read before initialization
 * runs. TouchImageAdapter writes its list, activity and mode into static fields of the outer
 * class, and the per-page holder is static too, so all instances share them.
 */
package com.drarenix.categoryfragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.drarenix.R;
import com.drarenix.SideMenu;
import com.drarenix.custom.Customadapter;
import com.drarenix.custom.ExtendedViewPager;
import com.drarenix.custom.MyViewPagerAdapter;
import com.drarenix.custom.TouchImageView;
import com.drarenix.storedobject.Dumpdata;
import com.drarenix.storedobject.StoredObjects;

import java.util.ArrayList;

public class PhotoGalleryViewpager extends Fragment {
	public LayoutInflater layoutInflater;
	TouchImageAdapter myViewPagerAdapter;
	ImageView newsdetails_left_btn, newsdetails_right_btn;
	TextView newsdetails_left_btn___;

	DisplayImageOptions options;
	/**
	 * Per-page view references; in this fragment instantiateItem fills only the zoomable image and
	 * the progress bar.
	 */
	public static class ViewHolder {
		AdView viepager_addview;
		ImageView photogallery_imageview;
		ListView viewpager_latestnewslist;
		TouchImageView viewpager_galleryimage;
		TextView inner_latestnews_text, inner_morenews_text;
		ProgressBar viewpager_loading;
		LinearLayout youtube_videoplay_main;
		WebView youtube_webview;
		ImageView viewpager_facebook, viewpager_twitter, viewpager_googlepus,
				viewpager_whatsapp;
		ImageView news_details_image;
		TextView news_details_title_text;
		TextView news_details_date_text;
		TextView news_details_content_text;
		WebView newadd_webview;
		LinearLayout newad_layout, youtube_videoplay, mainfeed_view_layout,
				googlead_layout;
		GridView gallery_listview;
		LinearLayout gallery_list_lay;
	}

	/**
	 * Replaced each time instantiateItem builds a page, so it refers to the most recently created
	 * page when the loading callbacks read it.
	 */
	public static ViewHolder holder;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.newphotogallery_viewpager,
				container, false);
		StoredObjects.class_hintname = "photo_gallery";
		Bundle args = getArguments();
		Log.i("hos_id", "hos_id:--" + args);
		// With no arguments, pos and pos_before keep their default of 0.
		if (args != null) {
			// page_position indexes gallery_list_inner and picks the first page shown;
			// page_position_before indexes gallery_list and picks the title and link to share.
			pos = args.getInt("page_position", 0);
			pos_before = args.getInt("page_position_before", 0);
			Log.i("hos_id",
					"hos_id:--" + StoredObjects.gallery_list_inner.size());
		}

		// initialization assigns viewpager_photogallery, which ViewPagerAdapter uses next, so this
		// order must hold.
		initialization(view);
		ViewPagerAdapter();
		return view;
	}

	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();

	/**
	 * Static, so it holds the pager of the most recently created instance.
	 */
	public static ExtendedViewPager viewpager_photogallery;

	ImageView viewpager_whatsapp;
	ImageView viewpager_facebook;
	ImageView viewpager_googlepus;
	ImageView viewpager_twitter;
	private void initialization(View view) {
		viewpager_photogallery = (ExtendedViewPager) view
				.findViewById(R.id.viewpager_photogallery);
		viewpager_whatsapp = (ImageView) view
				.findViewById(R.id.viewpager_whatsapp);
		viewpager_facebook = (ImageView) view
				.findViewById(R.id.viewpager_facebook);
		viewpager_googlepus = (ImageView) view
				.findViewById(R.id.viewpager_googlepus);
		viewpager_twitter = (ImageView) view
				.findViewById(R.id.viewpager_twitter);
		newsdetails_left_btn = (ImageView) view
				.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) view
				.findViewById(R.id.newsdetails_right_btn);
		newsdetails_left_btn___ = (TextView) view
				.findViewById(R.id.newsdetails_left_btn___);
		for (int i = 0; i < 10; i++) {
			Dumpdata du = new Dumpdata();
			du.newsheading = "news title";
			newslist.add(du);
		}
		// These get calls sit outside any try, so gallery_list must hold index pos_before or view
		// creation throws IndexOutOfBoundsException.
		MyViewPagerAdapter.Buttonclickmethod(viewpager_whatsapp, "whats",
				StoredObjects.gallery_list.get(pos_before).gallery_Titel,
				StoredObjects.gallery_list.get(pos_before).gallery_Mainlink,
				getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_facebook, "fb",
				StoredObjects.gallery_list.get(pos_before).gallery_Titel,
				StoredObjects.gallery_list.get(pos_before).gallery_Mainlink,
				getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_googlepus, "google",
				StoredObjects.gallery_list.get(pos_before).gallery_Titel,
				StoredObjects.gallery_list.get(pos_before).gallery_Mainlink,
				getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_twitter, "twitter",
				StoredObjects.gallery_list.get(pos_before).gallery_Titel,
				StoredObjects.gallery_list.get(pos_before).gallery_Mainlink,
				getActivity());
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					Log.i("v",
							"viewpager_count"
									+ (viewpager_photogallery
											.getCurrentItem() - 1));
					// On the first page the back arrow leaves the screen by popping the back
					// stack; otherwise it steps back one page, for example from 3 to 2.
					if (viewpager_photogallery.getCurrentItem() == 0) {
						getFragmentManager().popBackStack();
					} else {
						viewpager_photogallery.setCurrentItem(viewpager_photogallery
								.getCurrentItem() - 1);
					}

				} catch (Exception e) {
				}
			}
		});

		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// ViewPager clamps an index past the last page, so on the last page this
					// leaves the page unchanged.
					viewpager_photogallery
							.setCurrentItem(viewpager_photogallery
									.getCurrentItem() + 1);
				} catch (Exception e) {
				}
			}
		});
		// Unlike the arrow, this text button always pops the back stack, whatever page is showing.
		newsdetails_left_btn___.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getActivity().getFragmentManager().popBackStack();
			}
		});
		viewpager_photogallery
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {

						try {

							// Reports the image URL of the newly selected page; an index or
							// reporting failure is only logged, so paging goes on.
							SideMenu.addanalyticsdata(StoredObjects.gallery_list_inner.get(position).gallery_image);
						} catch (Exception e) {
							Log.i("", "viewpager_position:--<>2<ERRR>2<>" + e);
						}

					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});
	}
	
	/**
	 * Both stay 0 unless onCreateView finds them in the arguments.
	 */
	int pos;
	int pos_before;
	private void ViewPagerAdapter() {
		myViewPagerAdapter = new TouchImageAdapter(getActivity(),
				StoredObjects.gallery_list_inner,"photogallery");
		viewpager_photogallery.setAdapter(myViewPagerAdapter);
		// If pos is past the last page, ViewPager clamps it to the last page.
		viewpager_photogallery.setCurrentItem(0);
		try {
			viewpager_photogallery.setCurrentItem(pos);
		} catch (Exception e) {
		}
	}
	/**
	 * Written by the TouchImageAdapter constructor and read by its methods; being static, a new
	 * adapter overwrites them for every instance.
	 */
	static Activity activity;
	static ImageLoader imageLoader;
	static ImageLoadingListener animateFirstListener = new Customadapter.AnimateFirstDisplayListener();
	static ArrayList<Dumpdata> datalist = new ArrayList<Dumpdata>();
	static String formtype;

	/********* Adapter class extends with PagerAdapter **************/
	class TouchImageAdapter extends PagerAdapter {

		/**
		 * Only its length is read, as the page count when the mode is not photogallery.
		 */
		private int[] images = { R.drawable.action_logo, R.drawable.ic_launcher,
				R.drawable.ic_launcher };

		public TouchImageAdapter(Activity activitys, ArrayList<Dumpdata> datalists ,String formtypes) {

			PhotoGalleryViewpager.datalist = datalists;
			activity = activitys;
			formtype = formtypes;
			// The app icon stands in for an empty URI, while loading and on failure; RGB_565 uses
			// 2 bytes per pixel instead of 4 for ARGB_8888, and the fade-in lasts 300 ms.
			options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.v6appicon)
					.showImageOnLoading(R.drawable.v6appicon)
					.showImageOnFail(R.drawable.v6appicon)
					.resetViewBeforeLoading(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			imageLoader = ImageLoader.getInstance();
			// The loader is initialised with a default configuration only when an activity was
			// passed.
			if(activity!=null)
			imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		}

		@Override
		public int getCount() {
			// This fragment passes photogallery, so the count is the size of gallery_list_inner.
			if (formtype.equalsIgnoreCase("photogallery")) {
				return datalist.size();
			} else {
				return images.length;
			}

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {

			layoutInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = null;
			if (formtype.equalsIgnoreCase("photogallery")) {
				holder = new ViewHolder();
				// Inflated without a parent, so the view is attached only by the addView call
				// below.
				itemView = LayoutInflater.from(activity).inflate(
						R.layout.photo_viepwger_zoom, null);
				holder.viewpager_galleryimage = (TouchImageView) itemView
						.findViewById(R.id.viewpager_galleryimage);
				holder.viewpager_loading = (ProgressBar) itemView
						.findViewById(R.id.viewpager_loading);
				itemView.setTag(holder);
				try {
					// getInstance is static and returns the same loader singleton; the image URL
					// comes from the list entry at this page's position.
					imageLoader.getInstance().displayImage(
							datalist.get(position).gallery_image,
							holder.viewpager_galleryimage, options,
							new SimpleImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									// Both branches hide the spinner as soon as loading starts,
									// whatever the position.
									if (position == 0) {
										holder.viewpager_loading
												.setVisibility(View.GONE);
									} else {
										holder.viewpager_loading
												.setVisibility(View.GONE);
									}

								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									// Hiding the spinner here and on completion covers every
									// outcome of the load.
									holder.viewpager_loading
											.setVisibility(View.GONE);

								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {

									holder.viewpager_loading
											.setVisibility(View.GONE);
								}
							});

				} catch (Exception e) {
				}
			}

			((ViewPager) container).addView(itemView);
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// object is the view returned by instantiateItem for this position.
			container.removeView((View) object);
		}
	}

}
