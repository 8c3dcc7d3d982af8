/*
 * Recreates LocationInfo objects from a Parcel and provides LocationInfo arrays, as Android's
 * Parcelable.Creator contract requires.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	LocationInfo工厂类, 用于创建LocationInfo, LocationInfo数组
 */
final class LocationInfoCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel source) {
		return createLocationInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newLocationInfoArray(size);
	}

	public LocationInfo createLocationInfo(Parcel in) {
		// An empty instance is filled by readFields, which consumes one Parcel value per
		// non-static field, sorted by name.
		LocationInfo obj = new LocationInfo();
		ReflectiveBean.readFields(in, obj);
		
		return obj;
	}

	public LocationInfo[] newLocationInfoArray(int size) {
		return new LocationInfo[size];
	}
}
