/*
 * Applies the community picked in the home fragment's popup, using the fragment's
 * selectedCommunityIndex to choose from the shared community list.
 */
package com.renvaren.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.CommunityVo;
import com.renvaren.common.AppPreferences;
import com.renvaren.ui.activity.UiMainActivity;
import com.renvaren.utils.CommonUtils;

/**
 * Confirms the community choice: logged-in users go through switchCommunity, others switch locally
 * and restart the main activity.
 */
class HomeCommunityConfirmListener implements android.view.View.OnClickListener {
    final HomeFragment fragment;
    final BeanList communityList;

    public void onClick(View view) {
        // The popup closes first in both branches.
        fragment.communityPopup.dismiss();
        if (AppPreferences.getInstance().isLoggedIn())
            fragment.switchCommunity((CommunityVo) communityList.getItem(fragment.selectedCommunityIndex));
        else {
            // The old community's push tag is removed before the selection changes, because the
            // same getter returns the new community afterwards; the new tag is added right after
            // saving it.
            CommonUtils.removePushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
            AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(communityList.getItem(fragment.selectedCommunityIndex)));
            CommonUtils.addPushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
            // NEW_TASK with CLEAR_TASK drops the current task so the main screen starts fresh, and
            // finish() closes the current activity.
            fragment.startActivity(new Intent(fragment.getActivity(), UiMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            fragment.getActivity().finish();
        }
    }

    HomeCommunityConfirmListener(HomeFragment fragment, BeanList communityList) {
        super();
        this.fragment = fragment;
        this.communityList = communityList;
    }
}
