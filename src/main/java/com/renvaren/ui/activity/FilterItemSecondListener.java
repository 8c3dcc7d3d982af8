package com.renvaren.ui.activity;

import android.view.View;
import android.widget.TextView;

class FilterItemSecondListener implements View.OnClickListener {
    final UiPublicActivity activity;
    final View view;

    FilterItemSecondListener(UiPublicActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view1) {
        TextView tv = (TextView) view1;
        activity.selectType(tv, view);
        activity.publicList.clear();
        activity.publicList.addAll(UiPublicActivity.policeInfos);
        activity.adapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
        activity.filterByType(tv.getText().toString());
    }
}
