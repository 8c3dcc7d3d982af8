// Stand-in for Umeng push's TagManager (not served by any registry): keeps the device's tags in the app's own preferences; nothing is sent.
package com.umeng.message;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class TagManager {
	private static final String KEY_TAGS = "tags";
	private final SharedPreferences preferences;

	TagManager(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/** Adds a tag. */
	public void add(String tag) {
		Set<String> tags = new HashSet<String>(preferences.getStringSet(KEY_TAGS, new HashSet<String>()));
		tags.add(tag);
		preferences.edit().putStringSet(KEY_TAGS, tags).apply();
	}

	/** Removes a tag. */
	public void delete(String tag) {
		Set<String> tags = new HashSet<String>(preferences.getStringSet(KEY_TAGS, new HashSet<String>()));
		tags.remove(tag);
		preferences.edit().putStringSet(KEY_TAGS, tags).apply();
	}
}
