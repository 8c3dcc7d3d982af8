/*
 * Opens the product detail screen for the tapped row of the find fragment's product list, passing
 * that product's id as the "productid" extra.
 */
package com.renvaren.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvaren.ui.activity.UiProductDetail;

class FindProductItemClickListener implements AdapterView.OnItemClickListener {
    final FindFragment fragment;

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is skipped; other positions map to list index position - 2, so position 2 is item 0.
        if (position != 0) {
            Intent intent = new Intent(fragment.getActivity(), UiProductDetail.class);
            intent.putExtra("productid", fragment.productList.getItem(position - 2).getProductId());
            // SINGLE_TOP reuses a detail activity already at the top of the stack instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.startActivity(intent);
        }
    }

    FindProductItemClickListener(FindFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
