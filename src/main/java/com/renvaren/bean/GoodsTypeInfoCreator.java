/*
 * Turns Parcel data back into GoodsTypeInfo objects and supplies typed GoodsTypeInfo arrays for
 * the Parcelable framework.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	GoodsTypeInfo工厂类, 用于创建GoodsTypeInfo数组
 */
final class GoodsTypeInfoCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel source) {
		return createGoodsTypeInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newGoodsTypeInfoArray(size);
	}

	public GoodsTypeInfo createGoodsTypeInfo(Parcel in) {
		// The no-argument constructor gives an empty bean, which readFields fills from the
		// Parcel's values in field-name order.
		GoodsTypeInfo obj = new GoodsTypeInfo();
		ReflectiveBean.readFields(in, obj);
		
		return obj;
	}

	public GoodsTypeInfo[] newGoodsTypeInfoArray(int size) {
		return new GoodsTypeInfo[size];
	}
}
