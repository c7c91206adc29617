/*
 * Converts JSON array text into lists of Dumpdata objects or string maps for the app's screens.
 * Each parser builds a JSONArray and walks it in order, reading fixed keys with getString and
 * cleaning text through stripHtml or stripHtml_date. It then either returns a new list or writes
 * into a static list on StoredObjects. Some of those static lists are cleared first and returned,
 * others are only appended to, and TeluguFeedArraylist, video_list and teenmaarvideo_list are each
 * filled by more than one method. Errors are caught, so a failure ends the loop early and the
 * caller keeps whatever was added before it.
 */
package com.drarenix.progressbar;

import android.text.Html;
import android.util.Log;

import com.drarenix.storedobject.Dumpdata;
import com.drarenix.storedobject.StoredObjects;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class keeps no fields of its own; the only state it touches is
 * the static lists on StoredObjects.
 */
public class JsonParsing {

    /**
     * Builds one HashMap per array element, keyed by the first element's key names, with four
     * fixed entries added to each. For example, [{"a":"1","b":"2"},{"a":"3"}] gives {a=1,b=2,...}
     * and {a=3,...}, because the missing "b" in the second element only fails inside the inner
     * try.
     */
    public static ArrayList<HashMap<String, String>> GetJsonData(String json) throws JSONException {


        ArrayList<HashMap<String, String>> jsonData = new ArrayList<>();
        jsonData.clear();
        try {

            StoredObjects.LogMethod("status_res", "status_res:--" + json);


            JSONArray jArray = new JSONArray(json);
            // Index 0 must exist and be an object: for "[]" or invalid text this throws, the outer
            // catch runs, and an empty list is returned.
            JSONObject jobj_tag = jArray.getJSONObject(0);

            StoredObjects.LogMethod("tag", "tag >>>" + jobj_tag.names());

            // keys of the first object are used for every row
            JSONArray jsonTags = jobj_tag.names();

            for (int i = 0; i < jArray.length(); i++) {

                JSONObject jsonobject = jArray.getJSONObject(i);

                HashMap<String, String> values = new HashMap<>();

                // An empty first object has no names (null), so rows get only the defaults below.
                for (int j = 0; jsonTags != null && j < jsonTags.length(); j++) {
                    try {
                        // getString throws when this element lacks the key, and the inner catch
                        // skips only that key. Keys that appear only in later elements are never
                        // read.
                        values.put(jsonTags.getString(j), jsonobject.getString(jsonTags.getString(j)));
                        StoredObjects.LogMethod("tag", "values >>>" + jsonTags.getString(j) + "---" + jsonobject.getString(jsonTags.getString(j)));
                    } catch (Exception e) {
                        StoredObjects.LogMethod("tag", "json_exception_values_inner>>>" + e);
                    }
                }


                // These puts come after the JSON values, so they replace any same-named server
                // key: an element with "pro_quantity":"3" still ends up with "0". Every row gets
                // these four entries, even one whose keys all failed.
                values.put("addedtocart", "No");
                values.put("pro_quantity", "0");
                values.put("status_val", "No");
                values.put("sel_favorites", "No");
                jsonData.add(values);

            }
        } catch (JSONException eObject) {
            // An element that is not an object makes getJSONObject throw inside the loop; rows
            // already built stay in jsonData and the remaining elements are skipped.
            eObject.printStackTrace();
            StoredObjects.LogMethod("tag", "json_exception_values >>>" + eObject);
        }


        return jsonData;
    }


