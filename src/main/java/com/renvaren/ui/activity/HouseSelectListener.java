/*
 * When the house wheel stops, copies the selected house's name into the address text and its id
 * into the complaint screen's houseId.
 */
package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;

/**
 * 房屋选择事件
 * 
 */
class HouseSelectListener implements TosGallery.OnEndFlingListener {
	final UiEstateComplaints complaints;
	
	HouseSelectListener(UiEstateComplaints complaints) {
		this.complaints = complaints;
	}
	
	@Override
	public void onEndFling(TosGallery gallery) {
		
		int position = gallery.getSelectedItemPosition();
		// With no houses loaded, the wheel position is ignored.
		if (complaints.houseList != null && complaints.houseList.size() > 0) {
			complaints.addressText.setText(complaints.houseList.get(position).getHouseName());
			complaints.houseId = complaints.houseList.get(position).getHouseId() ;
		}
	}
}
