/*
 * Recreates ColectionShopInfo from a Parcel for its CREATOR field. A fresh instance, with all
 * flags false, is filled by ReflectiveBean.readFields.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ColectionShopInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    public ColectionShopInfo readFromParcel(Parcel in) {
        ColectionShopInfo info = new ColectionShopInfo();
        ReflectiveBean.readFields(in, info);
        return info;
    }

    /**
     * The returned array holds only nulls.
     */
    public ColectionShopInfo[] createArray(int size) {
        return new ColectionShopInfo[size];
    }
}
