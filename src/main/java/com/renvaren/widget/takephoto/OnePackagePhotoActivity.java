/*
 * Shows every photo of one album in a grid. The album and phone number arrive as intent extras and
 * go to the grid adapter. The back and confirm views get BackClickListener and
 * ConfirmClickListener.
 */
package com.renvaren.widget.takephoto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.PhotoGridAdapter;

/**
 * 一个相册中所有的照片
 */
public class OnePackagePhotoActivity extends Activity {
	/**
	 * Package-private so ConfirmClickListener can read and prune it when the user confirms.
	 */
	PhotoAibum album;
	private int phoneNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_package_photo);
		findViewById(R.id.layout_top_back).setOnClickListener(new BackClickListener(this));
		album = getIntent().getParcelableExtra("listphotos");
		// Falls back to 0 when the caller sent no "phonenum" extra.
		phoneNum = getIntent().getIntExtra("phonenum", 0);
		((GridView) findViewById(R.id.gv_photos)).setAdapter(new PhotoGridAdapter(this, album,phoneNum));
		findViewById(R.id.top_id_right).setOnClickListener(new ConfirmClickListener(this));
	}
}
