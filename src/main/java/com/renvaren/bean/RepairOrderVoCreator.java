/*
 * Rebuilds RepairOrderVo objects from a Parcel and allocates RepairOrderVo arrays, meeting the
 * Parcelable.Creator contract for this bean.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	RepairOrderVo工厂类, 用于创建RepairOrderVo对象及RepairOrderVo[]数组
 */
final class RepairOrderVoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return createRepairOrderVo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newRepairOrderVoArray(size);
	}

	public RepairOrderVo createRepairOrderVo(Parcel in) {
		// readFields consumes one Parcel value per non-static field, taken in ascending field-name
		// order.
		RepairOrderVo obj = new RepairOrderVo();
		ReflectiveBean.readFields(in, obj);
		
		return obj;
	}

	public RepairOrderVo[] newRepairOrderVoArray(int size) {
		return new RepairOrderVo[size];
	}
}
