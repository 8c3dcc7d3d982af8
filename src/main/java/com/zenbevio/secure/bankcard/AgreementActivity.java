/*
 * Shows an agreement page in a WebView with JavaScript enabled, choosing the page from the
 * payProduct value of the user info loaded under the activity's payDataKey. The lifecycle, key and
 * result overrides do nothing, and onKeyDown returns false for every key without handling it.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenbevio.secure.res.Ids;
import com.zenbevio.secure.res.Strings;
import com.zenbevio.secure.util.PayDataLoader;
import com.zenbevio.secure.model.UserInfo;

public class AgreementActivity extends BasePage 
{

	private WebView webView;
	private UserInfo config;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(new com.zenbevio.secure.res.AgreementLayout(activity));
		
		setHeaderStyle(0);
		setTitle(Strings.agreementTitle); // 添加头部
		webView = (WebView)findViewById(Ids.agreementWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		// The user info comes from the order that PayDataLoader returns for activity.payDataKey.
		config = PayDataLoader.load(activity.payDataKey).getUserInfo();
		webView.loadUrl(config.payProduct.equals("1") ? "http://m.agreements.example/agreement_vp.html" : "http://m.agreements.example/agreement.html");
		// Values "1" and "2" each get their own page, and any other payProduct value falls back to
		// the default agreement page.
		if (config.payProduct.equals("1"))
		{
			webView.loadUrl("http://m.agreements.example/agreement_vp.html");
		}
		else if (config.payProduct.equals("2"))
		{
			webView.loadUrl("http://www.privacy-docs.example/ysqxy.html");
		}
		else
		{
			webView.loadUrl("http://m.agreements.example/agreement.html");
		}
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onDestroy() {

	}

	
}
