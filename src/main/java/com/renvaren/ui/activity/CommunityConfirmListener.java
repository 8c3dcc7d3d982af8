/*
 * Applies the community picked on the wheel popup: it closes the popup, stores the community at
 * the current communityIndex and shows it. The house search reruns only when the trimmed key has
 * at least four characters, and the old results are cleared first.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.CommunityVo;

class CommunityConfirmListener implements View.OnClickListener {
    final UiSelectCommunityActivity activity;
    final BeanList communityList;

    CommunityConfirmListener(UiSelectCommunityActivity activity, BeanList communityList) {

        this.activity = activity;
        this.communityList = communityList;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.community = (CommunityVo) communityList.getItem(activity.communityIndex);
        activity.showCommunity();
        String key = activity.keyInput.getText().toString().trim();
        if (key.length() >= 4) {
            activity.houseList.clear();
            activity.houseAdapter.notifyDataSetChanged();
            activity.searchHouses();
        }
    }
}
