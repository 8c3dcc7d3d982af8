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
     * @param dlg
     */
     PopupDismissClickListener(UiProductDetail uiProductDetail,
                              PopupWindow dlg) {
        this.productDetail = uiProductDetail;
        this.popupWindow = dlg;
    }

    /**
     * 事件点击
     */
    @Override
    public void onClick(View v) {
        // Dismissing the popup also fires its dismiss listener, which runs the layer animation.
        popupWindow.dismiss();

    }
}
