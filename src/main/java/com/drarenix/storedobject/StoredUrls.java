package com.drarenix.storedobject;

/**
 * Holds server endpoint strings as static fields. Several are built by joining a base string at
 * class initialisation, and most end in "?" so that callers can append query parameters. The share
 * fields and Reg_id stay null until assigned.
 */
public class StoredUrls {
	
	public static String CategoryImagapth = "http://apps.news-live.example/categories/";
	public static String Splashimage_path = "http://apps.news-live.example/upload/";
	public static String sharelink;
	public static String sharelink_title;
	public static String sharelink_messages;
	public static String sharelink_type;
	
	public static String GetDataUrl = "http://m.news-portal.example/july/app/get_data.php?";
	public static String TeluguFeedUrl = "http://m.news-portal.example/july/app/get_telugu_feeds.php?";
	public static String EnglishFeedUrl = "http://m.news-portal.example/july/app/get_english_feeds.php?";
	public static String CategoriesUrl = "http://m.news-portal.example/july/app/get_categories_1.php";
	
	public static String Reg_id;
	
	public static String newbase = "http://apps.news-live.example/app/";
	/**
	 * Concatenated once when the class loads, so reassigning newbase later changes neither this
	 * value nor pingloop or REGISTER_URL.
	 */
	public static String homepage_url = newbase + "homepage.php?";

	public static String pingloop = newbase + "get_UpdatedflashnewsByDate.php?";

	public static final String REGISTER_URL = newbase + "register.php?";

	public static String weblink_url_type = "http://news-tv.example/";
	public static String address="https://www.googleapis.com/urlshortener/v1/url?key=YOUR_API_KEY";
	
	public static String Baseurl = "http://apps.news-live.example/app/";
	public static String innerpages_data_url = Baseurl + "innerpages_data.php?";
	public static String get_categories_url = Baseurl + "get_categories.php?";
	/**
	 * Built the same way as innerpages_data_url, so both hold the same address.
	 */
	public static String innerfeed_url = Baseurl + "innerpages_data.php?";
	

}
