/*
 * Click handler that sends a tap on the album list's top back view to the activity's
 * onBackPressed.
 */
package com.renvaren.widget.takephoto;

import android.view.View;

class PhotoListBackClickListener implements View.OnClickListener {
	final PhotoListActivity activity;
	PhotoListBackClickListener(PhotoListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
