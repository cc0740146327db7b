package com.bravotor.pro;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON feed bundled in the app's assets. On any failure it logs the error and returns
 * null.
 */
public class JSONParserLocal {

	private Context _context;

	public JSONParserLocal(Context context) {
		this._context = context;
	}

	public JSONObject loadJSONFromAsset(String path) {
		try {
			return new JSONObject(JSONParserOnline.readAll(_context.getAssets().open(path)));
		} catch (IOException e) {
			Log.e("JSONParserLocal", "Error reading " + path, e);
		} catch (JSONException e) {
			Log.e("JSONParserLocal", "Error parsing " + path, e);
		}
		return null;
	}
}
