package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyCartVoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }


    /**
     * Builds a BuyCartVo filled via ReflectiveBean.writeObject, mirroring its writer.
     */
    public BuyCartVo readFromParcel(Parcel in) {
        BuyCartVo buyCartVo = new BuyCartVo();
        ReflectiveBean.writeObject(in, buyCartVo);
        return buyCartVo;
    }

    public BuyCartVo[] createArray(int size) {
        return new BuyCartVo[size];
    }
}
