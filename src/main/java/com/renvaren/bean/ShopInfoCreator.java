/*
 * Turns Parcel data back into ShopInfo objects and supplies ShopInfo arrays for Android's
 * Parcelable framework.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	商户信息
 *
 *	ShopInfo工厂类, 用于创建ShopInfo对象及ShopInfo数组
 */
final class ShopInfoCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel source) {
		return createShopInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newShopInfoArray(size);
	}

	public ShopInfo createShopInfo(Parcel in) {
		// The new instance starts empty; readFields fills it in field-name order.
		ShopInfo obj = new ShopInfo();
		ReflectiveBean.readFields(in, obj);
		
		return obj;
	}

	public ShopInfo[] newShopInfoArray(int size) {
		return new ShopInfo[size];
	}
}
