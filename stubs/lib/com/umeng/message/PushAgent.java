// Stand-in for Umeng push's PushAgent (not served by any registry): keeps the push switch and tags in the app's own preferences; it registers with no server and receives nothing; it holds the notification click handler, as the SDK does, for the tap on a notification.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {
	private static final String KEY_ENABLED = "enabled";
	private static UmengNotificationClickHandler clickHandler;
	private final SharedPreferences preferences;

	private PushAgent(Context context) {
		preferences = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
	}

	public static PushAgent getInstance(Context context) {
		// New object per call, unlike Umeng's SDK, which returns one shared instance.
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

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return clickHandler;
	}
}
