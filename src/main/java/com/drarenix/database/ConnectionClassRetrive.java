/*
 * Sends form-encoded POST requests and returns the response body as a string, making the caller
 * wait until the work finishes. sendata builds a JSONTask, starts it through AsyncTask and waits
 * on get(), so the network call runs on the task's background thread while the calling thread is
 * blocked. Each task builds its own HttpClient with 6 second timeouts, reads a 200 or 201 body as
 * UTF-8, and writes an error text into errormessege on every failure path. Failures yield null,
 * and other status codes yield a fixed empty-result string.
 */
package com.drarenix.database;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ConnectionClassRetrive {
	/**
	 * Holds the value returned by the last sendata call. It starts empty and changes only when
	 * get() returns, so after an exception the previous call's result is returned again.
	 */
	String retrive_data = "";

	/**
	 * Blocks the calling thread for as long as the request takes. Returns null on a network
	 * failure, the fixed empty-result string on a non-success status, or the body text on success.
	 */
	public String sendata(ArrayList<NameValuePair> apiconstant, String url) {
		try {
			retrive_data = new JSONTask(apiconstant, url).execute().get();

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retrive_data;
	}

	/**
	 * Takes its inputs from the fields set by the two-argument constructor, and ignores the
	 * Object... arguments passed to execute. errormessege keeps "no error" only when the body is
	 * read successfully.
	 */
	public class JSONTask extends AsyncTask<Object, Integer, String> {

		ArrayList<NameValuePair> data;
		String urlpath;
		String errormessege = "no error";

		public JSONTask() {
		}

		public JSONTask(ArrayList<NameValuePair> data, String urlpath) {
			this.data = data;
			this.urlpath = urlpath;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Object... params) {

			Log.i("TEST_SIGNAL", "test");

			String url = urlpath;

			// Maps each URI scheme to a socket factory and a default port, so the connection
			// manager can open plain connections (ports 80 and 543) and TLS connections (port
			// 443).
			SchemeRegistry schemeRegistry = new SchemeRegistry();

			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));
			schemeRegistry.register(new Scheme("rtsp", PlainSocketFactory
					.getSocketFactory(), 543));

			HttpParams httpParams = new BasicHttpParams();

			// Both values are in milliseconds: 6000 ms to connect and 6000 ms of silence allowed
			// between reads. When one expires, the code below catches ConnectTimeoutException or
			// SocketTimeoutException.
			int timeoutConnection = 6000;
			HttpConnectionParams.setConnectionTimeout(httpParams,
					timeoutConnection);
			int timeoutSocket = 6000;
			HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

			// Every call builds a new connection manager and client, so no connections are shared
			// between requests.
			ClientConnectionManager clientConnectionManager = new ThreadSafeClientConnManager(
					httpParams, schemeRegistry);
			HttpClient httpClient;

			httpClient = new DefaultHttpClient(clientConnectionManager,
					httpParams);

			HttpPost httpPost = new HttpPost(url);

			String result = "";
			long t1 = System.nanoTime();
			HttpResponse httpResponse;
			try {
				// Add your data
				try {
					// Encodes the pairs as a form body; for example, the pair name="a b" becomes
					// name=a+b.
					httpPost.setEntity(new UrlEncodedFormEntity(data));
				} catch (UnsupportedEncodingException e) {
					errormessege = "Cannot parse parameters";
					e.printStackTrace();

					return null;
				}

				httpResponse = httpClient.execute(httpPost);

				System.out.println("raw response" + httpResponse);

			} catch (ClientProtocolException eclient) {
				// The next three catches handle subtypes of IOException, so they must stay above
				// the general IOException catch or the code does not compile. Each catch sets the
				// same message and returns null.
				errormessege = "Unable to Connect/Respond to Server";
				Log.v("HTTP ERROR", "ClientProtocolException");
				eclient.printStackTrace();
				return null;
			}catch(NoHttpResponseException enorespo){
				errormessege = "Unable to Connect/Respond to Server";
				Log.v("HTTP ERROR", "No response from the server");
				enorespo.printStackTrace();
				return null;
			}catch(ConnectTimeoutException etimout){
				errormessege = "Unable to Connect/Respond to Server";
				Log.v("HTTP ERROR", "Connection timed out ");
				etimout.printStackTrace();
				return null;
			}catch(SocketTimeoutException esockettimeout){
				errormessege = "Unable to Connect/Respond to Server";
				Log.v("HTTP ERROR", "Socket Connection timed out");
				esockettimeout.printStackTrace();
				return null;
			} catch (IOException e) {
				errormessege = "Unable to Connect/Respond to Server";
				Log.v("HTTP ERROR", "Cannot connect to the server");
				e.printStackTrace();

				return null;
			} 
			long t2 = System.nanoTime();
			System.out.println((t2 - t1) * 1.0e9);
			// Only 200 and 201 count as success; any other code, including other 2xx codes, goes
			// to the else branch.
			int HTTP_status_code = httpResponse.getStatusLine().getStatusCode();
			if ((HTTP_status_code == 201) || (HTTP_status_code == 200)) {
				HttpEntity httpEntity = httpResponse.getEntity();

				InputStream is;
				try {
					is = httpEntity.getContent();
				} catch (IllegalStateException e1) {
					errormessege = "Unable to Connect/Respond to Server";
					Log.v("HTTP ERROR", "Illegal response status");
					e1.printStackTrace();
					return null;
				} catch (IOException e1) {
					errormessege = "Unable to Connect/Respond to Server";
					Log.v("HTTP ERROR", "Cannot initiate downloading the response");
					e1.printStackTrace();
					return null;
				}
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				// Reads the body in 16 KB chunks until read returns -1, so the whole body is held
				// in memory before it is decoded.
				byte[] buffer = new byte[1024 * 16];
				int read = 0;
				long time1 = System.nanoTime();
				try {
					while (true) {
						read = is.read(buffer, 0, buffer.length);
						if (read != -1) {
							byteArrayOutputStream.write(buffer, 0, read);
						} else {
							break;
						}
					}
					byteArrayOutputStream.flush();
				} catch (IOException e) {
					errormessege = "Unable to Connect/Respond to Server";
					Log.v("HTTP ERROR", "IOException while downloading data");
					e.printStackTrace();
					return null;
				}
				byte[] responsebody = byteArrayOutputStream.toByteArray();

				long time2 = System.nanoTime();

				System.out.println("Download Time: " + (time2 - time1)
						/ 1.0e9);

				try {
					result = new String(responsebody, "UTF-8");

				} catch (UnsupportedEncodingException e) {
					errormessege = "Unable to Connect/Respond to Server";
					Log.v("HTTP ERROR", "Cannot convert the response into UTF-8 string");
					e.printStackTrace();
					return null;
				}
		
				return result;
			} else {
				// A non-success status does not return null. It sets the error text and returns a
				// fixed string with zero results, so a caller that parses it sees an empty list.
				// For example, a 404 leaves "Server not available (Response Code: 404 )".
				if(HTTP_status_code==412){
					errormessege="Request validation error (Response Code: 412)";
				}else if(HTTP_status_code==500){
					errormessege = "Critical exception in the server: WH-500";
				}else{
					errormessege = String.format("Server not available (Response Code: %d )",HTTP_status_code);
				}
				
				return "{no_of_results:0,result:[],status:success}";	
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(errormessege.matches("no error")) {
			}
		}
	

		/**
		 * Holds a meaningful value only after doInBackground has finished.
		 */
		public String getErrorMessage(){
			return errormessege;
		}
	}

}
