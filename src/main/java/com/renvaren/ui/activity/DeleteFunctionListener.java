/*
 * Click handler for a row's Delete button. It moves the row back to the unselected list and
 * rewires the button to addListener.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 删除已选功能：把该项移到未选功能里，按钮改为“添加”
 */
class DeleteFunctionListener implements View.OnClickListener {
    final UiCustomFunctionActivity activity;

    DeleteFunctionListener(UiCustomFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View item = activity.itemOf(v, activity.selectedLayout);
        if (item == null) {
            return;
        }
        // No limit is checked here, unlike when adding.
        activity.selectedLayout.removeView(item);
        ((TextView) v).setText("添加");
        v.setOnClickListener(activity.addListener);
        activity.unselectedLayout.addView(item);
    }
}
