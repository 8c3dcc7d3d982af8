package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountInfoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Rebuilds an AccountInfo by filling a fresh instance through ReflectiveBean.readFields; the
     * read order must match what its writeToParcel produced.
     */
    public AccountInfo readFromParcel(Parcel in) {
        AccountInfo info = new AccountInfo();
        ReflectiveBean.readFields(in, info);
        return info;
    }

    public AccountInfo[] createArray(int size) {
        return new AccountInfo[size];
    }
}
