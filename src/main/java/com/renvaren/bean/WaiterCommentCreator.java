/*
 * Parcelable creator for WaiterComment that forwards the raw Creator calls to typed helpers.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WaiterCommentCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    public WaiterComment readFromParcel(Parcel in) {
        WaiterComment comment = new WaiterComment();
        // ReflectiveBean.readFields fills the fields, and they must arrive in the order the
        // reflective writer produced them.
        ReflectiveBean.readFields(in, comment);
        return comment;
    }

    public WaiterComment[] createArray(int size) {
        return new WaiterComment[size];
    }
}
