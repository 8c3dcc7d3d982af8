/*
 * Holds one photo: its media id, which is fixed when the item is made, its path, and a selection
 * flag that starts false.
 */
package com.renvaren.widget.takephoto;

/**
 * 相册中的一张照片：媒体库 id、文件路径、是否选中
 */
public class PhotoItem {
	private int photoID;
	private String path;
	private boolean select;

	public PhotoItem(int photoID, String path) {
		this.photoID = photoID;
		this.path = path;
	}

	public int getPhotoID() {
		return photoID;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
