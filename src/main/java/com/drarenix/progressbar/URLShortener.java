package com.drarenix.progressbar;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a URL-shortening service for a short link. Runs on the calling thread.
 */
public class URLShortener {

	/**
	 * POSTs {"longUrl": longUrl} as JSON to address and returns the JSON reply (its "id" is the
	 * short link), or null when the request fails or the answer is not 2xx.
	 */
	public JSONObject getJSONFromUrl(String address, String longUrl) {
		HttpURLConnection urlConn = null;
		try {
			JSONObject request = new JSONObject();
			request.put("longUrl", longUrl);
			byte[] body = request.toString().getBytes("UTF-8");

			urlConn = (HttpURLConnection) new URL(address).openConnection();
			urlConn.setConnectTimeout(6000);
			urlConn.setReadTimeout(6000);
			urlConn.setRequestMethod("POST");
			urlConn.setDoOutput(true);
			urlConn.setRequestProperty("Content-Type", "application/json");
			OutputStream out = urlConn.getOutputStream();
			out.write(body);
			out.close();

			int code = urlConn.getResponseCode();
			if (code < 200 || code >= 300) {
				Log.i("URLShortener", "URLShortener:--" + code);
				return null;
			}
			InputStream in = urlConn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
			in.close();
			return new JSONObject(new String(bytes.toByteArray(), "UTF-8"));
		} catch (Exception e) {
			Log.i("URLShortener", "URLShortener:--" + e);
			return null;
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
	}
}
