/*
 * Lists the device's image albums. In onCreate, loadAlbums queries the external media store once
 * and groups the rows by bucket id into PhotoAibum objects for the grid. Tapping an album opens
 * OnePackagePhotoActivity. When that screen returns RESULT_OK, this activity forwards the album as
 * its own result and finishes, so its caller gets the selection in one step. The phone number
 * extra is passed through unchanged.
 */
package com.renvaren.widget.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.GridView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.PhotoAlbumAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 拍照相册
 */
public class PhotoListActivity extends Activity {
	
	/** 媒体库查询参数 */
    private static final String[] PROJECTION = new String[] {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
	private GridView gridView;
	private PhotoAlbumAdapter adapter;
	private List<PhotoAibum> albums;
	/**
	 * Package-private so ItemClickListener can pick the tapped album by position; it is the same
	 * list the adapter shows.
	 */
	ArrayList<PhotoAibum> photoAlbums;
	int phoneNum;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_list);
		findViewById(R.id.layout_top_back).setOnClickListener(new PhotoListBackClickListener(this));
		phoneNum = getIntent().getIntExtra("phonenum", 0);
		gridView = (GridView) findViewById(R.id.gv_photos);
		photoAlbums = loadAlbums();
		adapter=new PhotoAlbumAdapter(this, photoAlbums);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked: any RESULT_OK is taken as an album selection, while any
		// other result leaves this list open.
		if (resultCode == RESULT_OK) {
			PhotoAibum album = data.getParcelableExtra("listphotos");
			Intent intent = new Intent();
			intent.putExtra("listphotos", album);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Builds one album per bucket. The first row seen for a BUCKET_ID creates the album and gives
	 * its name and cover id. Each later row in that bucket bumps the count and appends its photo.
	 */
	private ArrayList<PhotoAibum> loadAlbums() {
		ArrayList<PhotoAibum> list = new ArrayList<>();
		Map<String, PhotoAibum> map = new HashMap<>();
		// A null cursor would throw on moveToNext; there is no check for one.
		Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION);
        while (cursor.moveToNext()) {
            // Indexes follow PROJECTION: 1 is DATA, 3 is _ID, 4 is BUCKET_ID and 5 is
            // BUCKET_DISPLAY_NAME; indexes 0 and 2 are not read.
            String path = cursor.getString(1);
            String id = cursor.getString(3);
            String dirId = cursor.getString(4);
            String dir = cursor.getString(5);
            Log.e("--photosinfo--","id==="+id+"=="
        			+ "dir_id=="+dirId+"=="
        			+ "dir=="+dir+"=="
        			+ "path="+path);
            if (map.containsKey(dirId)) {
                PhotoAibum album = map.get(dirId);
                // The count is kept as a string, so it is parsed, incremented and stored back; for
                // example "3" becomes "4".
                int count = Integer.parseInt(album.getCount()) + 1;
                album.setCount(String.valueOf(count));
                album.getBitList().add(new PhotoItem(Integer.valueOf(id),path));
            } else {
                PhotoAibum album = new PhotoAibum();
                album.setName(dir);
                album.setBitmap(Integer.parseInt(id));
                album.setCount(String.valueOf(1));
                album.getBitList().add(new PhotoItem(Integer.valueOf(id),path));
                map.put(dirId, album);
            }
        }
        cursor.close();
        // HashMap iteration order is unspecified, so the albums do not follow the query's row
        // order.
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            list.add(map.get(iterator.next()));
        }
		return list;
	}
	
}
