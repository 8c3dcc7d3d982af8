/*
 * Reads and changes device network state. It offers a static check of the active network, a Wi-Fi
 * toggle, and a mobile-data switch driven through reflection on ConnectivityManager.
 * toggleMobileData stores the ConnectivityManager in a field before calling the reflective
 * helpers, which read that field.
 */
package com.android.audiotransceive.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

public class NetworkSwitcher {

	Context context;
	private ConnectivityManager connectivityManager;

	public NetworkSwitcher(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 当前网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);

		if (connectivity == null)
			return false;
		else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// Only the active network counts. A null result, meaning no active network, reads as
			// unavailable.
			return info != null && info.isAvailable();
		}
	}

	/**
	 * WIFI开关，切换当前状态
	 * 
	 * @param checked 未使用
	 */
	public void toggleWifi(boolean checked) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Each call flips whatever the current Wi-Fi state is, so two calls in a row return it to
		// where it started.
		if (wifiManager.isWifiEnabled())
			wifiManager.setWifiEnabled(false);
		else wifiManager.setWifiEnabled(true);

	}

	/**
	 * Calls the setter only when the current state differs from enabled; returns the state read
	 * before any change.
	 */
	public boolean toggleMobileData(boolean enabled) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean mobileDataEnabled = invokeBooleanMethod("getMobileDataEnabled");
		// Example: if the current state is true and enabled is false, the test is true == true, so
		// the setter runs and true is returned.
		if (mobileDataEnabled == !enabled)
			invokeSetter("setMobileDataEnabled", enabled);
		return mobileDataEnabled;
	}

	private boolean invokeBooleanMethod(String methodName) {
		Class<?> connectivityManagerClass = connectivityManager.getClass();
		// Any reflection failure, such as a missing method, leaves this default. An unreadable
		// state therefore looks the same as mobile data being off.
		Boolean result = false;
		try {
			Method method = connectivityManagerClass.getMethod(methodName);
			result = (Boolean) method.invoke(connectivityManager);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	private void invokeSetter(String methodName, boolean value) {
		Class<?> connectivityManagerClass = connectivityManager.getClass();
		Class<?>[] parameters = { boolean.class };
		try {
			Method method = connectivityManagerClass.getMethod(methodName, parameters);
			method.invoke(connectivityManager, value);
		} catch (Exception ex) {
			// Exceptions are printed and swallowed, so toggleMobileData returns normally either
			// way.
			ex.printStackTrace();
		}
	}
}
