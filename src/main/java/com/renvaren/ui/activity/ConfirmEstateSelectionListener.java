/*
 * Confirms the booking time on the estate screen: it fills in any missing choice, writes date and
 * time into the label and closes the dialog.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.widget.PopupDialog;

class ConfirmEstateSelectionListener implements View.OnClickListener {

    final UiMyEstate estate;
    final PopupDialog dialog;

    ConfirmEstateSelectionListener(final UiMyEstate estate, final PopupDialog dialog) {
        this.estate = estate;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        // An empty selection falls back to the first option. For example, with no date chosen the
        // label shows dateOptions.get(0) followed directly by the time, with no separator.
        estate.selectedDate = estate.selectedDate.equals("") ? estate.dateOptions.get(0) : estate.selectedDate;
        estate.selectedTime = estate.selectedTime.equals("") ? estate.timeOptions.get(0) : estate.selectedTime;
        estate.timeText.setText(estate.selectedDate + estate.selectedTime);
        dialog.dismiss();
    }
}
