/*
 * Toggles the collection screen between edit and done modes. It flips the refreshing flag, swaps
 * the right title text, then tells every non-null registered listener the new state.
 */
package com.renvaren.ui.activity;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {

    final UiMyColectionActivity activity;

    EditToggleClickListener(final UiMyColectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.refreshing) {
            activity.refreshing = false;
            activity.setRightText("编辑");
        } else {
            activity.refreshing = true;
            activity.setRightText("完成");
        }
        // Listeners run after the flip, so isRefreshing() already reports the new mode; null
        // entries in the list are skipped.
        for (UiMyColectionActivity.CollectionListener listener : activity.listeners) {
            if (listener != null) {
                listener.onRefreshChanged(activity.isRefreshing());
            }
        }
    }
}
