/*
 * Rebuilds PushInfo objects from a Parcel and creates PushInfo arrays when the Parcelable
 * framework asks for them.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	推送信息
 *
 *	PushInfo工厂类, 用于创建PushInfo对象及PushInfo数组
 */
final class PushInfoCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel source) {
		return createPushInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newPushInfoArray(size);
	}

	public PushInfo createPushInfo(Parcel in) {
		// The bean starts empty and readFields fills its fields in name order.
		PushInfo obj = new PushInfo();
		ReflectiveBean.readFields(in, obj);
		
		return obj;
	}

	public PushInfo[] newPushInfoArray(int size) {
		return new PushInfo[size];
	}
}
