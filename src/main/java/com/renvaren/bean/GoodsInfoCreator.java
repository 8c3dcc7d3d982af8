/*
 * Rebuilds GoodsInfo objects from a Parcel for Android's Parcelable mechanism and allocates
 * GoodsInfo arrays when the framework asks for them.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	GoodsInfo工厂类, 用于创建GoodsInfo及数组
 */
final class GoodsInfoCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel source) {
		return createGoodsInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newGoodsInfoArray(size);
	}

	public GoodsInfo createGoodsInfo(Parcel in) {
		// Fields start at their defaults, then readFields overwrites them in field-name order.
		GoodsInfo obj = new GoodsInfo();
		ReflectiveBean.readFields(in, obj);
		
		return obj;
	}

	public GoodsInfo[] newGoodsInfoArray(int size) {
		return new GoodsInfo[size];
	}
}
