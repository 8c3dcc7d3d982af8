package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AddressInfoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }


    /**
     * Builds an AddressInfo filled through ReflectiveBean.writeObject, mirroring the reflective
     * writer.
     */
    public AddressInfo readFromParcel(Parcel in) {
        AddressInfo info = new AddressInfo();
        ReflectiveBean.writeObject(in, info);
        return info;
    }

    public AddressInfo[] createArray(int size) {
        return new AddressInfo[size];
    }
}
