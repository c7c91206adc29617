/*
 * Turns a list of Dumpdata records into row views for an Android list, choosing the row layout and
 * the record field to show from a form-type string given at construction. getCount, getItem and
 * getItemId read the shared datalist. getView inflates a layout only when it has no row to
 * recycle, and caches the child views in a ViewHolder stored as the view's tag so that later calls
 * can reuse them. A form type not matched by getCount reports zero rows.
 */
package com.drarenix.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarenix.R;
import com.drarenix.storedobject.Dumpdata;

import java.util.ArrayList;

public class CustomListAdapter  extends BaseAdapter {
	
	
	// Declare Variables
			Context mContext;
			LayoutInflater inflater;
			/**
			 * The list this adapter was constructed with.
			 */
			public ArrayList<Dumpdata> datalist = null;
			private ArrayList<Dumpdata> arraylist;
			String formtype;
			
	/**
	 * Keeps the caller's list itself as datalist, so later changes to that list show through
	 * getCount and getView, and stores a separate copy of its elements in arraylist.
	 */
	public CustomListAdapter(Context mContext,ArrayList<Dumpdata> datalist,String formtype) {
	this.mContext = mContext;
	this.datalist = datalist;
	inflater = LayoutInflater.from(mContext);
	this.arraylist = new ArrayList<Dumpdata>();
	this.arraylist.addAll(datalist);
	this.formtype=formtype;
	
}
	/**
	 * Holds the child views found once per inflated row. Each form type fills only the fields for
	 * its own layout, so the other fields stay null.
	 */
	public class ViewHolder {
		TextView bullets_txt;
		ImageView bulletimg,gridimg;
		 TextView filmtext,home_mainnews_grid_text;
		 ImageView image,flmimg,home_mainnews_grid_image,settings_icon,settings_on_off;
		 TextView content,gridtext;
		
		
	}
	/**
	 * Matches formtype ignoring case: any of the five known types returns the size of datalist,
	 * and any other value returns 0, which leaves the list empty.
	 */
	@Override
	public int getCount() {
	//Control for display of options
	if(formtype.equalsIgnoreCase("latestnews")) {
		return datalist.size();
	}else if(formtype.equalsIgnoreCase("filmnews")) {
		return datalist.size();
	}else if(formtype.equalsIgnoreCase("mainnews")) {
		
		return datalist.size();
	}else if(formtype.equalsIgnoreCase("latestnewsheadings")) {
		return datalist.size();
	}
	else if(formtype.equalsIgnoreCase("settings")) {
		return datalist.size();
	}
	else {
		return 0;
	}
	}

	@Override
	public Object getItem(int position) {
		return datalist.get(position);
	}

	@Override
	public long getItemId(int position) {
	// Uses the position itself as the id, so an item's id changes if it moves in the list.
	return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder	holder=new ViewHolder();
		//News Bullets
		if(formtype.equalsIgnoreCase("latestnewsheadings")){
		
		// A null view means there is nothing to recycle, so the layout is inflated and its holder
		// attached as the tag. Otherwise the tag's holder is reused, on the assumption that the
		// recycled row came from this same layout.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.bulletslistitems, null);
			holder.bullets_txt = (TextView) view.findViewById(R.id.bullets_txt);
			holder.bulletimg = (ImageView) view.findViewById(R.id.bulletimg);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews
		holder.bullets_txt.setText(datalist.get(position).newsheading);
		}
		//News Bullets
		if(formtype.equalsIgnoreCase("latestnews")){
			
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.bulletslistitems, null);
				holder.bullets_txt = (TextView) view.findViewById(R.id.bullets_txt);
				holder.bulletimg = (ImageView) view.findViewById(R.id.bulletimg);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Set the results into TextViews
			holder.bullets_txt.setText(datalist.get(position).bulletstxt);
			}
		
		//Filmnews
		if(formtype.equalsIgnoreCase("filmnews")){
			
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.listitemtwo, null);
				holder.filmtext=(TextView) view.findViewById(R.id.filmtext);	
				holder.flmimg=(ImageView) view.findViewById(R.id.flmimg);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Set the results into TextViews
			holder.filmtext.setText(datalist.get(position).title);
			}

		if(formtype.equalsIgnoreCase("mainnews")){
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.imagelistitems, null);
				holder.home_mainnews_grid_text=(TextView) view.findViewById(R.id.home_mainnews_grid_text);
				holder.home_mainnews_grid_image=(ImageView) view.findViewById(R.id.home_mainnews_grid_image);
				
					view.setTag(holder);
			} else {
				
				holder = (ViewHolder) view.getTag();
			}
			}
	
		
		if(formtype.equalsIgnoreCase("settings")){
			
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.settings_listrow, null);
				
				holder.settings_icon=(ImageView) view.findViewById(R.id.settings_icon);
				holder.settings_on_off=(ImageView) view.findViewById(R.id.settings_on_off);
			
					view.setTag(holder);
			} else {
				
				holder = (ViewHolder) view.getTag();
			}
			// Any RuntimeException in this block, such as a null btn_on_off, is caught and
			// ignored, and the row keeps whatever images it already had.
			try{
				// The on/off image is visible only at positions 0, 1 and 2. Later rows still get
				// an image set below, but it stays invisible.
				if(position==0 || position==1 || position==2){
					holder.settings_on_off.setVisibility(View.VISIBLE);
				}else{
					holder.settings_on_off.setVisibility(View.INVISIBLE);
				}
				
			// For example, position 1 with "on" gets menu_bars, position 2 with "on" gets
			// m_signout, and any other value gives ic_launcher.
			if(datalist.get(position).btn_on_off.equalsIgnoreCase("on")){
				if(position==0 || position==1){
					holder.settings_on_off.setImageResource(R.drawable.menu_bars);
				}else{
					holder.settings_on_off.setImageResource(R.drawable.m_signout);
				}
				
			}else{
				holder.settings_on_off.setImageResource(R.drawable.ic_launcher);
			}
			holder.settings_icon.setImageResource(datalist.get(position).settings_icon);}catch(RuntimeException e){
				
			}
			}
			// If formtype matched no branch, the view passed in is returned as it is, which may be
			// null.
			return view;

	}
	}
