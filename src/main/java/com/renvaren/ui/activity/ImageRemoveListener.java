/*
 * Removes one attached photo: its row view leaves photoContainer and its key leaves photoPaths,
 * keeping the shown photos and the stored paths in step.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 删除图片
 * 
 */
class ImageRemoveListener implements View.OnClickListener {
	final UiEstateComplaints complaints;
	final View itemView;
	final String key;
	
	
	ImageRemoveListener(UiEstateComplaints complaints, View itemView, String key) {
		this.complaints = complaints;
		this.itemView = itemView;
		this.key = key;
	}
	
	
	@Override
	public void onClick(View view) {
		complaints.photoContainer.removeView(itemView);
		complaints.photoPaths.remove(key);
	}
	
}
