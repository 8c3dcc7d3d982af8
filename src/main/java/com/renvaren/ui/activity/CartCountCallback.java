/*
 * Refreshes the cart count badge on the product detail screen: on errorCode 200 the badge is made
 * visible and set to the integer in data, and every other outcome, including a failed request, is
 * ignored without a message.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.http.callback.HttpCallback;

import org.json.JSONObject;

/**
 * 购物车中的内容进行更新使用的事件处理函数
 *
 */
 class CartCountCallback extends HttpCallback {
    
    /**
     * 父类信息
     */
     final UiProductDetail productDetail;

    /**
     * 构造方法
     *
     * @param uiProductDetail
     */
     CartCountCallback(UiProductDetail uiProductDetail) {
        this.productDetail = uiProductDetail;
    }

    /**
     * 报错的时候
     *
     * @param errorNo
     * @param strMsg
     */
    @Override
    public void onFailure(int errorNo, String strMsg) {
        // do nothing
    }

    /**
     * 成功的时候获取结果
     */
    @Override
    public void onSuccess(JSONObject result) {
        int code = result.optInt("errorCode", 0);
        if (code == 200) {
            productDetail.totalNumText.setVisibility(View.VISIBLE);
            // optInt gives 0 when data is missing, so the badge then shows 0.
            productDetail.totalNumText.setText("" + result.optInt("data"));
        }
    }
}
