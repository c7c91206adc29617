/*
 * A settings fragment whose list rows 0 to 2 toggle the saved "vib", "sound" and "language" flags.
 * Rows 3 and 4 open a web page in a full-screen dialog, row 5 shares the app and row 6 opens its
 * store listing. Each toggle saves the new flag and then rebuilds the shared
 * StoredObjects.Settingsarray from saved values, so the rows show what is stored. Changing
 * language also, when a network is available, runs GetCategoriesData. That task posts the chosen
 * language and refills the side menu's drawer items, live video link and ad details from the
 * response. The test button posts a notification whose vibration and sound come from the saved
 * flags at that moment.
 */
package com.drarenix.settings;

import android.app.Dialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarenix.R;
import com.drarenix.SideMenu;
import com.drarenix.Splashscreen;
import com.drarenix.custom.Customadapter;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.navigation.NavDrawerItem;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.storedobject.Dumpdata;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Settings extends Fragment {
    ListView settings_listview;
    Customadapter customadapter;
    Button testnotification_btn;
    /**
     * Kept as a field so the cancel and close listeners can dismiss the dialog that
     * TermsAndconditionsMethod last opened.
     */
    Dialog dialog;
    WebView wv;
    /**
     * Reassigned each time a dialog opens; MyWebViewClient shows and hides whichever bar this
     * currently holds.
     */
    public ProgressBar progress;
    /**
     * These counters are set from the saved values when the view is built: 1 for "on", else 0. A
     * tap then writes the opposite of what is saved.
     */
    int vib_count=0;
    int soundcount=0;
    int language_count=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings, container, false);
        initialisation(view);
        return view;
    }

    /**
     * The counters are loaded before the list is filled and the listeners attached, so the first
     * tap flips the saved state rather than a stale default.
     */
    public void initialisation(View view) {
        settings_listview= (ListView) view.findViewById(R.id.settings_listview);
        testnotification_btn= (Button) view.findViewById(R.id.testnotification_btn);
        customadapter = new Customadapter(getActivity(), StoredObjects.Settingsarray, "settings");
        // Calling equalsIgnoreCase on the literal means a never-saved (null) value reads as 0
        // instead of throwing.
        vib_count="on".equalsIgnoreCase(StoredObjects.getsaveddata(getActivity(),"vib"))?1:0;
        soundcount="on".equalsIgnoreCase(StoredObjects.getsaveddata(getActivity(),"sound"))?1:0;
        language_count="on".equalsIgnoreCase(StoredObjects.getsaveddata(getActivity(),"language"))?1:0;
        updatelistdatamethod();
        settings_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==0){
                    // With vib saved "on" the counter starts at 1. A tap makes it 2, so the else
                    // branch resets it to 0 and saves "off"; the next tap makes it 1 and saves
                    // "on".
                    vib_count=vib_count+1;
                    if(vib_count==1){
                        StoredObjects.savedata(getActivity(),"vib","on");
                    }else {
                        vib_count=0;
                        StoredObjects.savedata(getActivity(),"vib","off");
                    }
                    updatelistdatamethod();
                }
                if(i==1){
                    soundcount=soundcount+1;
                    if(soundcount==1){
                        StoredObjects.savedata(getActivity(),"sound","on");
                    }else {
                        soundcount=0;
                        StoredObjects.savedata(getActivity(),"sound","off");
                    }
                    updatelistdatamethod();
                }
                if(i==2){
                    language_count=language_count+1;
                    if(language_count==1){
                        StoredObjects.savedata(getActivity(),"language","on");
                    }else {
                        language_count=0;
                        StoredObjects.savedata(getActivity(),"language","off");
                    }
                    if (InterNetChecker.isNetworkAvailable(getActivity())) {
                        // Offline, the flag is still saved and the row updated, but the side menu
                        // is not refetched.
                        new GetCategoriesData().execute();
                    }
                    // Runs right after execute() returns, without waiting for the task, since the
                    // row only reflects the saved flag.
                    updatelistdatamethod();
                }
                if(i==3){
                    TermsAndconditionsMethod("Terms Of Use",StoredObjects.privacypolicy_link);
                }
                if(i==4){
                    TermsAndconditionsMethod("Privacy Policy",StoredObjects.privacypolicy_link);
                }
                if(i==5){
                    Sharetheapp(getActivity());
                }
                if(i==6){
                    RateTheappAppstore(getActivity());
                }
            }
        });
        testnotification_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateNotification_test(getActivity(),"v6 news");

            }
        });
    }

    public void updatelistdatamethod(){
        // Settingsarray is static and shared with the adapter, so it is cleared first; otherwise
        // every toggle would append another full set of rows.
        StoredObjects.Settingsarray.clear();
        for(int i=0;i<StoredObjects.settings_names_array.length;i++){
            Dumpdata dumpdata=new Dumpdata();
            dumpdata.settings_name=StoredObjects.settings_names_array[i];
            if(i==0){
                dumpdata.btn_on_off=StoredObjects.getsaveddata(getActivity(),"vib");
            }
            if(i==1){
                dumpdata.btn_on_off=StoredObjects.getsaveddata(getActivity(),"sound");
            }
            if(i==2){
                dumpdata.btn_on_off=StoredObjects.getsaveddata(getActivity(),"language");
            }
            if(i==3){
                // Rows 3 to 6 carry no saved flag and get the fixed value "1234" in place of
                // "on"/"off".
                dumpdata.btn_on_off="1234";
            }
            if(i==4){
                dumpdata.btn_on_off="1234";
            }
            if(i==5){
                dumpdata.btn_on_off="1234";
            }
            if(i==6){
                dumpdata.btn_on_off="1234";
            }
            StoredObjects.Settingsarray.add(dumpdata);
        }
        // The same adapter is set again over the refilled list, then told its data changed.
        settings_listview.setAdapter(customadapter);
        customadapter.notifyDataSetChanged();
    }

    public void RateTheappAppstore(Context context){
        // The market scheme targets an installed store app; when no app handles it, the catch
        // falls back to the web listing URL.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_DOCUMENT with MULTIPLE_TASK opens the store in its own task, and NO_HISTORY drops it
        // from the back stack once the user leaves.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public void Sharetheapp(Context context){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id="+ context.getPackageName());
        intent.setType("text/plain");
        startActivity(intent);
    }

    public void TermsAndconditionsMethod(String title,String url){
        dialog = new Dialog(getActivity());
        Window dialog_window = dialog.getWindow();
        // Window features must be requested before setContentView, so this order cannot be
        // swapped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.termsandconditions);
        // Applied after the content is set, so the dialog fills the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TextView terms_cancel_btn = (TextView) dialog.findViewById(R.id.terms_cancel_btn);
        ImageView terms_close_btn = (ImageView) dialog.findViewById(R.id.terms_close_btn);
        TextView terms_title_text = (TextView) dialog.findViewById(R.id.terms_title_text);
        terms_title_text.setText(title);
        progress = (ProgressBar) dialog.findViewById(R.id.progress_privacy);
        progress.setVisibility(View.GONE);
        wv = (WebView) dialog.findViewById(R.id.web_privacy);
        // The client is attached before loadUrl so the first page's start and finish callbacks
        // reach it and drive the progress bar.
        wv.setWebViewClient(new MyWebViewClient());
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);
        terms_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        terms_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Keeps navigation inside the dialog's WebView and shows the progress bar from page start
     * until page finish.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true after loading the URL itself stops the system from handing links to
            // an outside browser.
            return true;
        }
        //If finish loading the page
        @Override
        public void onPageFinished(WebView view, String url) {

            progress.setVisibility(View.GONE);
            progress.setProgress(100);
            super.onPageFinished(view, url);
        }
        //If start loading a page
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            progress.setVisibility(View.VISIBLE);
            progress.setProgress(0);

            super.onPageStarted(view, url, favicon);
        }

    }

    /**
     * onPreExecute shows a progress dialog and doInBackground posts p_type to the categories URL.
     * onPostExecute then runs on the UI thread, parses the reply and updates static stores and the
     * side menu.
     */
    public class GetCategoriesData extends
            AsyncTask<String, String, String> {
        /**
         * Starts empty, so if the post throws one of the caught exceptions, "" is returned.
         * onPostExecute then cancels the progress, and new JSONObject("") throws a JSONException,
         * which is caught, leaving all data unchanged.
         */
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                String language=StoredObjects.getsaveddata(getActivity(),"language");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        2);
                // A saved "on" sends "telugu"; any other saved value sends "english".
                if(language.equalsIgnoreCase("on")){
                    nameValuePairs.add(new BasicNameValuePair("p_type", "telugu"));
                }else {
                    nameValuePairs.add(new BasicNameValuePair("p_type", "english"));
                }


                strResult = HttpPostClass.PostMethod(
                        StoredUrls.get_categories_url, nameValuePairs);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return strResult;
        }

        protected void onPostExecute(String result) {
            if (result != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                JSONObject jobj = new JSONObject(result);
                // Expected reply: status "200", "results", "video_links" (a JSON string holding
                // video_type and video_link) and "ad_details". getString throws on a missing key,
                // so values stored before that key remain set and later steps are skipped.
                if (jobj.getString("status")
                        .equalsIgnoreCase("200")) {
                    String results = jobj.getString("results");
                    String video_links = jobj.getString("video_links");
                    JSONObject jsob = new JSONObject(video_links);
                    String livetype = jsob.getString("video_type");
                    StoredObjects.livetype_link = jsob.getString("video_link");
                    StoredObjects.livetype = livetype;
                    JsonParsing.getCategoriesJsonData(results);
                    String Adsdetails = jobj.getString("ad_details");
                    JsonParsing.getAdDetailsJsonData(Adsdetails);
                    // The drawer is cleared and rebuilt with one item per parsed category, in
                    // Categoriesarray order, then the adapter is reattached.
                    SideMenu.navDrawerItems.clear();
                    for (int i = 0; i < StoredObjects.Categoriesarray.size(); i++) {
                        SideMenu.navDrawerItems.add(new NavDrawerItem(StoredObjects.Categoriesarray.get(i).cat_name, StoredObjects.Categoriesarray.get(i).cat_image));
                    }
                    SideMenu.mDrawerList.setAdapter(SideMenu.adapter);
                    SideMenu.adapter.notifyDataSetChanged();

                } else {

                    // Any status other than "200" leaves the menu and stored data as they were.
                    Toast.makeText(getActivity(),
                            "Unable to get data....",
                            Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the plain Notification constructor and extras rather than a builder, and taps open
     * Splashscreen. Vibration and sound are added only when their saved flags read "on".
     */
    private static void generateNotification_test(Context context, String message) {

        try {
            long when = System.currentTimeMillis();

            int icon = R.drawable.v6appicon; // notification icon
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = new Notification(icon, message, when);
            CharSequence title = context.getString(R.string.app_name);
            Log.i("message:-", "receivedmessage:-" + message);
            Intent notificationIntent = new Intent(context, Splashscreen.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The random request code keeps each pending intent separate; flag 0 means an existing
            // matching one is reused unchanged.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    new Random().nextInt(), notificationIntent,
                    0);
            notification.contentIntent = contentIntent;
            notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
            notification.extras.putCharSequence(Notification.EXTRA_TEXT, message);

            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // A null saved value makes this call throw NullPointerException, which the catch below
            // absorbs, so no notification is posted.
            if(StoredObjects.getsaveddata(context,"vib").equalsIgnoreCase("on")) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            if(StoredObjects.getsaveddata(context,"sound").equalsIgnoreCase("on")) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }

            Random rand = new Random();
            // Ids fall between 1000 and 9998, so test notifications stack; a repeated id replaces
            // the earlier one.
            int m = rand.nextInt(9999 - 1000) + 1000;
            mNotificationManager.notify(m, notification);
        }catch (NullPointerException exception){

        } catch (IndexOutOfBoundsException exception) {

        } catch (IllegalArgumentException  exception) {

        } catch (IllegalStateException exception){

        }
    }

}
