package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;

/**
 * Mirrors the house wheel selection into the address text and the selected houseId.
 */
class HouseGalleryListener implements TosGallery.b {

    final UiMyEstate estate;

    HouseGalleryListener(final UiMyEstate estate) {
        this.estate = estate;
    }

    @Override
    public void a(TosGallery gallery) {
        estate.addressIndex = gallery.getSelectedItemPosition();
        if (estate.list != null && estate.list.size() > 0) {
            // houseNames and houseList must stay in the same order and length, since one index is
            // used for both.
            estate.ao = estate.list.get(estate.addressIndex);
            estate.tv_address.setText(estate.ao);
            estate.houseId = estate.houseList.get(estate.addressIndex).getHouseId();
        }
    }
}
