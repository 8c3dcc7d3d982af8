/*
 * Closes the community-selection popup on tap without applying the wheel's current choice, unlike
 * the confirm listener.
 */
package com.renvaren.ui.activity;

import android.view.View;

class DismissWindowListener implements View.OnClickListener {
    final UiSelectCommunityActivity activity;

    DismissWindowListener(UiSelectCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
