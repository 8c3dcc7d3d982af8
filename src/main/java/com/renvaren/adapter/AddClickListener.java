/*
 * Click handler that GoodsAdapter attaches to each row's add button, keeping a reference to that
 * adapter.
 */
package com.renvaren.adapter;

import android.view.View;

class AddClickListener implements View.OnClickListener {

    final GoodsAdapter adapter;

    AddClickListener(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {


    }
}
