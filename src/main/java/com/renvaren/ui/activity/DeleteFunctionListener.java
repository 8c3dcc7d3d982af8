package com.renvaren.ui.activity;

import android.view.View;
import android.view.ViewParent;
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
        // 找到按钮所在的整项
        View item = v;
        ViewParent parent = item.getParent();
        while (parent instanceof View && parent != activity.selectedLayout) {
            item = (View) parent;
            parent = item.getParent();
        }
        if (parent != activity.selectedLayout) {
            return;
        }
        activity.selectedLayout.removeView(item);
        ((TextView) v).setText("添加");
        v.setOnClickListener(activity.addListener);
        activity.unselectedLayout.addView(item);
    }
}
