/*
 * Rebuilds PhotoAibum objects from a parcel for the platform's Parcelable machinery: the untyped
 * creator methods hand off to typed helpers, and PhotoAibum.readFromParcel fills in the fields.
 */
package com.renvaren.widget.takephoto;

import android.os.Parcel;
import android.os.Parcelable;

final class AlbumCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createAlbum(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newAlbumArray(size);
	}

	public PhotoAibum createAlbum(Parcel source) {
		PhotoAibum album = new PhotoAibum();
		// The album's fields are filled from the parcel through PhotoAibum.readFromParcel.
		PhotoAibum.readFromParcel(source, album);
		return album;
	}

	public PhotoAibum[] newAlbumArray(int size) {
		return new PhotoAibum[size];
	}
}
