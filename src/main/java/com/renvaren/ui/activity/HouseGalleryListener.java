package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;
import com.renvaren.bean.HouseInfo;

/**
 * Mirrors the house wheel selection into the address text and the selected houseId.
 */
class HouseGalleryListener implements TosGallery.OnSelectionChangeListener {

    final UiMyEstate estate;

    HouseGalleryListener(final UiMyEstate estate) {
        this.estate = estate;
    }

    @Override
    public void onSelectionChanged(TosGallery gallery) {
        estate.pendingTimestamp = gallery.getSelectedItemPosition();
        if (estate.houseNames != null && estate.houseNames.size() > 0) {
            // houseNames and houseList must stay in the same order and length, since one index is
            // used for both.
            estate.pendingAddress = estate.houseNames.get(estate.pendingTimestamp);
            estate.addressView.setText(estate.pendingAddress);
            estate.houseId = ((HouseInfo) estate.houseList.get(estate.pendingTimestamp)).getHouseId();
        }
    }
}
