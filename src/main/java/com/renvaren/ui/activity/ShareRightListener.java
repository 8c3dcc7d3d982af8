/*
 * Title bar click handler that opens the share panel through the shop detail screen's
 * shareService, passing false to openShare.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 标题栏“分享”按钮：打开分享面板
 */
class ShareRightListener implements View.OnClickListener {
    final UiShopDetailActivity activity;

    ShareRightListener(UiShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareService.openShare(activity, false);
    }
}
