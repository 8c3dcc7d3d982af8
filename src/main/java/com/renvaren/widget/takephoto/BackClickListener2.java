package com.renvaren.widget.takephoto;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final PhotoListActivity activity;
	BackClickListener2(PhotoListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// This behaves as the system back key and leaves the album list without setting a result.
		activity.onBackPressed();
	}
}
