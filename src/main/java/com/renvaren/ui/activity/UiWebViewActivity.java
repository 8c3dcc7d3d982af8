/*
 * Shows a web page whose title and url come from the intent extras named by TITLE_EXTRA and
 * URL_EXTRA. onCreate sets the title, configures the web view, then loads the page. Both the top
 * back button and the back key reach onBackPressed, which steps back through web history and only
 * destroys the web view and closes the screen at the first page.
 */
package com.renvaren.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;

/**
 * 网页容器
 *
 */

public class UiWebViewActivity extends BaseActivity {

	private WebView webView;

	private String pageTitle;
	private String pageUrl;
	
	/**
	 * Intent keys callers use to pass the page address and the title.
	 */
	public static final String URL_EXTRA = "url";
	public static final String TITLE_EXTRA = "title";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_webview);
		setBackText(R.string.back);
		
		setBackVisible(true);
		findViewById(R.id.layout_top_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// A missing title extra becomes an empty title instead of null.
		String title = getIntent().getStringExtra(TITLE_EXTRA) == null ? "" : getIntent().getStringExtra(TITLE_EXTRA);
		setTitle(title);
		this.pageUrl = getIntent().getStringExtra(URL_EXTRA);
		
		this.webView = (WebView) findViewById(R.id.webView);

		initWebView();
		loadPage(pageUrl);
	}

	
	private void initWebView() {
		
		webView.canGoBackOrForward(10);
		
		// 设置能够解析Javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// 允许js自动打开窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// 3.0以上
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.getSettings().setAllowContentAccess(true);
		}
		// 文件访问
		webView.getSettings().setAllowFileAccess(true);
		// 开启插件
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// 支持viewport宽度
		webView.getSettings().setUseWideViewPort(true);
		// 初始缩放比例填充布局view
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.getSettings().setDatabaseEnabled(true);
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webView.getSettings().setDatabasePath(dir);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setGeolocationDatabasePath(dir);
		webView.getSettings().setDomStorageEnabled(true);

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
		
		
	}
	
	
	private void loadPage(String url) {
		// Clearing history first makes this url the bottom of the back stack.
		webView.clearHistory();
		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		// While history exists, back goes one page back and the screen stays open.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			this.webView.stopLoading();
			this.webView.clearCache(true);
			this.webView.destroy();
			super.onBackPressed();
		}
	}

}
