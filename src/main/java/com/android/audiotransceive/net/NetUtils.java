/*
 * Turns a Bundle into request parameters, either as a URL query string or as Apache name-value
 * pairs, and checks whether any network is connected. ServiceRequestTask appends the query string
 * to its GET URL.
 */
package com.android.audiotransceive.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NetUtils {

	final static String TAG = "NetUtils";

	public static String buildQueryString(Bundle params) throws UnsupportedEncodingException {
		// An empty Bundle yields an empty string, so the URL gets no '?'.
		if (!params.isEmpty()) {
			StringBuilder query = new StringBuilder();
			for (String k : params.keySet()) {
				StringBuilder key = new StringBuilder(k);
				// Each pair is prefixed with '&', and at the end the first '&' becomes '?'. For
				// example, {a=1, b=null} becomes "&a=1&b=" and then "?a=1&b=". Pair order follows
				// keySet iteration.
				query.append('&');
				query.append(URLEncoder.encode(key.toString(), "UTF-8"));
				query.append('=');
				// getString gives null for a missing or non-String value, so such entries are sent
				// with an empty value.
				String v = params.getString(key.toString());
				if (v == null)
					v = "";
				query.append(URLEncoder.encode(v, "UTF-8"));
			}
			return query.toString().replaceFirst("&", "?");
		}
		return "";
	}

	public static List<NameValuePair> toNameValuePairs(Bundle params) throws UnsupportedEncodingException {
		List<NameValuePair> querys = new ArrayList<NameValuePair>();
		String value = null;
		for (String k : params.keySet()) {
			StringBuilder key = new StringBuilder(k);
			// Null values are skipped entirely, unlike buildQueryString, which sends them as
			// empty.
			if (params.get(key.toString()) == null)// 如果值为NULL
				continue;
			if (params.get(key.toString()).getClass().equals(String.class))
				value = params.getString(key.toString());
			Log.i(TAG, key.toString() + ":" + value);
			querys.add(new BasicNameValuePair(key.toString(), value));
			// The reset matters: a non-String value leaves value null, so its pair gets a null
			// value instead of reusing the previous entry's string.
			value = null;
		}
		return querys;
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
		if (networkInfo != null) {
			for (int i = 0; i < networkInfo.length; i++) {
				// Returns true as soon as any listed network, active or not, reports CONNECTED. A
				// null array, or no connected network, gives false.
				if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
}