    /**
     * Fills StoredObjects.version_array with one Dumpdata per element, holding only
     * android_version. It returns that shared list itself, not a copy, so a later call on the same
     * field clears and refills what an earlier caller holds.
     */
    public static ArrayList<Dumpdata> getVersionDetailsJsonData(String json) {
        try {
            // The clear runs before parsing, so invalid json still empties the list: the
            // constructor throws after the clear and the empty list is returned.
            StoredObjects.version_array.clear();
            JSONArray jArray = new JSONArray(json);
            for (int i = 0; i < jArray.length(); i++) {
                Dumpdata dumpdata = new Dumpdata();
                JSONObject jObject = jArray.getJSONObject(i);
                // A missing key throws before the add, so this element is not stored and the loop
                // stops; earlier elements remain in the list.
                dumpdata.android_version = jObject.getString("android_version");
                StoredObjects.version_array.add(dumpdata);
            }
        } catch (Exception e) {
        }
        return StoredObjects.version_array;
    }

    /**
     * Same clear-then-fill pattern on the shared homepage_button_array, with three keys per
     * element. Keys are matched exactly, so "button_titel" must appear with that spelling in the
     * JSON.
     */
    public static ArrayList<Dumpdata> getHomedetailsJsonData(String json) {
        try {
            StoredObjects.homepage_button_array.clear();
            JSONArray jArray = new JSONArray(json);
            for (int i = 0; i < jArray.length(); i++) {
                Dumpdata dumpdata = new Dumpdata();
                JSONObject jObject = jArray.getJSONObject(i);
                dumpdata.button_status = jObject.getString("button_status");
                dumpdata.button_titel = jObject.getString("button_titel");
                dumpdata.category_id = jObject.getString("category_id");
                StoredObjects.homepage_button_array.add(dumpdata);
            }
        } catch (Exception e) {
        }
        return StoredObjects.homepage_button_array;
    }

    /**
     * Clears and fills the shared addetails_array with ten string fields per element. self_height
     * is kept as the text getString returns, not as a number.
     */
    public static ArrayList<Dumpdata> getAdDetailsJsonData(String json) {


        try {
            StoredObjects.addetails_array.clear();
            JSONArray jsonfulldetails = new JSONArray(json);
            for (int i = 0; i < jsonfulldetails.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();

                JSONObject jsonobjects = jsonfulldetails.getJSONObject(i);

                dumpclass.id = jsonobjects.getString("id");
                dumpclass.g_middle_ad_status = jsonobjects.getString("g_middle_ad_status");
                dumpclass.g_middle_ad_code = jsonobjects.getString("g_middle_ad_code");
                dumpclass.g_bottom_ad_status = jsonobjects.getString("g_bottom_ad_status");
                dumpclass.g_bottom_ad_code = jsonobjects.getString("g_bottom_ad_code");
                dumpclass.self_ad_status = jsonobjects.getString("self_ad_status");
                dumpclass.self_height = jsonobjects.getString("self_height");
                dumpclass.self_url = jsonobjects.getString("self_url");
                dumpclass.full_ad_status = jsonobjects.getString("full_ad_status");
                dumpclass.full_ad_code = jsonobjects.getString("full_ad_code");
                StoredObjects.addetails_array.add(dumpclass);

            }
        } catch (Exception e) {

        }
        return StoredObjects.addetails_array;
    }

    /**
     * Clears and fills the shared Categoriesarray. JSON keys map to differently named fields:
     * "category_id" to cat_id, "image_link" to cat_imagelink, "lng" to cat_lng, and so on.
     */
    public static ArrayList<Dumpdata> getCategoriesJsonData(String json) {


        try {
            StoredObjects.Categoriesarray.clear();
            JSONArray jsoncategories = new JSONArray(json);
            for (int i = 0; i < jsoncategories.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();

                JSONObject jsonobjects = jsoncategories.getJSONObject(i);

                dumpclass.cat_id = jsonobjects.getString("category_id");
                dumpclass.cat_name = jsonobjects.getString("category_name");
                dumpclass.cat_imagelink = jsonobjects.getString("image_link");
                dumpclass.cat_image = jsonobjects.getString("image");
                dumpclass.cat_type = jsonobjects.getString("type");
                dumpclass.cat_lng = jsonobjects.getString("lng");

                StoredObjects.Categoriesarray.add(dumpclass);

            }
        } catch (Exception e) {

        }
        return StoredObjects.Categoriesarray;
    }

