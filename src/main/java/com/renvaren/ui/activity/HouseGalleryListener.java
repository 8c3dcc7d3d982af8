/*
 * When the house wheel stops, records its position and, if any house names exist, shows that
 * address and keeps the matching house id.
 */
package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;

class HouseGalleryListener implements TosGallery.OnEndFlingListener {

    final UiMyEstate estate;

    HouseGalleryListener(final UiMyEstate estate) {
        this.estate = estate;
    }

    @Override
    public void onEndFling(TosGallery gallery) {
        estate.addressIndex = gallery.getSelectedItemPosition();
        // One index reads both houseNames and houseList, so the two lists must share order and
        // length.
        if (estate.houseNames != null && estate.houseNames.size() > 0) {
            estate.selectedAddress = estate.houseNames.get(estate.addressIndex);
            estate.addressText.setText(estate.selectedAddress);
            estate.houseId = estate.houseList.get(estate.addressIndex).getHouseId();
        }
    }
}
