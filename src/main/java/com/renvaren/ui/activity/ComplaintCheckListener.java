/*
 * Tracks the public or private choice of a complaint form: the open button shows the info layout
 * and sets complaintType to 1, the other hides it and sets 0.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import cn.com.firstcare.ihome.R;

/**
 * 是否公开投诉选择
 * 
 */
class ComplaintCheckListener implements RadioGroup.OnCheckedChangeListener {
	final UiEstateComplaints complaints;
	
	ComplaintCheckListener(UiEstateComplaints complaints) {
		this.complaints = complaints;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.rb_open:
            complaints.infoLayout.setVisibility(View.VISIBLE);
            complaints.complaintType = 1;
            break;
        case R.id.not_open:
            complaints.complaintType = 0;
            complaints.infoLayout.setVisibility(View.GONE);
            break;
        // Any other id leaves both the layout and complaintType as they were.
        default:
            break;
        }
	}
	
}
