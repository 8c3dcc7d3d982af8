package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WaiterCommentCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }


    /**
     * Fills a new WaiterComment reflectively; must agree with the layout its writeToParcel
     * produced.
     */
    public WaiterComment readFromParcel(Parcel in) {
        WaiterComment comment = new WaiterComment();
        ReflectiveBean.writeObject(in, comment);
        return comment;
    }

    public WaiterComment[] createArray(int size) {
        return new WaiterComment[size];
    }
}
