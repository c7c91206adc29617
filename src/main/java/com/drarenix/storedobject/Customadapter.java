/*
 * Backs a list view with rows built from a list of Dumpdata, in one of two modes picked by the
 * constructor's type string. In "feed" mode each row shows a title and a remotely loaded image. In
 * "settings" mode each row shows a name, an icon resource and an on/off indicator whose picture
 * depends on the row's position and its btn_on_off value. Rows are recycled through a ViewHolder
 * stored as each row view's tag. Images go through the shared image loader singleton, with a
 * listener that fades a URI in only the first time it loads.
 */
package com.drarenix.storedobject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.drarenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

/**
 * Adapter for the "feed" and "settings" lists; formtype picks the row count and the row layout.
 */
public class Customadapter extends BaseAdapter {
	ViewHolder holder;
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_SEPARATOR = 1;
	/**
	 * Static, so every adapter instance shares these separator positions; getItemViewType reports
	 * TYPE_SEPARATOR for any position in this set.
	 */
	public static TreeSet<Integer> sectionHeader = new TreeSet<Integer>(); 

	Activity activity;
	ArrayList<Dumpdata> datalist;
	String formtype;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	protected ImageLoader imageLoader;
	DisplayImageOptions options;

	public Customadapter(Activity activity,
			ArrayList<Dumpdata> array_list, String type) {

		this.activity = activity;
		datalist = array_list;
		this.formtype = type;

		// The launcher icon shows while an image loads, when its URI is empty and when loading
		// fails; loaded images are cached in memory and on disk, and a corner radius of 0 draws
		// them unrounded.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();

		imageLoader = ImageLoader.getInstance();
		// Each construction with a non-null activity initialises the loader with the default
		// configuration; with a null activity the loader is used as already configured.
		if (this.activity != null) {

			imageLoader.init(ImageLoaderConfiguration
					.createDefault(this.activity));
		}

	}

	@Override
	public int getCount() {
		 // The type is compared ignoring case, so "Feed" or "SETTINGS" also match. Any other type
		 // yields 0 rows, so getView is never called for it. A null type throws here.
		 if (formtype.equalsIgnoreCase("feed")) {
			return datalist.size();
		} else if (formtype.equalsIgnoreCase("settings")) {
			return datalist.size();
		} 
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override  
    public int getViewTypeCount() {  
        return 2;  
    } 

	@Override
	public int getItemViewType(int position) {
		return (sectionHeader.contains(position)) ? TYPE_SEPARATOR
				: TYPE_ITEM;
	}

	

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {

		 if (formtype.equalsIgnoreCase("feed")) {

			// A feed row shows the item's title and image.
			if (convertView == null) {
				// The holder caches the child views once per inflated row so later bindings skip
				// findViewById; this field is overwritten on every call, and only the row's tag
				// ties a holder to its view.
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.listitemtwo,
						null);
				holder.content = (TextView) convertView.findViewById(R.id.filmtext);
				holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.content.setText(datalist.get(position).title);
			imageLoader.displayImage(datalist.get(position).image, holder.image, options,
					animateFirstListener);
		}
		 if (formtype.equalsIgnoreCase("settings")) {

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.settings_listrow,
						null);
				holder.settings_icon = (ImageView) convertView
						.findViewById(R.id.settings_icon);
				holder.settings_on_off = (ImageView) convertView
						.findViewById(R.id.settings_on_off);
				holder.text_newtitle = (TextView) convertView
						.findViewById(R.id.text_newtitle);
				
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.text_newtitle.setText(datalist.get(position).settings_name);
			// Only positions 0, 1 and 2 show the indicator; INVISIBLE rather than GONE keeps its
			// space, so the other rows keep the same layout.
			if(position == 0|| position==1||position==2){
				holder.settings_on_off.setVisibility(View.VISIBLE);
			}else{
				holder.settings_on_off.setVisibility(View.INVISIBLE);
			}
			Log.i("","data_on_off:--"+position+":::"+datalist.get(position).btn_on_off);
			// btn_on_off must be non-null for every row because it is compared here without a
			// check. With "on", positions 0 and 1 get menu_bars and any other position gets
			// m_signout; any other value gets the launcher icon. Example: position 2 with "on"
			// shows m_signout, while position 3 with "1234" is given the launcher icon but stays
			// invisible.
			if(datalist.get(position).btn_on_off.equalsIgnoreCase("on")){
				
				if(position == 0|| position==1){
					holder.settings_on_off.setImageResource(R.drawable.menu_bars);
				}else{
					holder.settings_on_off.setImageResource(R.drawable.m_signout);
				}
				
				
			}else{
				holder.settings_on_off.setImageResource(R.drawable.ic_launcher);
			}
			
			// settings_icon is a drawable resource id, not a URI, so it is set directly without
			// the image loader.
			holder.settings_icon.setImageResource(datalist.get(position).settings_icon);
			
			
		}
		return convertView;
	}

	public static class ViewHolder {

		TextView content;
		ImageView image;
		
		ImageView settings_icon;
		
		ImageView settings_on_off;
		
		TextView text_newtitle;
	}

	public static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Static and synchronized, so all listeners share one record of URIs already shown.
		 * Entries are never removed, so a URI fades in only on its first completed load for the
		 * life of the process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}

	}

	private HashMap<Integer, String> editTextList = new HashMap<Integer, String>();
	private String[] arrTemp;

}
