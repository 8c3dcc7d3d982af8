/*
 * Closes the home fragment's community popup without applying any choice from it.
 */
package com.renvaren.ui.fragment;

import android.view.View;

class HomeDialogDismissListener implements android.view.View.OnClickListener {
    final HomeFragment fragment;

    public void onClick(View view) {
        fragment.communityPopup.dismiss();
    }

    HomeDialogDismissListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
