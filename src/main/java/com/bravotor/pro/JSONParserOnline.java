/*
 * Downloads a URL with a GET request and parses the body as one JSON object, returning null after
 * logging on a network or parse failure. readAll, which drains any stream into UTF-8 text, is
 * shared with the asset reader.
 */
package com.bravotor.pro;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON feed over HTTP. On any failure it logs the error and returns null.
 */
public class JSONParserOnline {

	public JSONParserOnline() {
	}

	public JSONObject getJSONFromUrl(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			InputStream is = connection.getInputStream();
			return new JSONObject(readAll(is));
		} catch (IOException e) {
			Log.e("JSONParserOnline", "Error fetching " + url, e);
		} catch (JSONException e) {
			Log.e("JSONParserOnline", "Error parsing " + url, e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

	/**
	 * Collects all bytes before decoding, so a multi-byte UTF-8 character split across two reads
	 * still decodes whole; the stream is closed even when a read throws.
	 */
	static String readAll(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			is.close();
		}
	}
}
