/*
 * Restores ProductInfoVo objects from a Parcel and allocates ProductInfoVo arrays for the
 * Parcelable framework.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	产品信息工厂类, 用于创建ProductInfoVo数组
 */
final class ProductInfoVoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return createProductInfoVo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newProductInfoVoArray(size);
	}

	public ProductInfoVo createProductInfoVo(Parcel in) {
		// readFields fills the fresh object in field-name order, so the Parcel must hold values
		// written in that same order.
		ProductInfoVo obj = new ProductInfoVo();
		ReflectiveBean.readFields(in, obj);
		
		return obj;
	}

	public ProductInfoVo[] newProductInfoVoArray(int size) {
		return new ProductInfoVo[size];
	}
}
