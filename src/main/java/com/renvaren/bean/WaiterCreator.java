package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WaiterCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Builds a Waiter and fills it via ReflectiveBean.readFields; field order must match the
     * writer.
     */
    public Waiter readFromParcel(Parcel in) {
        Waiter waiter = new Waiter();
        ReflectiveBean.readFields(in, waiter);
        return waiter;
    }

    public Waiter[] createArray(int size) {
        return new Waiter[size];
    }
}
