/*
 * Parcelable creator for ShopTypeInfo. createFromParcel and newArray are untyped entry points that
 * forward to readFromParcel and createArray, and readFromParcel fills a new ShopTypeInfo through
 * ReflectiveBean.readFields.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopTypeInfoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Fills a fresh ShopTypeInfo through ReflectiveBean.readFields; must mirror the writer's
     * field order.
     */
    public ShopTypeInfo readFromParcel(Parcel in) {
        ShopTypeInfo info = new ShopTypeInfo();
        ReflectiveBean.readFields(in, info);
        return info;
    }

    /**
     * Every slot starts null, and a negative size throws NegativeArraySizeException.
     */
    public ShopTypeInfo[] createArray(int size) {
        return new ShopTypeInfo[size];
    }
}
