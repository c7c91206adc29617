/*
 * Binds NavDrawerItem rows to the side-menu ListView. It inflates drawer_list_item only when there
 * is no recycled row, sets the item's title, and asks the shared image loader for the icon at
 * StoredUrls.CategoryImagapth plus the icon name. Count, items and ids are read from the caller's
 * list on every call.
 */
package com.drarenix.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.drarenix.R;
import com.drarenix.storedobject.StoredUrls;

import java.util.ArrayList;

/**
 * Side-menu rows. It reads the list it was given, so callers refill that same list and call
 * notifyDataSetChanged.
 */
public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		// The app icon is shown while loading, for a null uri and on failure; icons are cached in
		// memory and on disk, so rows scrolled back into view are not fetched again.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.v6appicon)
				.showImageForEmptyUri(R.drawable.v6appicon)
				.showImageOnFail(R.drawable.v6appicon).cacheInMemory(true)
				.cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();
		// The loader is a singleton shared across the app, so the default configuration applies
		// only if no earlier caller has initialised it.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list is refilled in a different order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds the inflated layout; attachToRoot is false because the
		// ListView adds the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.drawer_list_item, parent, false);
		}
		ImageView drawer_icon = (ImageView) convertView.findViewById(R.id.drawer_icon);
		TextView drawer_title = (TextView) convertView.findViewById(R.id.drawer_title);

		NavDrawerItem item = navDrawerItems.get(position);
		drawer_title.setText(item.getTitle());
		String icon = item.getIcon();
		// An empty name gets the placeholder rather than a request for the folder itself.
		String uri = (icon == null || icon.length() == 0) ? null
				: StoredUrls.CategoryImagapth + icon;
		// This runs on every bind, recycled rows included, so the icon view always gets the
		// current row's uri.
		imageLoader.displayImage(uri, drawer_icon, options);
		return convertView;
	}
}
