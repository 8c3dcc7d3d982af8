/*
 * Closes the photo menu popup when a touch is released above its pop_layout content, by comparing
 * the touch's y with that layout's top.
 */
package com.renvaren.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.com.firstcare.ihome.R;

/**
 * 点击取消对话框操作
 * 
 */
class PopupTouchDismissListener implements View.OnTouchListener {
	final UiEstateComplaints complaints;
	
	PopupTouchDismissListener(UiEstateComplaints complaints) {
		this.complaints = complaints;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		int top = complaints.photoMenuView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(y < top){
            	complaints.photoPopupWindow.dismiss();
            }
        }
        // Returning true consumes every touch on this view, inside or outside the menu.
        return true;
	}
	
}
