/*
 * Holds one album from the media library and moves it between components as a Parcelable.
 * writeToParcel and readFromParcel must keep the same field order: name, count, cover id, then the
 * item count followed by id, path and a 0/1 flag for each photo.
 */
package com.renvaren.widget.takephoto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册（媒体库中的一个文件夹）：名称、照片数、封面照片 id 和照片列表
 */
public class PhotoAibum implements Parcelable {
	public static final Parcelable.Creator CREATOR = new AlbumCreator();

	private String name;
	/**
	 * The photo count is kept as text.
	 */
	private String count;
	private int bitmap;
	/**
	 * The list is created with the album and handed out live by getBitList, so callers fill it in
	 * place.
	 */
	private List<PhotoItem> bitList = new ArrayList<PhotoItem>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * 封面照片的媒体库 id
	 */
	public int getBitmap() {
		return bitmap;
	}

	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}

	public List<PhotoItem> getBitList() {
		return bitList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(count);
		dest.writeInt(bitmap);
		// The size comes before the items, so the reader knows how many triples follow.
		dest.writeInt(bitList.size());
		for (PhotoItem item : bitList) {
			dest.writeInt(item.getPhotoID());
			dest.writeString(item.getPath());
			// The selection flag is written as 1 or 0, and 1 is read back as true.
			dest.writeInt(item.isSelect() ? 1 : 0);
		}
	}

	/**
	 * 按 writeToParcel 的顺序从 source 读回相册的内容
	 */
	static void readFromParcel(Parcel source, PhotoAibum album) {
		album.name = source.readString();
		album.count = source.readString();
		album.bitmap = source.readInt();
		int size = source.readInt();
		for (int i = 0; i < size; i++) {
			// Java evaluates arguments from left to right, so the id is read before the path, as
			// they were written.
			PhotoItem item = new PhotoItem(source.readInt(), source.readString());
			item.setSelect(source.readInt() == 1);
			// The items are appended to the album's existing list.
			album.bitList.add(item);
		}
	}
}
