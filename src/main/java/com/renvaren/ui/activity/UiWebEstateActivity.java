/*
 * Shows a web page inside the base screen, with title and address taken from the intent's title
 * and url extras. initWebView, called at the end of onCreate, enables scripts, storage,
 * geolocation and file access, then loads the page. The back key steps through web history; once
 * none is left, onBackPressed tears down the web view and closes the screen. Analytics page timing
 * runs from onResume to onPause.
 */
package com.renvaren.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 物业网页
 * 
 */

public class UiWebEstateActivity extends BaseActivity {
	
	private String pageUrl;
	
	WebView webView;
	private static final int REQUEST_CODE = 99;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_ui_webestate);
		pageUrl = getIntent().getStringExtra("url");//路由过来页面地址
		webView = (WebView) findViewById(R.id.webView);
		
		setBackVisible(true);
		setBackText("返回");
		setTitle(getIntent().getStringExtra("title"));

		initWebView();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// While history remains, back only moves one page back and the screen stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initWebView() {
		// 设置能够解析Javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// 允许js自动打开窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.canGoBackOrForward(10);
		webView.getSettings().setAllowContentAccess(true);
		// 文件访问
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		
		// 支持viewport宽度
		webView.getSettings().setUseWideViewPort(true);
		// 初始缩放比例填充布局view
		webView.getSettings().setLoadWithOverviewMode(true);
		
		webView.getSettings().setDatabaseEnabled(true);
		// The same private directory serves the web database and the geolocation database.
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webView.getSettings().setDatabasePath(dir);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setGeolocationDatabasePath(dir);
		
		webView.getSettings().setDomStorageEnabled(true);
		
		// Both clients are empty overrides, so progress, title and page-finished events are
		// ignored.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
			}
		});
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});
		
		loadPage();
	}
	
	private void loadPage() {
		// Clearing history first makes the loaded url the bottom of the back stack.
		webView.clearHistory();
		webView.loadUrl(pageUrl);
	}
	
	@Override
	public void onBackPressed() {
		// The web view is destroyed before finishing, so it must not be used afterwards.
		this.webView.stopLoading();
		this.webView.clearCache(true);
		this.webView.destroy();
		super.onBackPressed();
		
	}
	
	/**
	 * 统计分析
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		// Starts the analytics page here; onPause ends it, keeping the two calls paired.
		MobclickAgent.onPageStart("ServiceWebView");
		MobclickAgent.onResume(this);
	}
	
	/**
	 * 统计分析
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("ServiceWebView");
		MobclickAgent.onPause(this);
	}
	
}
