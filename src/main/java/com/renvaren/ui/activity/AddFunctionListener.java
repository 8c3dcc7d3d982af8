/*
 * Click handler for a row's Add button. It moves the row from the unselected list to the selected
 * list and turns the button into Delete, wired to the activity's deleteListener.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.renvaren.common.AppPreferences;
import com.renvaren.utils.CustomToast;

/**
 * 添加未选功能：把该项移到已选功能末尾，按钮改为“删除”；连同授权功能最多 AppPreferences.MAX_CUSTOMS 个
 */
class AddFunctionListener implements View.OnClickListener {
    final UiCustomFunctionActivity activity;

    AddFunctionListener(UiCustomFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View item = activity.itemOf(v, activity.unselectedLayout);
        if (item == null) {
            return;
        }
        int authCount = AppPreferences.getInstance().getAuthCustoms().size();
        // Authorized functions count toward the limit. For example, with a limit of 8 and 2
        // authorized functions, adding stops at 6 selected and the toast says 6.
        if (activity.selectedLayout.getChildCount() + authCount >= AppPreferences.MAX_CUSTOMS) {
            CustomToast.showText("最多只能添加" + (AppPreferences.MAX_CUSTOMS - authCount) + "个功能");
            return;
        }
        activity.unselectedLayout.removeView(item);
        ((TextView) v).setText("删除");
        v.setOnClickListener(activity.deleteListener);
        activity.selectedLayout.addView(item);
    }
}
