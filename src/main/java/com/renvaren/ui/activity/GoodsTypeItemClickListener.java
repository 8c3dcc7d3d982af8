/*
 * Passes a tap on a goods-type row to the shop activity's type adapter, so the tapped position
 * becomes the highlighted category; nothing else is reloaded here.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击左侧商品分类：高亮所选分类
 */
class GoodsTypeItemClickListener implements AdapterView.OnItemClickListener {
    final UiShopGoodsActivity activity;

    GoodsTypeItemClickListener(UiShopGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.typeAdapter.setSelectedPosition(position);
    }
}
