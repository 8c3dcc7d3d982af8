package com.renvaren.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.widget.takephoto.PhotoAibum;

import java.util.List;

/**
 * Lists photo albums in a grid. Each cell shows a micro thumbnail and the album's name followed by
 * its count in parentheses. Cells reuse their cached views, while the thumbnail and label are set
 * again on every bind.
 */
public class PhotoAlbumAdapter extends BaseAdapter{
	
	List<PhotoAibum> albums;
	Context context;
	
	public PhotoAlbumAdapter(Context context,List<PhotoAibum> list){
		this.context = context;
		this.albums = list;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int i) {
		return albums.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.item_gridview_photo, null);
		}
		
		AlbumViewHolder holder = (AlbumViewHolder) convertView.getTag();
		if (holder==null) {
			holder = new AlbumViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.nameText = (TextView) convertView.findViewById(R.id.photoalbum_item_name);
			convertView.setTag(holder);
		}
		
		// The album's getBitmap() value is passed as the image id whose MediaStore micro thumbnail
		// is fetched through the content resolver on every bind.
		Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
				albums.get(position).getBitmap(),
				MediaStore.Images.Thumbnails.MICRO_KIND, null);
		
		holder.imageView.setImageBitmap(bitmap);
		// For example, an album named Camera with a count of 12 shows "Camera ( 12 )".
		holder.nameText.setText(albums.get(position).getName()+" ( "+albums.get(position).getCount()+" )");
		
		return convertView;
	}
	
	class AlbumViewHolder{
		ImageView  imageView;
		TextView nameText;
	}

}
