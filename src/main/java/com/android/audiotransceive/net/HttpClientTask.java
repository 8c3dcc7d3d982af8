/*
 * Base AsyncTask for HTTP work, plus a factory for Apache HTTP clients. Callers use start(), which
 * runs doInBackground on a worker thread. doInBackground forwards to runRequest, which returns
 * null here and which ServiceRequestTask overrides. createHttpClient builds the client that a
 * subclass uses inside runRequest, and the scheme of BASE_URL decides how that client is set up.
 */
package com.android.audiotransceive.net;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

@SuppressLint("NewApi")
public class HttpClientTask extends AsyncTask<Void, Void, Void> {

	public HttpClientTask() {

	}

	/**
	 * On API 11 and above, each call creates a fresh ten-thread pool, so tasks started separately
	 * can run at the same time. Older versions fall back to execute().
	 */
	public void start() {
		/*
		 * API 11及以上在线程池中执行
		 */
		if (Build.VERSION.SDK_INT > 10) {
			// 最大10个线程
			ExecutorService exec = Executors.newFixedThreadPool(10);
			this.executeOnExecutor(exec);
		} else
			this.execute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// This indirection lets subclasses put their work in runRequest. Its return value becomes
		// the result passed to onPostExecute.
		return runRequest(params);
	}

	protected Void runRequest(Void... params) {
		return null;
	}

	/**
	 * 创建HTTP客户端 HTTPS使用新客户端
	 */
	public static DefaultHttpClient createHttpClient() {
		// 连接超时和接收数据超时
		HttpParams params = new BasicHttpParams();
		// These params (18000 ms connect, 30000 ms read) apply only to the plain-HTTP branch. The
		// HTTPS branch builds its own.
		HttpConnectionParams.setConnectionTimeout(params, ApiConstants.CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, ApiConstants.SO_TIMEOUT);
		// Only the prefix of BASE_URL picks the branch, so with the current http URL the plain
		// client is built.
		boolean iHttps = ApiConstants.BASE_URL.startsWith("https");
		DefaultHttpClient httpClient = null;
		// http客户端
		if (iHttps) {
			// 支持https,注册http,https端口
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry
					.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", new HttpsSocketFactory(), 443));
			schemeRegistry.register(new Scheme("https", new HttpsSocketFactory(), 8443));

			// 配置
			HttpParams httpParams = new BasicHttpParams();
			// HTTPS timeouts are fixed at 60000 ms here and do not use the ApiConstants values.
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);

			// 最大总连接数量
			httpParams.setParameter("http.conn-manager.max-total", 30);
			// 每个路由的最大连接数
			httpParams.setParameter("http.conn-manager.max-per-route", new ConnPerRouteBean(30));

			// 关闭Expect: 100-continue
			httpParams.setParameter("http.protocol.expect-continue", false);

			// http 1.1
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

			// 客户端连接管理器
			SingleClientConnManager cm = new SingleClientConnManager(httpParams, schemeRegistry);

			httpClient = new DefaultHttpClient(cm, httpParams);

		} else httpClient = new DefaultHttpClient(params);
		// Both branches get the same redirect handler, attached after construction.
		httpClient.setRedirectHandler(new AppRedirectHandler());
		return httpClient;
	}
}
