/*
 * Parcelable creator for AddressInfo. The raw Creator methods hand off to typed helpers, so
 * createFromParcel yields an AddressInfo filled by ReflectiveBean.readFields and newArray yields
 * an AddressInfo array.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AddressInfoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Builds an AddressInfo filled through ReflectiveBean.readFields, mirroring the reflective
     * writer.
     */
    public AddressInfo readFromParcel(Parcel in) {
        AddressInfo info = new AddressInfo();
        ReflectiveBean.readFields(in, info);
        return info;
    }

    public AddressInfo[] createArray(int size) {
        // Every slot starts null, and a negative size throws NegativeArraySizeException.
        return new AddressInfo[size];
    }
}
