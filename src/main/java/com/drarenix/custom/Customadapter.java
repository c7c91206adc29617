/*
 * Feeds Android list and grid views from one of two data sources, choosing the row layout and
 * fields by the formtype string passed to a constructor. The Dumpdata constructor fills datalist,
 * builds the image display options and initialises the Universal Image Loader singleton; the
 * HashMap constructor fills datalist_hash for the three hash-based modes. getCount and getView
 * branch on the same mode names, so a mode added to one must be added to the other. Each getView
 * branch inflates its layout once, keeps a ViewHolder as the view tag, binds text directly and
 * hands image URLs to the loader, whose listener fades an image in the first time its URI appears.
 */
package com.drarenix.custom;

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
import com.drarenix.storedobject.Dumpdata;
import com.drarenix.storedobject.StoredObjects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

public class Customadapter extends BaseAdapter {
	Activity activity;
	/**
	 * Positions in this set are reported as TYPE_SEPARATOR by getItemViewType, every other
	 * position as TYPE_ITEM. The set is static, so every adapter instance shares it, and no code
	 * in this class adds to it.
	 */
	public static TreeSet<Integer> sectionHeader = new TreeSet<Integer>();
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_SEPARATOR = 1;
	/**
	 * The options apply to every image this adapter loads: the v6appicon drawable stands in while
	 * loading, for an empty URI and on failure, results are cached in memory and on disk, and
	 * RoundedBitmapDisplayer(0) draws them with a corner radius of 0.
	 */
	public Customadapter(Activity activity, 
			ArrayList<Dumpdata> datalist, String formtype) {
		this.activity = activity;
		this.datalist = datalist;
		this.formtype = formtype;
		
//Default imageconfiguration    
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.v6appicon)    
				.showImageForEmptyUri(R.drawable.v6appicon)
				.showImageOnFail(R.drawable.v6appicon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
		// The loader is a process-wide singleton; init needs a Context, so it is skipped when the
		// activity is null.
		imageLoader = ImageLoader.getInstance();
		if (this.activity != null) {
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(this.activity));
		}
	
	}
	/**
	 * Fills datalist_hash, which only the recent_drarenix, recent_drarenix1 and feednew_drarenix
	 * branches read; connectionType is accepted but not stored.
	 */
	public Customadapter(Activity activity, 
			ArrayList<HashMap<String,String>> datalist,
			String formtype, String connectionType) {
		this.activity = activity;
		this.datalist_hash = datalist;
		this.formtype = formtype;
	}

	/**
	 * Each adapter gets its own listener object, but the record of already shown URIs is a static
	 * list, so an image faded in by one adapter appears without animation in another.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	ArrayList<Dumpdata> datalist;
	
	private HashMap<Integer,String> editTextList = new HashMap<Integer,String>();
	/**
	 * Scratch reference reassigned on every getView call to the holder of the row being bound; it
	 * carries no state from one row to the next.
	 */
	ViewHolder holder;
	/**
	 * Compared with equalsIgnoreCase, so a mode name that differs only in case selects the same
	 * branch.
	 */
	String formtype;
	ArrayList<HashMap<String,String>> datalist_hash;
	/**
	 * Dumpdata modes return datalist.size() and hash modes return datalist_hash.size(). A formtype
	 * that matches no branch falls through to 0, so the view shows no rows and never asks getView
	 * for one.
	 */
	@Override
	public int getCount() {
		if (formtype.equalsIgnoreCase("feed")) {
			return datalist.size();
		} else if (formtype.equalsIgnoreCase("feednew")) {
			return datalist.size();
		}
		 else if (formtype.equalsIgnoreCase("feednewvideos")) {
			// At most 5 rows (the home strip), fewer when datalist holds fewer.
			return Math.min(5, datalist.size());
		}  else if (formtype.equalsIgnoreCase("settings")) {
			return datalist.size();
		}  else if (formtype.equalsIgnoreCase("mainnews")) {
			return datalist.size();
		}  else if (formtype.equalsIgnoreCase("latestnews")) {
			return datalist.size();
		}  else if (formtype.equalsIgnoreCase("gallery")) {
			return datalist.size();
		}   else if (formtype.equalsIgnoreCase("gallery_list")) {
			return datalist.size();
		}    else if (formtype.equalsIgnoreCase("gallery_list_thumb")) {
			return datalist.size();
		} else if (formtype.equalsIgnoreCase("recent_drarenix")) {
			// Each hash branch logs its size under the same recent_drarenix label, so the log line
			// does not tell the three modes apart.
			StoredObjects.LogMethod("status_res","recent_drarenix:--"+datalist_hash.size());
			return datalist_hash.size();
		}  else if (formtype.equalsIgnoreCase("recent_drarenix1")) {
			StoredObjects.LogMethod("status_res","recent_drarenix:--"+datalist_hash.size());
			return datalist_hash.size();
		}  else if (formtype.equalsIgnoreCase("feednew_drarenix")) {
			StoredObjects.LogMethod("status_res","recent_drarenix:--"+datalist_hash.size());
			return datalist_hash.size();
		}
		return 0;

	}

	/**
	 * Returns null for every position, and getItemId returns 0 for every row, so code handling a
	 * clicked row must index datalist or datalist_hash itself instead of using the adapter item or
	 * id.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * The two types match TYPE_ITEM and TYPE_SEPARATOR, and the list recycles a convertView only
	 * into rows of the same type. With sectionHeader empty, position 3, like every other row,
	 * gives TYPE_ITEM.
	 */
	@Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override    
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }    
	/**
	 * At most one branch runs per call because the mode names are distinct; only the gallery,
	 * gallery_list and gallery_list_thumb tests form an else-if chain, and the rest are separate
	 * ifs. A recycled convertView is expected to carry a holder built by the same branch, which
	 * holds while an adapter keeps one formtype. Each branch catches exceptions while binding, so
	 * a failing step skips the remaining fields of that row. An unmatched formtype returns
	 * convertView unchanged, which is null when the list offers no view.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (formtype.equalsIgnoreCase("feed")) {
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.listitemtwo, null);
				holder.content = (TextView) convertView
						.findViewById(R.id.filmtext);
				holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// feed reads the plain title and image fields of Dumpdata, not the feed_ prefixed
				// fields that the other Dumpdata feed modes use.
				holder.content.setText(datalist.get(position).title);
				// getInstance is static, so this call reaches the loader singleton whatever the
				// imageLoader field holds.
				imageLoader.getInstance().displayImage(datalist.get(position).image,
						holder.image, options, animateFirstListener);
			} catch (RuntimeException e) {
			}
		} 
		if (formtype.equalsIgnoreCase("feednew_drarenix")) {
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.listitemtwo, null);
				holder.content = (TextView) convertView
						.findViewById(R.id.filmtext);
				holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
				holder.filmtext_date = (TextView)convertView.findViewById(R.id.filmtext_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// Keys must match the exact spellings Titel, Date and Image_link; a map without
				// the key returns null from get instead of throwing.
				holder.content.setText(datalist_hash.get(position).get("Titel"));
				holder.filmtext_date.setText(datalist_hash.get(position).get("Date"));
				imageLoader.getInstance().displayImage(datalist_hash.get(position).get("Image_link"),
						holder.image, options, animateFirstListener);
			} catch (Exception e) {
			}
		}
		if (formtype.equalsIgnoreCase("feednewvideos")) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.listitemtwo, null);
				holder.content = (TextView) convertView
						.findViewById(R.id.filmtext);
				holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
				holder.filmtext_date = (TextView)convertView.findViewById(R.id.filmtext_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.content.setText(datalist.get(position).feed_Titel);
				String date = datalist.get(position).feed_Date;
				// String.replace swaps every T for a space, so a value shaped like
				// YYYY-MM-DDThh:mm:ss becomes YYYY-MM-DD hh:mm:ss. A null feed_Date throws here,
				// and because the image call comes after it, that row also loads no image.
				date = date.replace("T", " ");
				holder.filmtext_date.setText(date);
				imageLoader.getInstance().displayImage(datalist.get(position).feed_Image_link,
						holder.image, options, animateFirstListener);
			} catch (RuntimeException e) {
			}
		}
		if (formtype.equalsIgnoreCase("feednew")) {
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.listitemtwo, null);
				holder.content = (TextView) convertView
						.findViewById(R.id.filmtext);
				holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
				holder.filmtext_date = (TextView)convertView.findViewById(R.id.filmtext_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// Binds the same fields as feednewvideos; the two modes differ only in getCount,
				// where feednewvideos stops at five rows.
				holder.content.setText(datalist.get(position).feed_Titel);
				String date = datalist.get(position).feed_Date;
				date = date.replace("T", " ");
				holder.filmtext_date.setText(date);
				imageLoader.getInstance().displayImage(datalist.get(position).feed_Image_link,
						holder.image, options, animateFirstListener);
			} catch (RuntimeException e) {
			}
		}  
		if (formtype.equalsIgnoreCase("settings")) {
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.settings_listrow, null);
				holder.settings_icon = (ImageView) convertView.findViewById(R.id.settings_icon);
				holder.settings_on_off = (ImageView) convertView.findViewById(R.id.settings_on_off);
				holder.text_newtitle = (TextView) convertView.findViewById(R.id.text_newtitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// These two calls sit outside the try, so an out-of-range position or a missing entry
			// here is not caught.
			holder.text_newtitle.setText(datalist.get(position).settings_name);
			holder.settings_icon.setImageResource(datalist.get(position).settings_icon);
			try {
				// Both visibility branches are needed because a recycled row may come from a
				// position with the other setting. Rows 0 to 3 show the toggle image; from row 4
				// on it is hidden but still gets an image set below.
				if(position==0 || position==1 || position==2 || position==3 ) {
					holder.settings_on_off.setVisibility(View.VISIBLE);
				} else {
						holder.settings_on_off.setVisibility(View.INVISIBLE);
				}
				// btn_on_off picks between paired drawables: positions 0, 1 and 3 use switch_on or
				// switch_off, and any other position uses telugu_btn for on and english_btn for
				// off, so row 2 set to on shows telugu_btn. A null btn_on_off throws and is caught
				// after the visibility has already been set.
				if (datalist.get(position).btn_on_off
						.equalsIgnoreCase("on")) {
					if (position == 0 || position ==  1 || position ==  3) {
						holder.settings_on_off
								.setImageResource(R.drawable.switch_on);
					} else {
						holder.settings_on_off
								.setImageResource(R.drawable.telugu_btn);
					}

				} else {
					if (position == 0|| position ==  1 || position ==  3) {
						holder.settings_on_off
								.setImageResource(R.drawable.switch_off);
					} else {
						holder.settings_on_off
								.setImageResource(R.drawable.english_btn);
					}
				}
			} catch (RuntimeException e) {
			}
		} 
		if (formtype.equalsIgnoreCase("recent_drarenix")) {
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.imagelistitems, null);
				holder.home_mainnews_grid_text = (TextView) convertView.findViewById(R.id.home_mainnews_grid_text);
				holder.home_mainnews_grid_image = (ImageView) convertView.findViewById(R.id.home_mainnews_grid_image);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
					// This mode reads the lowercase keys "title" and "thumbnail", unlike
					// recent_drarenix1, which reads "Titel" and "Image_link".
					Log.i("qweqe", "recent_drarenix:--"+datalist_hash.get(position).get("title"));
					holder.home_mainnews_grid_text.setText(datalist_hash.get(position).get("title"));
					imageLoader.getInstance().displayImage(datalist_hash.get(position).get("thumbnail"),
							holder.home_mainnews_grid_image, options, animateFirstListener);
			
			
			} catch (Exception e) {
				 // Unlike most branches, this one and recent_drarenix1 log the caught exception
				 // instead of dropping it.
				 Log.i("qeqwe", "recent_drarenix:--"+e);
			}
		}  if (formtype.equalsIgnoreCase("recent_drarenix1")) {
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.imagelistitems, null);
				holder.home_mainnews_grid_text = (TextView) convertView.findViewById(R.id.home_mainnews_grid_text);
				holder.home_mainnews_grid_image = (ImageView) convertView.findViewById(R.id.home_mainnews_grid_image);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
					Log.i("qweqe", "recent_drarenix:--"+datalist_hash.get(position).get("Titel"));
					holder.home_mainnews_grid_text.setText(datalist_hash.get(position).get("Titel"));
					imageLoader.getInstance().displayImage(datalist_hash.get(position).get("Image_link"),
							holder.home_mainnews_grid_image, options, animateFirstListener);
			
			
			} catch (Exception e) {
				 Log.i("qeqwe", "recent_drarenix:--"+e);
			}
		} 
		// Reuses the grid item layout of the recent modes but reads feed_Titel and feed_Image_link
		// from Dumpdata.
		if (formtype.equalsIgnoreCase("mainnews")) {
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.imagelistitems, null);
				holder.home_mainnews_grid_text = (TextView) convertView.findViewById(R.id.home_mainnews_grid_text);
				holder.home_mainnews_grid_image = (ImageView) convertView.findViewById(R.id.home_mainnews_grid_image);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
					holder.home_mainnews_grid_text.setText(datalist.get(position).feed_Titel);
					imageLoader.getInstance().displayImage(datalist.get(position).feed_Image_link,
							holder.home_mainnews_grid_image, options, animateFirstListener);
			
			
			} catch (Exception e) {
			}
		}    if (formtype.equalsIgnoreCase("latestnews")) {
			// Text only: this layout's holder has no image view, so no image request is made.
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.latestnews_listrow, null);
				holder.latestnews_title_text = (TextView) convertView.findViewById(R.id.latestnews_title_text);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
					holder.latestnews_title_text.setText(datalist.get(position).feed_Titel);
			} catch (Exception e) {
			}
		}    if (formtype.equalsIgnoreCase("gallery")) {
			// Grid cells carry only an image, loaded from gallery_image.
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.gallery_grid_listrow, null);
				holder.gallery_image_view = (ImageView) convertView.findViewById(R.id.gallery_image_view);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			} 
			try {
					
					imageLoader.getInstance().displayImage(datalist.get(position).gallery_image,
							holder.gallery_image_view, options, animateFirstListener);
			} catch (Exception e) {
			}
		}   
		else if (formtype.equalsIgnoreCase("gallery_list")) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.listitemtwo, null);
				holder.content = (TextView) convertView
						.findViewById(R.id.filmtext);
				holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
				holder.filmtext_date = (TextView)convertView.findViewById(R.id.filmtext_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.content.setText(datalist.get(position).gallery_Titel);
				// GONE removes the date line from the layout, so the title takes its space;
				// neither gallery list branch shows it again.
				holder.filmtext_date.setVisibility(View.GONE);
				// Shows the first image of the entry's gallery_Image_gallery list; an empty list
				// throws after the title is set, and the caught exception means no image request
				// is made for that row.
				imageLoader.getInstance().displayImage(datalist.get(position).gallery_Image_gallery.get(0).gallery_image,
						holder.image, options, animateFirstListener);
			} catch (RuntimeException e) {
			}
		} else if (formtype.equalsIgnoreCase("gallery_list_thumb")) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.listitemtwo, null);
				holder.content = (TextView) convertView
						.findViewById(R.id.filmtext);
				holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
				holder.filmtext_date = (TextView)convertView.findViewById(R.id.filmtext_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.content.setText(datalist.get(position).gallery_Titel);
				holder.filmtext_date.setVisibility(View.GONE);
				// Unlike gallery_list, the thumbnail mode loads the entry's own gallery_image.
				imageLoader.getInstance().displayImage(datalist.get(position).gallery_image,
						holder.image, options, animateFirstListener);
			} catch (RuntimeException e) {
			}
		}
		return convertView;
	}
	/**
	 * One holder type serves every layout: each branch fills only the fields its layout has and
	 * leaves the rest null, so a holder fits only the branch that created it.
	 */
	public static class ViewHolder {
		TextView content;
		ImageView image;
		TextView filmtext_date;
		
		TextView latestnews_title_text;
		
		ImageView home_mainnews_grid_image;
		TextView home_mainnews_grid_text;
		
		ImageView settings_icon;
		ImageView settings_on_off;
		TextView text_newtitle;
		
		ImageView gallery_image_view;
		
	}
	protected ImageLoader imageLoader;
	DisplayImageOptions options; // Filled with desired options
	
	/**
	 * Fades an image in over 500 ms the first time its URI finishes loading with a non-null
	 * bitmap; later loads of the same URI, such as scrolling back to a cached row, appear without
	 * animation.
	 */
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every listener instance in the process shares one record;
		 * this class only adds entries, and contains scans the list in order.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
}
