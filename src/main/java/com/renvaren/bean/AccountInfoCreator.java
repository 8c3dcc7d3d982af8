package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountInfoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }


    /**
     * Rebuilds an AccountInfo by filling a fresh instance through ReflectiveBean.writeObject; the
     * read order must match what its writeToParcel produced.
     */
    public AccountInfo readFromParcel(Parcel in) {
        AccountInfo info = new AccountInfo();
        ReflectiveBean.writeObject(in, info);
        return info;
    }

    public AccountInfo[] createArray(int size) {
        return new AccountInfo[size];
    }
}
