/*
 * Closes the given dialog and then opens community selection with CLEAR_TOP, so a selection screen
 * already in the task is brought forward rather than stacked again.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DismissAndOpenCommunityListener implements View.OnClickListener {

    final UiMainActivity activity;
    final Dialog dialog;

    DismissAndOpenCommunityListener(final UiMainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, UiSelectCommunityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }
}
