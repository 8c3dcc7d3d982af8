/*
 * Reads PublicInfo objects back out of a Parcel and creates PublicInfo arrays for Android's
 * Parcelable mechanism.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	公共信息工厂类, 用于创建PublicInfo对象及PublicInfo[]数组
 */
final class PublicInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return createPublicInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newPublicInfoArray(size);
	}

	public PublicInfo createPublicInfo(Parcel in) {
        PublicInfo obj = new PublicInfo();
		ReflectiveBean.readFields(in, obj);

		return obj;
	}

	/**
	 * Every element of the new array is null; a negative size throws NegativeArraySizeException.
	 */
	public PublicInfo[] newPublicInfoArray(int size) {
		return new PublicInfo[size];
	}
}
