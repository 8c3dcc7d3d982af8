/*
 * Shows one album's photos as a grid of micro thumbnails, each cell with a check box and an
 * overlay image. selectedCount starts at the number passed in and is shared with
 * PhotoCheckListener, which updates it and each PhotoItem's flag as boxes are toggled. Every bind
 * rebuilds a cell's check state and overlay from its item, so the selection follows the data
 * rather than the recycled view.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.widget.takephoto.PhotoAibum;
import com.renvaren.widget.takephoto.PhotoItem;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter{

    Context context;
    List<PhotoItem> items;
    /**
     * PhotoCheckListener reads and writes this field and refuses a new check once it reaches
     * three.
     */
    int selectedCount;

    public PhotoGridAdapter(Context context, PhotoAibum photoAlbum, int selectedCount) {
        this.context = context;
        this.items = photoAlbum.getBitList();
        this.selectedCount = selectedCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gridview_onephoto, null);
        }

        PhotoViewHolder holder = (PhotoViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new PhotoViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.nameText = (TextView) convertView.findViewById(R.id.photoalbum_item_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_check_box);
            holder.backImage = (ImageView) convertView.findViewById(R.id.back_photo);
            convertView.setTag(holder);
        }


        // The PhotoItem's photo id selects the MediaStore micro thumbnail, which is fetched on
        // every bind.
        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
                items.get(position).getPhotoID(),
                MediaStore.Images.Thumbnails.MICRO_KIND, null);

        holder.imageView.setImageBitmap(bitmap);
        // The listener finds the overlay to show or hide through this tag.
        holder.checkBox.setTag(holder.backImage);
        // A recycled row shows this photo's selection; the old listener is taken off first so
        // that setting the box changes neither the count nor the row's former photo.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(items.get(position).isSelect());
        // The overlay is set directly here because no listener is attached while the box is being
        // set.
        holder.backImage.setVisibility(items.get(position).isSelect() ? View.VISIBLE : View.GONE);
        // A new listener on each bind carries this row's position, so a toggle updates the item
        // now shown rather than the one the recycled row held before.
        holder.checkBox.setOnCheckedChangeListener(new PhotoCheckListener(this, position));
        return convertView;
    }

    class PhotoViewHolder {
        ImageView imageView;
        TextView nameText;
        CheckBox checkBox;
        ImageView backImage;
    }
}
