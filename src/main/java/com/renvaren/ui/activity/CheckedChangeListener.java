/*
 * Re-evaluates the registration screen's next button each time the watched checkbox is toggled;
 * the new checked value is not passed along.
 */
package com.renvaren.ui.activity;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UiRegisterActivity activity;

    CheckedChangeListener(UiRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.updateNextButton();
    }
}
