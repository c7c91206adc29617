/*
 * Shows a splash image cached in a local database, then, after a three-second delay and only when
 * the network is up, fetches category data from the server. On a status of "200" it hands each
 * JSON section to JsonParsing, stores the live-video fields in StoredObjects, refreshes the splash
 * image if its name changed, sends the Firebase token until the server confirms it, and opens
 * SideMenu. The pending fetch is held in splash_runnable, so onPause can cancel it and onResume
 * can schedule it again. The three AsyncTask inner classes share the activity's database and image
 * view. The class also holds two notification builders, a JSON POST helper that first installs
 * process-wide HTTPS defaults, and small utility methods.
 */
package com.drarenix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.drarenix.database.DataBase;
import com.drarenix.httppost.HttpPostClass;
import com.drarenix.progressbar.InterNetChecker;
import com.drarenix.progressbar.JsonParsing;
import com.drarenix.progressbar.ProgressBar_class;
import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;
import com.drarenix.webview.WebViewActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class Splashscreen extends Activity {

	/**
	 * Milliseconds SplashScreenMethod waits before it checks the network and starts
	 * GetCategoriesData.
	 */
	private static final int TIME = 3000;
	// Platform hostname verifier, captured before it gets replaced
	private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection
			.getDefaultHostnameVerifier();
	ImageView splash_imageview;
	Handler handler = new Handler();
	/**
	 * Used only by checktime_diference as both its first delay and its repeat interval.
	 */
	int delay = 10000; // 1000 milliseconds == 1 sec
	/**
	 * Keeps the runnable last posted by SplashScreenMethod, so onPause can remove exactly that
	 * pending callback.
	 */
	Runnable splash_runnable;

	DataBase database;
	byte[] imagefrom_db;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		database = new DataBase(getApplicationContext());
		database.getAllDevice();

		splash_imageview = findViewById(R.id.splash_imageview);

		try {

			// Bytes saved by getLogoImage on an earlier launch. Any exception here is swallowed,
			// so a missing or broken image just leaves the layout's own background.
			imagefrom_db = database.getImage();

			if (imagefrom_db != null) {

				Bitmap bitmap = BitmapFactory.decodeByteArray(imagefrom_db, 0,
						imagefrom_db.length);
				Drawable d = new BitmapDrawable(getResources(), bitmap);

				splash_imageview.setBackgroundDrawable(d);

			}
		} catch (Exception e) {

		}

		// Both calls only print to the console; their return values are not used here.
		GeneraterandomString();

		DataSepartion();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Facebook banner //
		String audiencenetwrokid = getResources().getString(
				R.string.audeiencenetwrokid);
		// Instantiate an AdView view
		adView = new AdView(this, audiencenetwrokid, AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

		// Add the ad view to your activity layout
		adContainer.addView(adView);

		// Only onError does anything: it logs the ad error message. The other callbacks are empty.
		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				// Ad error callback
				StoredObjects.LogMethod("<<><><><", "<<><><><>"
						+ error.getErrorMessage());

			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		});

		// Lifts StrictMode thread checks, so disk and network calls made on the main thread, such
		// as the synchronous POST helper below, are not flagged.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	@Override
	protected void onResume() {
		// Runs on every resume; onPause drops a fetch still waiting, so one at most is scheduled.
		SplashScreenMethod();

		super.onResume();
	};

	@Override
	protected void onPause() {
		// Cancels the fetch if its TIME delay has not yet run out. If it already ran, this has no
		// effect, and any started AsyncTask keeps going.
		handler.removeCallbacks(splash_runnable);
		super.onPause();
	}

	/**
	 * Static notification builder. On Android O and later it creates and uses the "com.drarenix"
	 * channel. A tap opens WebViewActivity with the link in the "page_url" extra. Any of the four
	 * caught runtime exceptions silently drops the notification.
	 */
	public static void generateNotification_new_test(
			final Context context,
			final String message, final String link) {

		try {
			long when = System.currentTimeMillis();

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context);
			builder.setPriority(Notification.PRIORITY_HIGH);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				builder.setChannelId("com.drarenix");
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				int importance = NotificationManager.IMPORTANCE_DEFAULT;
				NotificationChannel mChannel = new NotificationChannel(
						"com.drarenix", "drarenix", importance);

				if (notificationManager != null) {
					notificationManager.createNotificationChannel(mChannel);
				}
			}

			String title = context.getString(R.string.app_name);

			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("page_url", link);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// A random request code gives each PendingIntent its own identity, so
			// FLAG_UPDATE_CURRENT does not overwrite the link of an earlier notification still
			// shown.
			PendingIntent pendingNotificationIntent = PendingIntent
					.getActivity(context, new Random().nextInt(), intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
			// nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998. Two notifications
			// drawing the same id replace each other.
			int i = new Random().nextInt(8999) + 1000;

			@SuppressWarnings("deprecation")
			Notification notification = builder
					.setContentIntent(pendingNotificationIntent)
					.setSmallIcon(R.drawable.v6appicon).setTicker(title)
					.setWhen(0).setAutoCancel(true)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.v6appicon))
							.setContentText(message).build();

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(i, notification);

		} catch (NullPointerException | IndexOutOfBoundsException
				| IllegalArgumentException | IllegalStateException np) {
		}
	}

	/**
	 * Instance variant that passes the link as "uri", titles with app_alert, and sets no channel
	 * id. Vibration and sound defaults are added only when the saved "vib" or "sound" values equal
	 * "on", ignoring case.
	 */
	public void generateNotification_new_(final Context context,
			final String message, final String link) {

		try {
			long when = System.currentTimeMillis();

			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			String title = context.getString(R.string.app_alert);

			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("uri", link);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			PendingIntent pendingNotificationIntent = PendingIntent
					.getActivity(context, new Random().nextInt(), intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
			int i = new Random().nextInt(8999) + 1000;

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.v6appicon);

			@SuppressWarnings("deprecation")
			Notification notification = new NotificationCompat.Builder(context)
					.setLargeIcon(bitmap)
					.setSmallIcon(R.drawable.v6appicon)
					.setTicker(title)
					.setWhen(0)
					.setAutoCancel(true)
					.setContentTitle(title)
					.setStyle(
							new NotificationCompat.BigTextStyle().bigText(message))
					.setContentIntent(pendingNotificationIntent)
					.setSound(
							RingtoneManager
									.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
							R.drawable.v6appicon)).setContentText(message)
					.build();

			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			if (StoredObjects.getsaveddata(context, "vib").equalsIgnoreCase("on")) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}
			if (StoredObjects.getsaveddata(context, "sound").equalsIgnoreCase("on")) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}

			// Post a notification.
			mNotificationManager.notify(i, notification);

		} catch (NullPointerException | IndexOutOfBoundsException
				| IllegalArgumentException | IllegalStateException np) {
		}
	}

	public void checktime_diference() {
		// The runnable only reposts itself, so once called it keeps firing every delay
		// milliseconds on this handler. onPause removes only splash_runnable, not this one.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(this, delay);
			}
		}, delay);
	}

	/**
	 * The assignment inside the postDelayed call stores the new runnable before it is queued,
	 * which is what lets onPause cancel it.
	 */
	public void SplashScreenMethod() {
		/**
		 * Showing splash screen with a timer.
		 */

		handler.postDelayed(splash_runnable = new Runnable() {

			@Override
			public void run() {
				// This method will be executed once the timer is over
				if (InterNetChecker.isNetworkAvailable(Splashscreen.this)) {
					// Pre defaults Call start//
					try {
						String slanguage = StoredObjects.getsaveddata(
								getApplicationContext(), "language");

						// The request always sends "telugu" as p_type.
						new GetCategoriesData().execute("telugu");

					} catch (Exception kk) {
					}

					// Pre defaults Call End//

				} else {
					Toast.makeText(getApplicationContext(),
									"Please check Inetrnet Connection....",
									Toast.LENGTH_SHORT).show();
				}
			}
		}, TIME);
	}

	/**
	 * Shows a progress bar, POSTs p_type to get_categories_url, and on success parses the reply
	 * and moves on to SideMenu.
	 */
	public class GetCategoriesData extends AsyncTask<String, String, String> {
		/**
		 * Stays "" when doInBackground catches one of its listed exceptions. onPostExecute then
		 * gets "", and parsing it throws a JSONException that is caught, so the user stays on the
		 * splash screen with no toast.
		 */
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class
					.Progressbarshow(Splashscreen.this);

		}

		@Override
		protected String doInBackground(String... p_type) {
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>(2);

				params.add(new BasicNameValuePair("p_type", p_type[0]));

				strResult = HttpPostClass.PostMethod(
						StoredUrls.get_categories_url, params);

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

		@Override
		protected void onPostExecute(String strResult) {
			// The progress bar is hidden only for a non-null result; a null result leaves it
			// showing.
			if (strResult != null) {
				ProgressBar_class
						.Progressbarcancel(Splashscreen.this);

			}
			try {

				String jsonstr;
				// Mapping null to "" makes parsing fail with a JSONException, which is caught
				// below, rather than reaching JSONObject with null.
				if (strResult == null) {
					jsonstr = "";
				} else {
					jsonstr = strResult;
				}
				JSONObject jobj = new JSONObject(jsonstr);

				// The status is compared as text, ignoring case. Any other value shows the "Unable
				// to get data" toast and keeps the splash screen.
				if (jobj.getString("status").equalsIgnoreCase("200")) {

					String results = jobj.getString("results");
					String video_links = jobj.getString("video_links");
					// video_links arrives as JSON text inside the reply and is parsed a second
					// time to read its three fields.
					JSONObject jsonobject = new JSONObject(video_links);
					String video_type = jsonobject.getString("video_type");
					String video_link = jsonobject.getString("video_link");
					String splash_img = jsonobject.getString("splash_img");

					StoredObjects.livetype_link = video_link;
					StoredObjects.livetype = video_type;

					JsonParsing.getCategoriesJsonData(results);

					String ad_details = jobj.getString("ad_details");
					JsonParsing.getAdDetailsJsonData(ad_details);

					String imagefrom_sharedpre = StoredObjects.getsaveddata(
							Splashscreen.this, "splash_img");

					Log.i("<><>", "imagefrom_sharedpre::-"
							+ imagefrom_sharedpre);

					// The saved name is updated only inside getLogoImage once the bytes are
					// stored. If the download fails, the names still differ, so the next launch
					// clears the table and downloads again.
					if (!splash_img.equalsIgnoreCase(imagefrom_sharedpre)) {
						database.deleteImageTable();
						new ImageDownloadTask()
								.execute(splash_img);
					}

					String version = jobj.getString("version");
					JsonParsing.getVersionDetailsJsonData(version);

					// Wrapping in square brackets turns the text of one JSON object into the text
					// of a one-element array before it is parsed.
					String homepage_button = "[" + jobj.getString("homepage_button") + "]";

					JsonParsing.getHomedetailsJsonData(homepage_button);

					//---------------------------- Send RegID Starts Here ----------------------------- >
					String regid = StoredObjects.getsaveddata(getApplicationContext(), "reg_id");

					// "123" is the marker SendTokenTask saves after the server answers "200". Any
					// other value, including the raw token saved just below, causes the token to
					// be sent again on the next successful fetch.
					if (!regid.equalsIgnoreCase("123")) {
						String token = FirebaseInstanceId.getInstance().getToken();
						StoredObjects.savedata(Splashscreen.this, "reg_id",token);
						new SendTokenTask().execute(token);
					}

					//---------------------------- Send RegID Ends Here ----------------------------- >

					Intent homeIntent = new Intent(Splashscreen.this, SideMenu.class);
					// Finishing the splash keeps Back on SideMenu from returning here.
					startActivity(homeIntent);
					Splashscreen.this.finish();

				} else {
					Toast.makeText(getApplicationContext(), "Unable to get data....",Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception kk) {
			}

		}
	}

	/**
	 * POSTs the token with fixed extra fields: an empty email, type "android" and mobile "0000". A
	 * "200" reply replaces reg_id with the "123" marker.
	 */
	public class SendTokenTask extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected String doInBackground(String... token) {
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>(2);

				params.add(new BasicNameValuePair("firebaseid", token[0]));
				params.add(new BasicNameValuePair("email", ""));
				params.add(new BasicNameValuePair("type", "android"));
				params.add(new BasicNameValuePair("mobile", "0000"));

				strResult = HttpPostClass.PostMethod(StoredUrls.REGISTER_URL,params);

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

			try {
				// A non-JSON or empty reply throws a JSONException that is caught, leaving reg_id
				// as the token so the next launch retries.
				if (strResult != null) {
					JSONObject jobj = new JSONObject(strResult);

					if (jobj.getString("status").equalsIgnoreCase("200")) {

						StoredObjects.savedata(getApplicationContext(), "reg_id", "123");
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception kk) {
			}
		}
	}

	/**
	 * Its result is always null; the real effects are in getLogoImage, which updates the image
	 * view, the database and the saved name.
	 */
	public class ImageDownloadTask extends AsyncTask<String, String, byte[]> {
		byte[] strResult = null;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected byte[] doInBackground(String... post_data) {
			try {

				Log.d("ImageManager", "image_link: "
						+ post_data[0]);

				getLogoImage(post_data[0]);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(byte[] strResult) {

		}

	}

	/**
	 * Runs on the AsyncTask worker thread. It appends the name to Splashimage_path, reads the
	 * stream one byte at a time into a buffer that starts at 500 bytes and grows, decodes the
	 * bytes, and hands the drawable to the UI thread.
	 */
	public byte[] getLogoImage(String url) {
		InputStream is;
		URL image_Url = null;
		ByteArrayBuffer baf = null;

		try {
			image_Url = new URL(StoredUrls.Splashimage_path + url);

			is = image_Url.openConnection().getInputStream();

			BufferedInputStream bis = new BufferedInputStream(is);

			Log.d("ImageManager", "image_link_inner<><>: "
					+ StoredUrls.Splashimage_path + url);

			baf = new ByteArrayBuffer(500);

			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);

			}

			Bitmap bitmap = null;
			bitmap = BitmapFactory.decodeByteArray(baf.toByteArray(), 0,
					baf.toByteArray().length);

			final Drawable d = new BitmapDrawable(getResources(), bitmap);
			// Views may only be touched on the UI thread, so the background set is posted there.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					splash_imageview.setBackgroundDrawable(d);
				}
			});

			// The name is saved only when the insert succeeds, which keeps the saved name matched
			// to what the table holds.
			if (database.insertImage(baf.toByteArray())) {
				StoredObjects.savedata(Splashscreen.this, "splash_img", url);
			}
			return baf.toByteArray();

		} catch (Exception e) {
			Log.d("ImageManager", "Error: " + e.toString());
			Log.d("ImageManager", "bytearray::: " + baf);
			// null + "" is the four-letter text "null", and that is what gets saved.
			StoredObjects.savedata(Splashscreen.this, "splash_img_byte", null + "");

			// A failed read leaves no or partial bytes, so only a fully read image is stored here.
			if (!(e instanceof IOException) && database.insertImage(baf.toByteArray())) {
				StoredObjects.savedata(Splashscreen.this, "splash_img", url);
			}

		}

		return null;
	}

	/**
	 * Diagonal in inches by Pythagoras on pixel size over dpi. For example, 1080 by 1920 px at 420
	 * dpi gives 2.571 and 4.571 inches, so sqrt(6.61 + 20.90) ≈ 5.25.
	 */
	public double GetPhoneSize() {
		String pName = Build.ID;

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		double x = Math.pow(display.getWidth() / dm.xdpi, 2);
		double y = Math.pow(display.getHeight() / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);
		return screenInches;
	}

	@SuppressLint("SimpleDateFormat")
	public static String GeneraterandomString() {

		char[] chars = "@#&abcdefghijklmnopqrstuvwxyz".toCharArray();

		StringBuilder sb = new StringBuilder();
		Random random = new Random();
		for (int i = 0; i < 20; i++) {
			char c = chars[random.nextInt(chars.length)];
			sb.append(c);
		}
		String output = sb.toString();

		SimpleDateFormat dateformat = new SimpleDateFormat(
				"dd-MM-yyyy   HH:mm:ss:SSS");
		Date curDate = new Date();
		String timestamp = dateformat.format(curDate);

		System.out.println("randomstring:--" + timestamp);

		return timestamp;
	}

	public void DataSepartion() {

		String str_msg = "";

		for (int i = 0; i < 10; i++) {

			str_msg = str_msg + "~@" + i;
		}

		System.out.println("randomstring:--" + str_msg.substring(2));
	}

	/**
	 * Sends data as the request body with the given method and Authorization header. On 200 it
	 * returns the body with each line ending in "\n"; on any other code it returns the status
	 * message. Any exception is printed and the result stays null.
	 */
	public String PostMethod_JsonObject(String url, String authorizationdem,String data, String requestMethod) throws URISyntaxException, SocketTimeoutException, UnsupportedEncodingException, ConnectTimeoutException {
		try {
			// A failure while installing HTTPS defaults is only printed, and the request still
			// goes out.
			doTrustToCertificates();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		StoredObjects.LogMethod("result", "strResult::-" + data+"<link>"+url );

		HttpURLConnection urlConn = null;
		String strResult = null;

		try {
			URL urlToRequest = new URL(url);
			urlConn = (HttpURLConnection) urlToRequest.openConnection();
			urlConn.setDoOutput(true);

			urlConn.addRequestProperty("Authorization", authorizationdem);

			urlConn.setRequestMethod(requestMethod);
			urlConn.setRequestProperty("Content-Type", "application/json");
			urlConn.connect();
			DataOutputStream wr = new DataOutputStream(urlConn.getOutputStream());
			// writeBytes sends only the low eight bits of each char in data.
			wr.writeBytes(data);
			wr.flush();

			StringBuilder sb = new StringBuilder();
			// Response code -200
			if (urlConn.getResponseCode() == 200) {

				BufferedReader br = new BufferedReader(new InputStreamReader(
						urlConn.getInputStream(), "utf-8"));
				String line = null;
				while ((line = br.readLine()) != null) {
					sb.append(line + "\n");
				}
				br.close();

				strResult = sb.toString();
			} else {

				strResult = urlConn.getResponseMessage();

				System.out.println("paymentresponse:--"
						+ urlConn.getResponseMessage());
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("namevaluepairs:-" + data.toString());
		System.out.println("Httpresponse:-" + strResult);

		return strResult;
	}




	/**
	 * Builds an SSLContext from the platform's default trust managers, then installs its socket
	 * factory and a hostname verifier as process-wide defaults for every HttpsURLConnection opened
	 * afterwards.
	 */
	public void doTrustToCertificates() throws Exception {
		// Platform trust store instead of accepting every certificate
		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init((KeyStore) null);
		TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
		SSLContext sc = SSLContext.getInstance("SSL");
		sc.init(null, trustManagers, new SecureRandom());
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				// A mismatch is only logged here. The accept or reject decision comes from the
				// verifier captured in DEFAULT_HOSTNAME_VERIFIER.
				if (!hostname.equalsIgnoreCase(session.getPeerHost())) {
					System.out.println("Warning: URL host '" + hostname + "' is different to SSLSession host '" + session.getPeerHost() + "'.");
				}
				return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
			}
		});
	}

}
