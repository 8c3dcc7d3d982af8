/*
 * Creator behind AdvertisementsInfo.CREATOR. Reading makes an empty instance and lets
 * ReflectiveBean.readFields fill it from the parcel.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AdvertisementsInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * readFields must take fields in the same order writeFields produced them, or later values
     * land in the wrong fields.
     */
    public AdvertisementsInfo readFromParcel(Parcel in) {
        AdvertisementsInfo info = new AdvertisementsInfo();
        ReflectiveBean.readFields(in, info);
        return info;
    }

    public AdvertisementsInfo[] createArray(int size) {
        return new AdvertisementsInfo[size];
    }
}
