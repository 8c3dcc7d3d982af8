/*
 * Creator for UserInfo objects read from a Parcel. The raw interface methods return Object and
 * pass to typed helpers that build a UserInfo and make UserInfo arrays.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Fills a new UserInfo through ReflectiveBean.readFields, matching the reflective write side.
     */
    public UserInfo readFromParcel(Parcel in) {
        UserInfo info = new UserInfo();
        ReflectiveBean.readFields(in, info);
        return info;
    }

    /**
     * Every slot starts null.
     */
    public UserInfo[] createArray(int size) {
        return new UserInfo[size];
    }
}
