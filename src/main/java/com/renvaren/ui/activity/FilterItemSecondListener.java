/*
 * Handles the second filter entry in the public-info dropdown. It marks the tapped text as
 * selected, reloads the list from the static policeInfos collection and closes the popup. It then
 * filters by the tapped text.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.TextView;

class FilterItemSecondListener implements View.OnClickListener {
    final UiPublicActivity activity;
    final View containerView;

    FilterItemSecondListener(UiPublicActivity activity, View containerView) {
        this.activity = activity;
        this.containerView = containerView;
    }

    @Override
    public void onClick(View view) {
        TextView tv = (TextView) view;
        activity.selectType(tv, containerView);
        activity.publicList.clear();
        activity.publicList.addAll(UiPublicActivity.policeInfos);
        activity.adapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
        activity.filterByType(tv.getText().toString());
    }
}
