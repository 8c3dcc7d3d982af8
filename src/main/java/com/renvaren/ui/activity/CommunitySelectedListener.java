package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;

class CommunitySelectedListener implements TosGallery.b {
    final UiSelectCommunityActivity activity;

    CommunitySelectedListener(UiSelectCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TosGallery tosGallery) {
        activity.communityIndex = tosGallery.getSelectedItemPosition();
    }
}
