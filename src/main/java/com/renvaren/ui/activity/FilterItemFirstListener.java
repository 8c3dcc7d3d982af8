/*
 * Handles the first filter entry in the public-info dropdown. It marks the tapped text as
 * selected, reloads the list from the static allPublicInfo collection and closes the popup. It
 * then filters by the tapped text.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.TextView;

class FilterItemFirstListener implements View.OnClickListener {
    final UiPublicActivity activity;
    final View containerView;

    FilterItemFirstListener(UiPublicActivity activity, View containerView) {
        this.activity = activity;
        this.containerView = containerView;
    }

    @Override
    public void onClick(View view) {
        TextView tv = (TextView) view;
        activity.selectType(tv, containerView);
        activity.publicList.clear();
        activity.publicList.addAll(UiPublicActivity.allPublicInfo);
        activity.adapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
        activity.filterByType(tv.getText().toString());
    }
}
