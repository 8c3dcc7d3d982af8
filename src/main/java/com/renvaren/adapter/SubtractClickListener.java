/*
 * Click handler that GoodsAdapter attaches to each row's subtract button, keeping a reference to
 * that adapter for its onClick.
 */
package com.renvaren.adapter;

import android.view.View;

class SubtractClickListener implements View.OnClickListener {

    final GoodsAdapter adapter;

    SubtractClickListener(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
