package com.renvaren.ui.activity;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.renvaren.common.AppPreferences;
import com.renvaren.utils.CustomToast;

/**
 * 添加未选功能：把该项移到已选功能末尾，按钮改为“删除”；连同授权功能最多 7 个 (见 AppPreferences.trimCustoms)
 */
class AddFunctionListener implements View.OnClickListener {
    final UiCustomFunctionActivity activity;

    AddFunctionListener(UiCustomFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 找到按钮所在的整项
        View item = v;
        ViewParent parent = item.getParent();
        while (parent instanceof View && parent != activity.unselectedLayout) {
            item = (View) parent;
            parent = item.getParent();
        }
        if (parent != activity.unselectedLayout) {
            return;
        }
        int authCount = AppPreferences.getInstance().getAuthCustoms().size();
        if (activity.selectedLayout.getChildCount() + authCount >= 7) {
            CustomToast.showText("最多只能添加" + (7 - authCount) + "个功能");
            return;
        }
        activity.unselectedLayout.removeView(item);
        ((TextView) v).setText("删除");
        v.setOnClickListener(activity.deleteListener);
        activity.selectedLayout.addView(item);
    }
}
