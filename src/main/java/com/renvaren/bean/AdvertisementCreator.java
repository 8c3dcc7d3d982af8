/*
 * Rebuilds Advertisement objects from a Parcel for Advertisement.CREATOR, with the raw Creator
 * methods forwarding to the typed readFromParcel and createArray.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AdvertisementCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    public Advertisement readFromParcel(Parcel in) {
        Advertisement advertisement = new Advertisement();
        // Values are read back in the order Advertisement.writeToParcel wrote them through
        // writeFields.
        ReflectiveBean.readFields(in, advertisement);
        return advertisement;
    }

    public Advertisement[] createArray(int size) {
        return new Advertisement[size];
    }

}
