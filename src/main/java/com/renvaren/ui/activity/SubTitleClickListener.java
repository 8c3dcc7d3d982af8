/*
 * Opens the shop detail screen when the shop name under the title is tapped, without passing any
 * extras.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击标题下的店铺名：打开店铺详情
 */
class SubTitleClickListener implements View.OnClickListener {
    final UiShopGoodsActivity activity;

    SubTitleClickListener(UiShopGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UiShopDetailActivity.class);
        // CLEAR_TOP returns to an existing shop detail screen in the task and closes the screens
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
