// Stand-in for Umeng push's PushAgent (not served by any registry): keeps the push switch and tags in the app's own preferences; it registers with no server and receives nothing.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {
	private static final String KEY_ENABLED = "enabled";
	private final SharedPreferences preferences;

	private PushAgent(Context context) {
		preferences = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context.getApplicationContext());
	}

	public void setDebugMode(boolean debug) {
	}

	public void enable(IUmengRegisterCallback callback) {
		preferences.edit().putBoolean(KEY_ENABLED, true).apply();
	}

	public void disable(IUmengUnregisterCallback callback) {
		preferences.edit().putBoolean(KEY_ENABLED, false).apply();
	}

	public boolean isEnabled() {
		return preferences.getBoolean(KEY_ENABLED, false);
	}

	public TagManager getTagManager() {
		return new TagManager(preferences);
	}

	/** No notification arrives here, so the handler is never called. */
	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
	}
}
