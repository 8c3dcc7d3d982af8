/*
 * Page that shows the bank list in a WebView with JavaScript enabled. On creation it builds the
 * list address from the order stored under the activity's data key. That choice sets the test or
 * live server and fills the partner and product-flag query parameters. Every other lifecycle hook
 * does nothing, and key presses are never consumed.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.ui.BankListLayout;
import com.zenbevio.secure.ui.Ids;
import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.util.PayDataLoader;

public class BankListActivity extends BasePage {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentLayout(new BankListLayout(activity));
        setBackButtonVisibility(View.VISIBLE);
        setTitle(Strings.BANK_LIST_TITLE);
        webView = (WebView) findView(Ids.BANK_LIST_WEBVIEW);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(buildBankListUrl());
    }

    /**
     * With no order, the test host, an empty partner and flag 0 are used. With an order but no
     * user info, the partner stays empty and useTestServer stays true, so the test host is chosen.
     * With user info whose testMode is false, the live host is used with that info's partner and
     * product flag.
     */
    private String buildBankListUrl() {
        String partner = "";
        boolean useTestServer = true;
        PayOrder payOrder = PayDataLoader.getOrder(activity.dataKey);
        String url;
        if (payOrder != null) {
            UserInfo bankConfig = payOrder.getUserInfo();
            if (bankConfig != null) {
                partner = bankConfig.oidPartner;
                useTestServer = bankConfig.testMode;
            }
            // bankConfig can still be null at this point, so the product flag falls back to 0
            // instead of being read from it.
            url = new StringBuilder(useTestServer ? "http://test.pay.example/h5/bank_list.html"
                    : "https://pay.example/h5/bank_list.html")
                    .append("?pro_id=10")
                    .append("&oid_partener=").append(partner)
                    .append("&flag_pay_product=").append(bankConfig != null ? bankConfig.flagPayProduct : "0")
                    .toString();
        } else {
            url = new StringBuilder("http://test.pay.example/h5/bank_list.html")
                    .append("?pro_id=10")
                    .append("&oid_partener=").append("")
                    .append("&flag_pay_product=").append("0")
                    .toString();
        }
        return url;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event, back included, to default handling.
        return false;
    }

    @Override
    public void onDestroy() {
    }
}
