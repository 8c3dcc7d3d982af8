// Stand-in for the payment SDK's agreement page layout (com.zenbevio.secure.res.AgreementLayout; not served by any registry): one WebView with the id Ids.agreementWebView.
package com.zenbevio.secure.res;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgreementLayout extends FrameLayout {
	public AgreementLayout(Context context) {
		super(context);
		WebView webView = new WebView(context);
		webView.setId(Ids.agreementWebView);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
