/*
 * Builds the home screen from three feed sections loaded in a chain: featured news, then cinema
 * news, then teenmaar videos. Each section is an AsyncTask that posts to StoredUrls.innerfeed_url
 * and parses the "result" field with JsonParsing. The saved "language" setting picks Telugu or
 * English labels and request parameters. Every section starts hidden and is shown only after its
 * request answers with status "200". Each success starts the next task, so a failure stops the
 * rest of the chain. The parsed lists are stored in StoredObjects, where the detail fragments
 * opened from this screen read them; fragmentcallingmethod opens them with the tapped position.
 */
package com.drarenix.categoryfragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarenix.R;
import com.drarenix.custom.Customadapter;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NewHomePage extends Fragment {
    ListView listview_bullets, listview_imgtext, home_teenmaar_listview;
    android.widget.Button home_teenmaar_text, home_movies_text;
    GridView gridvwlist;
    TextView home_mainnews_text, home_latestnews_text, home_more_text;
    LinearLayout latestnews_layout, mainnews_layout, cinema_layout, teenmaar_layout;
    Customadapter adapter;
    /**
     * Page number sent as "pg_num" by the three chained requests; nothing in this class changes
     * it, so they ask for page 1 unless other code sets it.
     */
    public static int startpage = 1;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homescreen, container, false);
        Initilization(rootView);
        // The chain starts only with a network connection; without one, a toast is shown and all
        // sections stay hidden.
        if (InterNetChecker.isNetworkAvailable(getActivity())) {
            new GetLatestNewsData().execute();
        } else {
            Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    private void Initilization(View view) {
        listview_bullets = (ListView) view.findViewById(R.id.listview_bullets);
        listview_imgtext = (ListView) view.findViewById(R.id.listview_imgtext);
        gridvwlist = (GridView) view.findViewById(R.id.gridvwlist);
        home_mainnews_text = (TextView) view.findViewById(R.id.home_mainnews_text);
        home_latestnews_text = (TextView) view.findViewById(R.id.home_latestnews_text);
        home_more_text = (TextView) view.findViewById(R.id.home_more_text);
        home_movies_text = (Button) view.findViewById(R.id.home_movies_text);
        latestnews_layout = (LinearLayout) view.findViewById(R.id.latestnews_layout);
        mainnews_layout = (LinearLayout) view.findViewById(R.id.mainnews_layout);
        cinema_layout = (LinearLayout) view.findViewById(R.id.cinema_layout);
        teenmaar_layout = (LinearLayout) view.findViewById(R.id.teenmaar_layout);
        home_teenmaar_text = (android.widget.Button) view.findViewById(R.id.home_teenmaar_text);
        home_teenmaar_listview = (ListView) view.findViewById(R.id.home_teenmaar_listview);
        // Sections stay hidden until their data arrives; the latest news header is not hidden
        // here.
        latestnews_layout.setVisibility(View.GONE);
        mainnews_layout.setVisibility(View.GONE);
        cinema_layout.setVisibility(View.GONE);
        home_mainnews_text.setVisibility(View.GONE);
        teenmaar_layout.setVisibility(View.GONE);
        // A saved "language" of "on", in any case, selects the Telugu labels; every other value
        // selects the English ones.
        if (StoredObjects.getsaveddata(getActivity(), "language").equalsIgnoreCase("on")) {
            home_mainnews_text.setText(getResources().getString(R.string.mainnews_telugu));
            home_latestnews_text.setText(getResources().getString(R.string.latestnews_telugu));
            home_more_text.setText(getResources().getString(R.string.morenews_telugu));
            home_movies_text.setText(getResources().getString(R.string.cenima_telugu));
        } else {
            home_mainnews_text.setText(getResources().getString(R.string.mainnews_english));
            home_latestnews_text.setText(getResources().getString(R.string.latestnews_english));
            home_more_text.setText(getResources().getString(R.string.morenews_english));
            home_movies_text.setText(getResources().getString(R.string.cenima_english));
        }
        // Grid and bullet list both show StoredObjects.latestnews_list, so the same position opens
        // the same item in News_DataView.
        gridvwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                fragmentcallingmethod(i, new News_DataView());
            }
        });
        listview_bullets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                fragmentcallingmethod(i, new News_DataView());
            }
        });
        // This list shows StoredObjects.TeluguFeedArraylist, the list NewDetailsView pages
        // through, so the tapped position becomes its starting page.
        listview_imgtext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                fragmentcallingmethod(i, new NewDetailsView());
            }
        });
        home_teenmaar_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                fragmentcallingmethod(i, new TeenmaarVideoViewPager());
            }
        });
        home_more_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared index before opening InnerFeedPage; NewDetailsView later uses
                // StoredObjects.listcount to pick its default category from Categoriesarray.
                StoredObjects.listcount = 1;
                fragmentcallingmethod(0, new InnerFeedPage());
            }
        });
    }

    /**
     * Replaces the content of frame_container with the given fragment and adds the change to the
     * back stack, so Back returns to this screen. The tapped position goes in as "page_position";
     * the arguments are set before commit.
     */
    public void fragmentcallingmethod(int i, Fragment frmt) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        manager.findFragmentByTag("fragment_test");
        transaction.replace(R.id.frame_container, frmt);
        transaction.addToBackStack("my_fragment");
        Bundle b = new Bundle();
        b.putInt("page_position", i);
        frmt.setArguments(b);
        transaction.commit();
    }

    /**
     * First link of the chain. With language "on" it asks for lng "telugu" and cat "featured";
     * otherwise for lng "eng" and cat "featured-news-2".
     */
    public class GetLatestNewsData extends AsyncTask<String, String, String> {
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... keyArray) {
            try {
                String language = StoredObjects.getsaveddata(getActivity(), "language");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                if (language.equalsIgnoreCase("on")) {
                    nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
                    nameValuePairs.add(new BasicNameValuePair("cat", "featured"));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
                    nameValuePairs.add(new BasicNameValuePair("cat", "featured-news-2"));
                }
                nameValuePairs.add(new BasicNameValuePair("pg_num", startpage + ""));

                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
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
        protected void onPostExecute(String strResult) {

            // The progress bar is hidden only for a non-null result; a null result leaves it shown
            // while the catch below reports the error.
            if (strResult != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }

            try {
                // A null or unparsable body (a failed request returns "") throws inside this try.
                // The section stays hidden, the chain stops and the user is told.
                JSONObject json = new JSONObject(strResult == null ? "" : strResult);
                String responseStatus = json.getString("status");
                if (responseStatus.equalsIgnoreCase("200")) {
                    String result = json.getString("result");
                    // One parsed list feeds two views: the grid in "mainnews" mode and the bullet
                    // list in "latestnews" mode.
                    StoredObjects.latestnews_list = JsonParsing.getFeedJsonData(result);

                    gridvwlist.setAdapter(new Customadapter(getActivity(), StoredObjects.latestnews_list, "mainnews"));
                    listview_bullets.setAdapter(new Customadapter(getActivity(), StoredObjects.latestnews_list, "latestnews"));
                    latestnews_layout.setVisibility(View.VISIBLE);
                    mainnews_layout.setVisibility(View.VISIBLE);
                    home_mainnews_text.setVisibility(View.VISIBLE);
                    // Cinema news is requested only after featured news has succeeded.
                    new GetCinemaNewsData().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(gridvwlist.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Second link of the chain; it runs only after GetLatestNewsData succeeds and starts
     * GetTeenmarData once it succeeds itself.
     */
    public class GetCinemaNewsData extends AsyncTask<String, String, String> {
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... keyArray) {
            try {
                String language = StoredObjects.getsaveddata(getActivity(), "language");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                if (language.equalsIgnoreCase("on")) {
                    // The Telugu category name is percent-encoded as UTF-8 before it is added; the
                    // encoding exception is caught below like the network errors.
                    String cinema_text = URLEncoder.encode("సినిమా/వార్తలు", "UTF-8");
                    nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
                    nameValuePairs.add(new BasicNameValuePair("cat", cinema_text));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
                    // English users get the plain category "cinema-2" without encoding.
                    nameValuePairs.add(new BasicNameValuePair("cat", "cinema-2"));
                }
                nameValuePairs.add(new BasicNameValuePair("pg_num", startpage + ""));

                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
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
        protected void onPostExecute(String strResult) {

            // As in GetLatestNewsData, the progress bar stays up when the result is null.
            if (strResult != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }

            try {
                JSONObject json = new JSONObject(strResult == null ? "" : strResult);
                String responseStatus = json.getString("status");

                if (responseStatus.equalsIgnoreCase("200")) {
                    String result = json.getString("result");
                    // Assigns a new list to the shared field; NewDetailsView binds its pager to
                    // whatever list this field holds when that fragment is created.
                    StoredObjects.TeluguFeedArraylist = JsonParsing.getFeedJsonData(result);
                    cinema_layout.setVisibility(View.VISIBLE);
                    adapter = new Customadapter(getActivity(), StoredObjects.TeluguFeedArraylist, "feednew");
                    listview_imgtext.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Teenmaar videos are requested only after cinema news has succeeded.
                    new GetTeenmarData().execute();

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(gridvwlist.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Last link of the chain; its success starts no further task.
     */
    public class GetTeenmarData extends AsyncTask<String, String, String> {
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... keyArray) {
            try {
                StoredObjects.getsaveddata(getActivity(), "language");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

                // The teenmaar request always uses this category and lng "others", whatever the
                // language setting.
                nameValuePairs.add(new BasicNameValuePair("cat", "teenmaar-news-2"));
                nameValuePairs.add(new BasicNameValuePair("lng", "others"));
                nameValuePairs.add(new BasicNameValuePair("pg_num", startpage + ""));

                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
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
        protected void onPostExecute(String strResult) {

            if (strResult != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }

            try {
                JSONObject json = new JSONObject(strResult == null ? "" : strResult);
                String responseStatus = json.getString("status");

                if (responseStatus.equalsIgnoreCase("200")) {
                    String result = json.getString("result");
                    // Videos come from a separate parser, and the adapter field is pointed at this
                    // list after the cinema adapter.
                    StoredObjects.teenmaarvideo_list = JsonParsing.getVideosJsonData__hometeenamr(result);
                    teenmaar_layout.setVisibility(View.VISIBLE);
                    adapter = new Customadapter(getActivity(), StoredObjects.teenmaarvideo_list, "feednew");
                    home_teenmaar_listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(gridvwlist.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests StoredUrls.homepage_url instead of the feed URL and reads the "News" field instead
     * of "result". On success it rebinds the grid to HomeFeedArraylist, the image list to
     * cinemanews_list and the bullet list to latestnews_list.
     */
    public class GetTeluguFeedData extends AsyncTask<String, String, String> {
        String strResult = "";

        @Override
        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        @Override
        protected String doInBackground(String... keyArray) {
            try {
                String language = StoredObjects.getsaveddata(getActivity(), "language");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

                if (language.equalsIgnoreCase("on")) {
                    nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
                }

                strResult = HttpPostClass.PostMethod(StoredUrls.homepage_url, nameValuePairs);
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
        protected void onPostExecute(String strResult) {

            // A null result leaves the progress bar shown, as in the chained tasks.
            if (strResult != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }

            try {
                JSONObject json = new JSONObject(strResult == null ? "" : strResult);
                String responseStatus = json.getString("status");

                if (responseStatus.equalsIgnoreCase("200")) {
                    String news = json.getString("News");
                    StoredObjects.HomeFeedArraylist = JsonParsing.getHomeFeedJsonData(news);

                    adapter = new Customadapter(getActivity(), StoredObjects.cinemanews_list, "feednew");
                    listview_imgtext.setAdapter(adapter);
                    gridvwlist.setAdapter(new Customadapter(getActivity(), StoredObjects.HomeFeedArraylist, "mainnews"));
                    listview_bullets.setAdapter(new Customadapter(getActivity(), StoredObjects.latestnews_list, "latestnews"));
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(gridvwlist.getContext(), "Unable to get data....", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
