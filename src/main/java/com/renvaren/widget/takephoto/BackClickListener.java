/*
 * Click handler that treats a tap on the single-album screen's top back view as the system back
 * action through onBackPressed.
 */
package com.renvaren.widget.takephoto;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final OnePackagePhotoActivity activity;
	BackClickListener(OnePackagePhotoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
