/*
 * Records the chosen time slot when the time wheel stops; with no slots it shows a toast prompting
 * a booking for tomorrow instead of reading the list.
 */
package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;
import com.renvaren.utils.CustomToast;

class TimeGalleryListener implements TosGallery.OnEndFlingListener {

    final UiMyEstate estate;

    TimeGalleryListener(final UiMyEstate estate) {
        this.estate = estate;
    }

    @Override
    public void onEndFling(TosGallery gallery) {
        estate.timeIndex = gallery.getSelectedItemPosition();
        // With no slots, timeIndex is still updated but selectedTime keeps its previous value.
        if (estate.timeOptions == null || estate.timeOptions.size() == 0) {
            CustomToast.showText("请预定明天的时间");
        } else {
            estate.selectedTime = estate.timeOptions.get(estate.timeIndex);
        }
    }
}
