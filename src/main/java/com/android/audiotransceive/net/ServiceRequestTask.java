/*
 * Performs a GET to BASE_URL plus a path and a query built from a Bundle, and reports progress
 * through a TaskCallback. onPreExecute signals the start, and runRequest runs on the worker thread
 * and stores the body. onPostExecute then hands the body or an error message to the callback. A
 * cancelled task reports onTaskCancelled instead.
 */
package com.android.audiotransceive.net;

import android.content.Context;
import android.os.Bundle;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Http GET
 * 
 */
public class ServiceRequestTask extends HttpClientTask {
	/**
	 * Stays null on success and is set only when no body was read.
	 */
	private String errorMessage = null;
	private String requestUrl;
	private String responseBody;
	private Context context;
	private TaskCallback callback;
	private Bundle params;
	private String path;

	public ServiceRequestTask(Context ctx, Bundle params, String path,
			TaskCallback callback) {
		this.context = ctx;
		this.params = params;
		this.path = path;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		if (callback != null)
			callback.onTaskStart();
	}

	@Override
	protected Void runRequest(Void... params) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(ApiConstants.BASE_URL);
			sb.append(path);
			// Example: path "login" with {u=x} gives BASE_URL + "login?u=x".
			if (this.params != null)
				sb.append(NetUtils.buildQueryString(this.params));
			requestUrl = sb.toString();
			HttpGet httpRequest = new HttpGet(requestUrl);
			httpRequest.addHeader("Content-Type", "application/json; charset=UTF-8");
			HttpClient httpclient = HttpClientTask.createHttpClient();

			HttpResponse httpResponse = httpclient.execute(httpRequest);

			responseBody = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

		} catch (Exception e) {
			// Any failure, including a bad URL, a connection error or a timeout, ends as a null
			// body, which onPostExecute treats as the error case.
			responseBody = null;
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		if (callback != null)
			callback.onTaskCancelled();
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread after runRequest. Every null-body path produces the same
		// user-facing message.
		if (responseBody == null) {// 服务器无响应
			if (context != null) {
				if (NetworkSwitcher.isNetworkAvailable(context) == false)// 网络断开
					errorMessage = "请检查您的网络或稍候重试";
				else errorMessage = "请检查您的网络或稍候重试";// 服务器出错
			} else
				// Unknown
				errorMessage = "请检查您的网络或稍候重试";

		}
		// A non-null callback gets both values. On success, errorMessage is null.
		if (callback != null)
			callback.onTaskFinished(responseBody, errorMessage);
	}

}
