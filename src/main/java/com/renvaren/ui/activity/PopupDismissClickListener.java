/*
 * Closes the product detail popup window when its view is tapped; PopupWindow.dismiss also
 * triggers the window's own dismiss listener, such as PopupDismissAnimationListener when that one
 * is set.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 产品详情页面的弹窗点击事件
 *
 */
 class PopupDismissClickListener implements View.OnClickListener {

    /**
     * 父界面
     */
     final UiProductDetail productDetail;

    /**
     * 关闭的窗体对象
     */
    final PopupWindow popupWindow;

    /**
     * 构造方法
     *
     * @param uiProductDetail
     * @param popupWindow
     */
     PopupDismissClickListener(UiProductDetail uiProductDetail,
                              PopupWindow popupWindow) {
        this.productDetail = uiProductDetail;
        this.popupWindow = popupWindow;
    }

    /**
     * 事件点击
     */
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();

    }
}
