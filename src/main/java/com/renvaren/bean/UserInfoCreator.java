package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }


    /**
     * Fills a new UserInfo through ReflectiveBean.writeObject, matching the reflective write side.
     */
    public UserInfo readFromParcel(Parcel in) {
        UserInfo info = new UserInfo();
        ReflectiveBean.writeObject(in, info);
        return info;
    }

    public UserInfo[] createArray(int size) {
        return new UserInfo[size];
    }
}
