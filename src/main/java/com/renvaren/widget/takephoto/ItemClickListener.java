/*
 * Opens the tapped album in OnePackagePhotoActivity, passing the album parcel and phone number
 * along, and waits for its result under request code 10080, which
 * PhotoListActivity.onActivityResult receives.
 */
package com.renvaren.widget.takephoto;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoListActivity activity;

	ItemClickListener(PhotoListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, OnePackagePhotoActivity.class);
		// The position indexes photoAlbums directly, so the adapter must show that same list in
		// the same order.
		PhotoAibum album = activity.photoAlbums.get(position);
		intent.putExtra("listphotos", album);
		intent.putExtra("phonenum", activity.phoneNum);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivityForResult(intent, 10080);
	}
}
