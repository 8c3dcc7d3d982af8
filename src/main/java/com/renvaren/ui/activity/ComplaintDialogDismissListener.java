/*
 * Dismisses the given popup dialog when clicked and does nothing else, the same as the close
 * listener for the complaint screen.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.widget.PopupDialog;

/**
 * 关闭对话框
 * 
 */
class ComplaintDialogDismissListener implements View.OnClickListener {
	final UiEstateComplaints complaints;
	final PopupDialog dialog;

	ComplaintDialogDismissListener(UiEstateComplaints complaints, PopupDialog dialog) {
		this.complaints = complaints;
		this.dialog = dialog;
	}
	
	@Override
	    public void onClick(View v) {
	        dialog.dismiss();
	    }
	
}
