package com.drarenix.httppost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Form POST used by every data task. It runs on the calling thread, so call it from
 * doInBackground only.
 */
public class HttpPostClass {

	static final int TIMEOUT = 6000;

	/**
	 * Sends the pairs url-encoded as UTF-8 (a null value is sent empty) and returns the response
	 * body read as UTF-8. A timeout comes back as SocketTimeoutException; any other connection or
	 * read failure comes back as ConnectTimeoutException carrying its message.
	 */
	public static String PostMethod(String url, List<NameValuePair> params)
			throws URISyntaxException, SocketTimeoutException,
			ConnectTimeoutException, UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				if (pair.getValue() != null) {
					form.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
		}
		byte[] body = form.toString().getBytes("UTF-8");

		HttpURLConnection urlConn = null;
		try {
			urlConn = (HttpURLConnection) new URI(url).toURL().openConnection();
			urlConn.setConnectTimeout(TIMEOUT);
			urlConn.setReadTimeout(TIMEOUT);
			urlConn.setRequestMethod("POST");
			urlConn.setDoOutput(true);
			urlConn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			urlConn.setFixedLengthStreamingMode(body.length);
			OutputStream out = urlConn.getOutputStream();
			out.write(body);
			out.close();

			InputStream in = urlConn.getResponseCode() >= 400 ? urlConn
					.getErrorStream() : urlConn.getInputStream();
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[16 * 1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
			in.close();
			return new String(bytes.toByteArray(), "UTF-8");
		} catch (SocketTimeoutException e) {
			throw e;
		} catch (IOException e) {
			ConnectTimeoutException failure = new ConnectTimeoutException(
					e.getMessage());
			failure.initCause(e);
			throw failure;
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
	}
}
