/*
 * Handles a click on a home entry whose view tag holds a CustomInfo. Entries that need a login or
 * a bound home first ask the hosting BaseActivity for that step. Otherwise type 0 opens the action
 * as a web page, and type 1 treats the action as an activity class name.
 */
package com.renvaren.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.renvaren.bean.CustomInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.ui.activity.UiWebViewActivity;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;

class HomeEntryClickListener implements android.view.View.OnClickListener {
    final HomeFragment fragment;

    public void onClick(View view) {
        CustomInfo info = (CustomInfo) view.getTag();
        boolean needLogin = info.isNeedLogin();
        // Login is checked before home binding, so a logged-out user on a login-only entry goes to
        // login first; the bound-home check uses the house phone saved for the fragment's current
        // community.
        if (!AppPreferences.getInstance().isLoggedIn() & needLogin) {
            ((BaseActivity) fragment.getActivity()).requestLogin();
        } else if (info.isNeedBindHome() & StringUtils.isBlank(AppPreferences.getInstance().getHousePhone(fragment.community.getId()))) {
            ((BaseActivity) fragment.getActivity()).requestBindHome();
        } else {
            // Types other than 0 and 1 match no case and do nothing.
            switch (info.getType()) {
                case 0:
                    // The entry name becomes the page title and its action the URL.
                    Intent intent = new Intent(fragment.getActivity(), UiWebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", info.getName());
                    intent.putExtra("url", info.getAction());
                    fragment.startActivity(intent);
                    break;

                case 1:
                    // the action holds the name of the activity class to open
                    String className = info.getAction();
                    if (!StringUtils.isBlank(className))
                        try {
                            // Class.forName resolves the name at run time; an unknown name is
                            // caught and shows the same fixed toast as a blank action.
                            Intent activityIntent = new Intent(fragment.getActivity(), Class.forName(className));
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            fragment.startActivity(activityIntent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            CustomToast.showText("\u6B63\u5728\u5EFA\u8BBE\u4E2D\uFF0C\u656C\u8BF7\u671F\u5F85");
                        }
                    else
                        CustomToast.showText("\u6B63\u5728\u5EFA\u8BBE\u4E2D\uFF0C\u656C\u8BF7\u671F\u5F85");
                    break;
            }
        }
    }

    HomeEntryClickListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
