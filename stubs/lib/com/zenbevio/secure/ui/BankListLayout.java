// Stand-in for the payment SDK's bank-list page layout (com.zenbevio.secure.ui.BankListLayout; not served by any registry): one WebView with the id of ui.Ids.
package com.zenbevio.secure.ui;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class BankListLayout extends FrameLayout {
	public BankListLayout(Context context) {
		super(context);
		WebView webView = new WebView(context);
		webView.setId(Ids.BANK_LIST_WEBVIEW);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
