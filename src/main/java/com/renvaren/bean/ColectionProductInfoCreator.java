/*
 * Parcelable creator for ColectionProductInfo. The raw Creator methods return Object and Object[],
 * so they forward to typed helpers that build a ColectionProductInfo from the parcel and make
 * ColectionProductInfo arrays.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ColectionProductInfoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Fills a fresh ColectionProductInfo through ReflectiveBean.readFields, matching the
     * reflective writer.
     */
    public ColectionProductInfo readFromParcel(Parcel in) {
        ColectionProductInfo info = new ColectionProductInfo();
        ReflectiveBean.readFields(in, info);
        return info;
    }

    /**
     * Every slot starts null, and a negative size throws NegativeArraySizeException.
     */
    public ColectionProductInfo[] createArray(int size) {
        return new ColectionProductInfo[size];
    }
}
