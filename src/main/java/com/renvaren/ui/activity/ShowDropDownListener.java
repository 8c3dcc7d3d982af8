/*
 * Shows the public-info filter popup anchored below the tapped view; the filter entry listeners
 * dismiss it after a choice.
 */
package com.renvaren.ui.activity;

import android.view.View;

class ShowDropDownListener implements View.OnClickListener {
    final UiPublicActivity activity;

    ShowDropDownListener(UiPublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.showAsDropDown(view);
    }
}
