package com.renvaren.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvaren.bean.ProductInfoVo;
import com.renvaren.ui.activity.UiProductDetail;

/**
 * Opens product detail for a tapped row of the find list.
 */
class FindProductItemClickListener implements AdapterView.OnItemClickListener {
    final FindFragment fragment;

    @Override
    public void onItemClick(AdapterView av, View view, int i, long l) {
        // Position 0 is skipped; other positions map to list index i - 2, so position 2 is item 0.
        if (i != 0) {
            Intent intent = new Intent(fragment.getActivity(), UiProductDetail.class);
            intent.putExtra("productid", ((ProductInfoVo) fragment.productList.getItem(i - 2)).getProductId());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.startActivity(intent);
        }
    }

    FindProductItemClickListener(FindFragment findfragment) {
        super();
        fragment = findfragment;
    }
}
