package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ColectionProductInfoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }


    /**
     * Fills a fresh ColectionProductInfo through ReflectiveBean.writeObject, matching the
     * reflective writer.
     */
    public ColectionProductInfo readFromParcel(Parcel in) {
        ColectionProductInfo info = new ColectionProductInfo();
        ReflectiveBean.writeObject(in, info);
        return info;
    }

    public ColectionProductInfo[] createArray(int size) {
        return new ColectionProductInfo[size];
    }
}
