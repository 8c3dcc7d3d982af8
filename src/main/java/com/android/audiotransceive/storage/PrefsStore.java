/*
 * Reads and writes values in one private SharedPreferences file. Each call looks the file up again
 * through the stored context, and each write commits synchronously, ignoring the returned success
 * flag.
 */
package com.android.audiotransceive.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写器
 */
public class PrefsStore {

	private final String PREFS_NAME = "audiotransceive";
	private Context context;

	public PrefsStore(Context context) {
		this.context = context;
	}

	public void putString(String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		prefs.edit().putString(key, value).commit();
	}

	public String getString(String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key comes back as an empty string, which looks the same as a stored empty
		// value.
		return prefs.getString(key, "");
	}

	public void putLong(String key, long value) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		prefs.edit().putLong(key, value).commit();
	}

	public long getLong(String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key reads as -1, which looks the same as a stored -1.
		return prefs.getLong(key, -1);
	}

	public void remove(String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		prefs.edit().remove(key).commit();
	}
}
