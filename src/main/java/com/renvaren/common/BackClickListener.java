/*
 * Calls the held activity's onBackPressed on every click, as if back were pressed.
 */
package com.renvaren.common;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
