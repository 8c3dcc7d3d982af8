/*
 * When the address wheel stops, shows the house at the chosen index and records its houseId for
 * the order.
 */
package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;

/**
 * 地址滚轮：显示所选房屋，记下它的房屋 id
 */
class ReworkHouseSelectListener implements TosGallery.OnEndFlingListener {
	final UiEstateRework rework;

	ReworkHouseSelectListener(UiEstateRework rework) {
		this.rework = rework;
	}

	@Override
	public void onEndFling(TosGallery gallery) {
		rework.houseIndex = gallery.getSelectedItemPosition();
		// houseNames and houses share the same index. A null or empty name list skips the update,
		// leaving addressText and houseId unchanged.
		if (rework.houseNames != null && rework.houseNames.size() > 0) {
			rework.selectedHouseName = rework.houseNames.get(rework.houseIndex);
			rework.addressText.setText(rework.selectedHouseName);
			rework.houseId = rework.houses.get(rework.houseIndex).getHouseId();
		}
	}
}
