/*
 * Plain mutable record with only public fields and no behaviour. The one type carries feed, video,
 * gallery, category, ad, version and settings data; each list fills only the fields its screen
 * reads, and the rest stay null or 0.
 */
package com.drarenix.storedobject;

import java.util.ArrayList;

public class Dumpdata {

	public String id;
	public String title;
	public String image;
	public String content;
	public String gallery_Titel;
	public String gallery_image;

	/*
	 * Videos data
	 */
	public String video_Titel;
	public String video_Main_link;
	public String video_Date;
	public String video_Image_link;
	public String video_Video_link;

	/*
	 * Feed data
	 */
	public String feed_Titel;
	public String feed_Type;
	public String feed_Date;
	public String feed_Image_link;
	public String feed_Video_link;
	public String feed_Content;
	public String feed_Main_link;

	public String gallery_imagepath;
	public String gallery_Mainlink;
	/**
	 * Nested records of the same type, so a gallery entry can carry its own list of image entries.
	 */
	public ArrayList<Dumpdata> gallery_Image_gallery;

	public String newsheading;
	public String bulletstxt;

	public String button_titel;
	public String button_status;
	
	public String gridtxt;
	
	/*
	 * home page top side data object passing part which contains category type and category name
	 */
	
	public String cat_name;
	public String cat_type;
	
	
	/*
	 * global details ad
	 */
	public String g_middle_ad_status;
	public String g_middle_ad_code;
	public String g_bottom_ad_status;
	public String g_bottom_ad_code;
	
	public String full_ad_status;
	public String full_ad_code;
	/*
	 * category list details
	 */
	public String cat_id;
	public String cat_image;
	public String cat_lng;
	
	public String self_ad_status;
	public String self_url;
	public String self_height;
	public String cat_imagelink;

	public String category_id;
	
    public String filmtxt;
	
	public String android_version;
	
	public String settings_name;
	public int settings_icon;
	/**
	 * The settings adapter treats "on", in any case, as enabled; Settings stores "1234" in rows 3
	 * to 6.
	 */
	public String btn_on_off;
}
