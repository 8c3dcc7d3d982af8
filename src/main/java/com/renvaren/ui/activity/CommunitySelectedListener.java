/*
 * Records the community wheel's position once a fling stops; the pick is applied only later, when
 * the confirm listener reads communityIndex.
 */
package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;

class CommunitySelectedListener implements TosGallery.OnEndFlingListener {
    final UiSelectCommunityActivity activity;

    CommunitySelectedListener(UiSelectCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEndFling(TosGallery tosGallery) {
        activity.communityIndex = tosGallery.getSelectedItemPosition();
    }
}
