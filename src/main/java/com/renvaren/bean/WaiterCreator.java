package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WaiterCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }


    /**
     * Builds a Waiter and fills it via ReflectiveBean.writeObject; field order must match the
     * writer.
     */
    public Waiter readFromParcel(Parcel in) {
        Waiter waiter = new Waiter();
        ReflectiveBean.writeObject(in, waiter);
        return waiter;
    }

    public Waiter[] createArray(int size) {
        return new Waiter[size];
    }
}
