package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AdvertisementCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }


    /**
     * Counterpart of Advertisement.writeToParcel; reads fields back reflectively in the same
     * order.
     */
    public Advertisement readFromParcel(Parcel in) {
        Advertisement img = new Advertisement();
        ReflectiveBean.writeObject(in, img);
        return img;
    }

    public Advertisement[] createArray(int size) {
        return new Advertisement[size];
    }

}
