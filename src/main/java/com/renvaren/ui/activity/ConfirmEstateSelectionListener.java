package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.widget.PopupDialog;

/**
 * Confirms the chosen date and time; an empty choice falls back to the first option.
 */
class ConfirmEstateSelectionListener implements View.OnClickListener {

    final UiMyEstate estate;
    final PopupDialog dialog;

    ConfirmEstateSelectionListener(final UiMyEstate estate, final PopupDialog dialog) {
        this.estate = estate;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        // Throws if selectedDate is null; an empty dateOptions list makes get(0) throw.
        estate.si = estate.si.equals("") ? estate.timeDay.get(0) : estate.si;
        estate.ci = estate.ci.equals("") ? estate.timeDayMain.get(0) : estate.ci;
        // The two parts are joined without a separator.
        estate.tv_time.setText(estate.si + estate.ci);
        dialog.dismiss();
    }
}
