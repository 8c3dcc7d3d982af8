/*
 * Shows the server's moreInfo message as a toast after a product action, whatever the errorCode; a
 * missing message gives an empty toast text.
 */
package com.renvaren.ui.activity;

import org.json.JSONObject;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

/**
 * 产品操作结果提示的回调函数
 *
 */
 class ProductMessageCallback extends HttpCallback {
    
    /**
     * 父类信息
     */
    final UiProductDetail productDetail;

    /**
     * 构造方法
     * @param uiProductDetail
     */
     ProductMessageCallback(UiProductDetail uiProductDetail) {
        this.productDetail = uiProductDetail;
    }

    /**
     * 显示返回的信息
     * @param result
     */
    @Override
    public void onSuccess(JSONObject result) {
        int errorCode = result.optInt("errorCode", 0);
        // Both branches show the same text; success and failure differ only in what the server put
        // in moreInfo.
        if ( errorCode == 200 ){
            CustomToast.showText(""+result.optString("moreInfo",""));
        }else{
            CustomToast.showText(""+result.optString("moreInfo", ""));
        }
    }
}
