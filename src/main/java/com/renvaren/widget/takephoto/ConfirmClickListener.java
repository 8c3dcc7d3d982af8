/*
 * Confirm handler for the single-album grid. It keeps only the selected photos and points each
 * kept one at the path of a scaled copy. It then returns the pruned album to the caller as
 * RESULT_OK and finishes.
 */
package com.renvaren.widget.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvaren.utils.LogUtil;
import com.renvaren.widget.PhotoUtils;

import java.util.Iterator;

class ConfirmClickListener implements View.OnClickListener {
	final OnePackagePhotoActivity activity;
	ConfirmClickListener(OnePackagePhotoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Iterator<PhotoItem> iterator = activity.album.getBitList().iterator();
		while (iterator.hasNext()) {
			PhotoItem item = iterator.next();
			if (item.isSelect()) {
				LogUtil.log(item.getPath() + "----");
				item.setPath(PhotoUtils.scaleImageFile(item.getPath(), 720.0F, 1280.0F).getAbsolutePath());
			} else
				iterator.remove();
		}
		Intent intent = new Intent();
		intent.putExtra("listphotos", activity.album);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
