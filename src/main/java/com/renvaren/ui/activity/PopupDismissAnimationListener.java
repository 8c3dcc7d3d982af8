/*
 * When the product detail popup closes, clears the popupShown flag and plays the animation built
 * by AnimationHelper.createAnimation(300, 0.8f) on the layer view; the flag check keeps a repeated
 * dismiss report from playing it twice.
 */
package com.renvaren.ui.activity;

import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.renvaren.utils.AnimationHelper;

/**
 * 产品详情界面弹窗效果监听事件
 *
 */
 class PopupDismissAnimationListener implements PopupWindow.OnDismissListener {

    /**
     * 获取父类的操作
     */
     final UiProductDetail productDetail;

    /**
     * 构造方法
     *
     * @param uiProductDetail
     */
     PopupDismissAnimationListener(UiProductDetail uiProductDetail) {
        this.productDetail = uiProductDetail;
    }

    /**
     * 关闭监听事件
     */
    @Override
    public void onDismiss() {
        if (productDetail.popupShown) {
            productDetail.popupShown = false;
            Animation anim = AnimationHelper.createAnimation(300, 0.8f);
            productDetail.layer.startAnimation(anim);
        }
    }
}
