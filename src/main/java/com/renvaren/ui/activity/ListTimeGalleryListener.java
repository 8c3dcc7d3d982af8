/*
 * Updates the booking time list when the day wheel stops. Index 0 rebuilds the options through
 * filterTimes, and any other day restores the full list_time array.
 */
package com.renvaren.ui.activity;

import java.util.Arrays;

import cn.com.firstcare.ihome.R;

import com.lee.wheel.widget.TosGallery;

class ListTimeGalleryListener implements TosGallery.OnEndFlingListener {

    final UiMyEstate estate;

    ListTimeGalleryListener(final UiMyEstate estate) {
        this.estate = estate;
    }

    @Override
    public void onEndFling(TosGallery gallery) {
        estate.dayIndex = gallery.getSelectedItemPosition();
        estate.selectedDate = estate.dateOptions.get(estate.dayIndex);
        // Day 0 gets times passed through filterTimes rather than the full array, and the list is
        // cleared first.
        if (estate.dayIndex == 0) {
            estate.timeOptions.clear();
            estate.filterTimes(estate.timeOptions);
            estate.timeAdapter.notifyDataSetChanged();

        } else {
            final String[] workTime = estate.getResources().getStringArray(R.array.list_time);
            // Only sizes are compared. For example, after day 0 cut a list of 8 down to 3,
            // choosing day 1 refills all 8, while a list already at 8 is left alone.
            if (estate.timeOptions.size() != workTime.length) {
                estate.timeOptions.clear();
                estate.timeOptions.addAll(Arrays.asList(workTime));
                estate.timeAdapter.notifyDataSetChanged();
            }
        }
    }
}