    /**
     * Clears TeluguFeedArraylist and fills content, image and title.
     * getFeedJsonData_TeluguFeedArraylist and getFeedJsonData__ append to the same list without
     * clearing it, using feed_ fields instead, so which fields an item carries depends on which
     * method added it.
     */
    public static ArrayList<Dumpdata> getTeluguFeedJsonData(String json) {

        try {

            StoredObjects.TeluguFeedArraylist.clear();
            JSONArray jsoncategories = new JSONArray(json);
            for (int i = 0; i < jsoncategories.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();

                JSONObject jsonobjects = jsoncategories.getJSONObject(i);

                // Content and title pass through stripHtml to remove tags and decode entities; the
                // image value is stored unchanged.
                dumpclass.content = stripHtml(jsonobjects.getString("content"));
                dumpclass.image = jsonobjects.getString("image");
                dumpclass.title = stripHtml(jsonobjects.getString("title"));


                StoredObjects.TeluguFeedArraylist.add(dumpclass);

            }

        } catch (Exception e) {

        }
        return StoredObjects.TeluguFeedArraylist;
    }


    /**
     * Returns a new list on each call and leaves StoredObjects alone. It reads seven string keys
     * plus the nested "Image_gallery".
     */
    public static ArrayList<Dumpdata> getFeedJsonData(String json) {

        ArrayList<Dumpdata> list = new ArrayList();
        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                // Every getString runs before list.add, so one missing key drops that element and,
                // because the exception leaves the loop, every element after it too.
                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));

                dumpclass.feed_Content = stripHtml(feedObjetcs.getString("Content"));

                // Image_link skips stripHtml here, unlike in the video parsers, so entities such
                // as &amp; stay encoded.
                dumpclass.feed_Image_link = feedObjetcs.getString("Image_link");

                dumpclass.feed_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.feed_Video_link = stripHtml(feedObjetcs.getString("Video_link"));


                dumpclass.feed_Type = stripHtml(feedObjetcs.getString("Type"));
                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));
                // If "Image_gallery" holds a nested array, getString returns its JSON text, which
                // getGallery_innerJsonData parses again. That helper catches its own errors, so a
                // malformed gallery gives an empty or partial list and does not drop the feed
                // item; a missing key still does.
                dumpclass.gallery_Image_gallery = getGallery_innerJsonData(feedObjetcs.getString("Image_gallery"));


                list.add(dumpclass);
            }

        } catch (Exception e) {
            // Every parser in this class logs the same "getFeedJsonData" text, so the message does
            // not identify which method failed.
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
        return list;
    }

    /**
     * Same parse as getFeedJsonData without the gallery, returned in a new list. Each element's
     * cleaned video link is also logged.
     */
    public static ArrayList<Dumpdata> getFeedJsonData_home(String json) {

        ArrayList<Dumpdata> list = new ArrayList();
        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));

                dumpclass.feed_Content = stripHtml(feedObjetcs.getString("Content"));

                dumpclass.feed_Image_link = feedObjetcs.getString("Image_link");

                dumpclass.feed_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.feed_Video_link = stripHtml(feedObjetcs.getString("Video_link"));
                Log.i("", "dumpclass.feed_Video_link:--" + dumpclass.feed_Video_link);
                dumpclass.feed_Type = stripHtml(feedObjetcs.getString("Type"));
                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
        return list;
    }

    /**
     * Video parsers store the links in video_Main_link and video_Video_link, not the feed_ fields.
     * They read no "Content" or "Type", so elements without those keys still parse. Image_link
     * does go through stripHtml here.
     */
    public static ArrayList<Dumpdata> getVideosJsonData__homevideo(String json) {

        ArrayList<Dumpdata> list = new ArrayList();
        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));
                dumpclass.feed_Image_link = stripHtml(feedObjetcs.getString("Image_link"));
                dumpclass.video_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.video_Video_link = stripHtml(feedObjetcs.getString("Video_link"));

                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
        return list;
    }

    /**
     * Appends to StoredObjects.latestnews_list without clearing it and returns nothing, so calling
     * twice with the same json doubles the entries.
     */
    public static void getFeedJsonData_(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));

                dumpclass.feed_Content = stripHtml(feedObjetcs.getString("Content"));

                dumpclass.feed_Image_link = feedObjetcs.getString("Image_link");

                dumpclass.feed_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.feed_Video_link = stripHtml(feedObjetcs.getString("Video_link"));
                dumpclass.feed_Type = stripHtml(feedObjetcs.getString("Type"));
                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                StoredObjects.latestnews_list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
    }

    /**
     * Same parse as getFeedJsonData_, but appended to sidemenu_list, which is also never cleared
     * here.
     */
    public static void getFeedJsonData_Sidemenu(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));

                dumpclass.feed_Content = stripHtml(feedObjetcs.getString("Content"));

                dumpclass.feed_Image_link = feedObjetcs.getString("Image_link");

                dumpclass.feed_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.feed_Video_link = stripHtml(feedObjetcs.getString("Video_link"));
                dumpclass.feed_Type = stripHtml(feedObjetcs.getString("Type"));
                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                StoredObjects.sidemenu_list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
    }

    /**
     * Appends feed_ fields to TeluguFeedArraylist. A later getTeluguFeedJsonData call clears the
     * list and erases these items.
     */
    public static void getFeedJsonData_TeluguFeedArraylist(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));

                dumpclass.feed_Content = stripHtml(feedObjetcs.getString("Content"));

                dumpclass.feed_Image_link = feedObjetcs.getString("Image_link");

                dumpclass.feed_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.feed_Video_link = stripHtml(feedObjetcs.getString("Video_link"));
                dumpclass.feed_Type = stripHtml(feedObjetcs.getString("Type"));
                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                StoredObjects.TeluguFeedArraylist.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
    }


    /**
     * Appends to maintnews_list with the same seven keys; nothing here clears that list.
     */
    public static void getFeedJsonData_home_main(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));

                dumpclass.feed_Content = stripHtml(feedObjetcs.getString("Content"));

                dumpclass.feed_Image_link = feedObjetcs.getString("Image_link");

                dumpclass.feed_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.feed_Video_link = stripHtml(feedObjetcs.getString("Video_link"));
                dumpclass.feed_Type = stripHtml(feedObjetcs.getString("Type"));
                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                StoredObjects.maintnews_list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
    }

    /**
     * The third writer to TeluguFeedArraylist: the same parse as getFeedJsonData, including the
     * nested gallery, appended without a clear.
     */
    public static void getFeedJsonData__(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));

                dumpclass.feed_Content = stripHtml(feedObjetcs.getString("Content"));

                dumpclass.feed_Image_link = feedObjetcs.getString("Image_link");

                dumpclass.feed_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.feed_Video_link = stripHtml(feedObjetcs.getString("Video_link"));
                dumpclass.feed_Type = stripHtml(feedObjetcs.getString("Type"));
                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));
                dumpclass.gallery_Image_gallery = getGallery_innerJsonData(feedObjetcs.getString("Image_gallery"));


                StoredObjects.TeluguFeedArraylist.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
    }

    /**
     * Reads only "Titel", "Main_link" and the nested "Image_gallery" into gallery_ fields, and
     * appends to gallery_list.
     */
    public static void getGalleryJsonData__(String json) {

        try {
            JSONArray galleryArray = new JSONArray(json);

            for (int i = 0; i < galleryArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject galleryObjetcs = galleryArray.getJSONObject(i);

                dumpclass.gallery_Titel = stripHtml(galleryObjetcs.getString("Titel"));

                dumpclass.gallery_Mainlink = stripHtml(galleryObjetcs.getString("Main_link"));
                dumpclass.gallery_Image_gallery = getGallery_innerJsonData(galleryObjetcs.getString("Image_gallery"));
                StoredObjects.gallery_list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
    }

    /**
     * Appends to video_list. getVideosJsonData__latestvideo fills the same list with identical
     * fields, so items from both calls end up together.
     */
    public static void getVideosJsonData__(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));
                dumpclass.feed_Image_link = stripHtml(feedObjetcs.getString("Image_link"));
                dumpclass.video_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.video_Video_link = stripHtml(feedObjetcs.getString("Video_link"));

                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                StoredObjects.video_list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
    }

    /**
     * Same fields as getVideosJsonData__homevideo, collected in a new list that is returned.
     */
    public static ArrayList<Dumpdata> getVideosJsonData__home(String json) {

        ArrayList<Dumpdata> list = new ArrayList();
        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));
                dumpclass.feed_Image_link = stripHtml(feedObjetcs.getString("Image_link"));
                dumpclass.video_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.video_Video_link = stripHtml(feedObjetcs.getString("Video_link"));

                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>><>>", "getFeedJsonData:--" + e);

        }
        return list;
    }

    /**
     * Appends to sidemenu_Video_list, which is not cleared here.
     */
    public static void getVideosJsonData__video(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));
                dumpclass.feed_Image_link = stripHtml(feedObjetcs.getString("Image_link"));
                dumpclass.video_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.video_Video_link = stripHtml(feedObjetcs.getString("Video_link"));

                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                StoredObjects.sidemenu_Video_list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
    }


    /**
     * Also appends to video_list, with the same parse as getVideosJsonData__.
     */
    public static void getVideosJsonData__latestvideo(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));
                dumpclass.feed_Image_link = stripHtml(feedObjetcs.getString("Image_link"));
                dumpclass.video_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.video_Video_link = stripHtml(feedObjetcs.getString("Video_link"));

                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                StoredObjects.video_list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><><>", "getFeedJsonData:--" + e);

        }
    }

    /**
     * Appends to teenmaarvideo_list; getVideosJsonData__teenamr performs the identical parse into
     * the same list.
     */
    public static void getVideosJsonData__teenmarrvideo(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));
                dumpclass.feed_Image_link = stripHtml(feedObjetcs.getString("Image_link"));
                dumpclass.video_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.video_Video_link = stripHtml(feedObjetcs.getString("Video_link"));

                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                StoredObjects.teenmaarvideo_list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
    }

    /**
     * Appends to video_list_main, which is not cleared here.
     */
    public static void getVideosJsonData__mainvideo(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));
                dumpclass.feed_Image_link = stripHtml(feedObjetcs.getString("Image_link"));
                dumpclass.video_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.video_Video_link = stripHtml(feedObjetcs.getString("Video_link"));

                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                StoredObjects.video_list_main.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><><>", "getFeedJsonData:--" + e);

        }
    }


    /**
     * Same video parse, returned in a new list rather than stored.
     */
    public static ArrayList<Dumpdata> getVideosJsonData__hometeenamr(String json) {

        ArrayList<Dumpdata> list = new ArrayList();
        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));
                dumpclass.feed_Image_link = stripHtml(feedObjetcs.getString("Image_link"));
                dumpclass.video_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.video_Video_link = stripHtml(feedObjetcs.getString("Video_link"));

                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));


                list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><>", "getFeedJsonData:--" + e);

        }
        return list;
    }

    /**
     * Second writer to teenmaarvideo_list, appending without a clear.
     */
    public static void getVideosJsonData__teenamr(String json) {

        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));
                dumpclass.feed_Image_link = stripHtml(feedObjetcs.getString("Image_link"));
                dumpclass.video_Main_link = stripHtml(feedObjetcs.getString("Main_link"));
                dumpclass.video_Video_link = stripHtml(feedObjetcs.getString("Video_link"));

                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));
                StoredObjects.teenmaarvideo_list.add(dumpclass);

            }

        } catch (Exception e) {
            Log.i("<><><>", "getFeedJsonData:--" + e);

        }
    }


    /**
     * Maps each element's "image" to gallery_image in a new list. Errors are caught, so the caller
     * never sees an exception: '[{"image":"a.jpg"},{"x":1},{"image":"b.jpg"}]' yields only a.jpg,
     * because the second element's missing key ends the loop.
     */
    public static ArrayList<Dumpdata> getGallery_innerJsonData(String json) {
        ArrayList<Dumpdata> list = new ArrayList();
        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata imageclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                imageclass.gallery_image = stripHtml(feedObjetcs.getString("image"));


                list.add(imageclass);
            }

        } catch (Exception e) {
            Log.i("<><><>", "getFeedJsonData:--" + e);

        }
        return list;
    }

    /**
     * Key case is mixed: "Titel" and "Date" are capitalized, while "content" and "image" are
     * lowercase. A payload using getFeedJsonData's "Content"/"Image_link" fails on the first
     * element and gives an empty list.
     */
    public static ArrayList<Dumpdata> getHomeFeedJsonData(String json) {

        ArrayList<Dumpdata> list = new ArrayList();
        try {
            JSONArray feedArray = new JSONArray(json);


            for (int i = 0; i < feedArray.length(); i++) {
                Dumpdata dumpclass = new Dumpdata();
                JSONObject feedObjetcs = feedArray.getJSONObject(i);

                dumpclass.feed_Titel = stripHtml(feedObjetcs.getString("Titel"));
                dumpclass.feed_Content = stripHtml(feedObjetcs.getString("content"));
                dumpclass.feed_Image_link = feedObjetcs.getString("image");
                dumpclass.feed_Date = stripHtml_date(feedObjetcs.getString("Date"));

                list.add(dumpclass);
            }

        } catch (Exception e) {
            Log.i("<><><>", "getFeedJsonData:--" + e);

        }
        return list;
    }


    /**
     * Html.fromHtml parses the markup, and toString keeps only the text: "<b>A</b> &amp; B"
     * becomes "A & B", and block tags such as <p> can leave line breaks.
     */
    public static String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }

    // Turns "date T hh:mm:ss..." into "date hh:mm"; falls back to the plain text
    public static String stripHtml_date(String html) {
        String returndate;
        try {
            // HTML is decoded first, so the splits below work on plain text.
            String str = Html.fromHtml(html).toString();
            String deliminater_1 = "T";
            // The split is on every capital "T", but only the first two pieces are used:
            // "dayT14:30:05" gives "day" and "14:30:05". Text after a second T is ignored.
            String[] tokens_1 = str.split(deliminater_1);
            String date = "";
            String time = "";

            String deliminater_2 = ":";
            // With no "T", or only a trailing one (split drops trailing empty strings), tokens_1
            // has one entry and index 1 throws ArrayIndexOutOfBoundsException, which sends control
            // to the fallback. A time without ":" fails the same way at tokens_2[1].
            String[] tokens_2 = tokens_1[1].split(deliminater_2);
            date = tokens_1[0];
            // Keeps only hours and minutes: "14:30:05.000" becomes "14:30", so the traced input
            // gives "day 14:30".
            time = tokens_2[0] + ":" + tokens_2[1];


            returndate = date + " " + time;


        } catch (Exception e) {
            // The fallback decodes the raw input again, giving the same text as str, just not
            // reformatted.
            returndate = Html.fromHtml(html).toString();
            Log.i("<><>", "returndate::-EEE>" + e);

        }

        Log.i("<><>", "returndate::-" + returndate);

        return returndate;


    }
}
