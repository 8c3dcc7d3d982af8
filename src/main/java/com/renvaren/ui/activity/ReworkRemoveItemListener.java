/*
 * Holds one photo's thumbnail view and file path. A click removes the view from photoContainer and
 * the path from photoPaths, so later submits leave that photo out.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 删除一张已添加的照片：去掉缩略图和它的路径
 */
class ReworkRemoveItemListener implements View.OnClickListener {
	final UiEstateRework rework;
	final View itemView;
	final String path;

	ReworkRemoveItemListener(UiEstateRework rework, View itemView, String path) {
		this.rework = rework;
		this.itemView = itemView;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		rework.photoContainer.removeView(itemView);
		rework.photoPaths.remove(path);
	}
}
