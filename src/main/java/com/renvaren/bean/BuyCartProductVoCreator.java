package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyCartProductVoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }


    /**
     * Fills a fresh BuyCartProductVo through ReflectiveBean.writeObject; must stay aligned with
     * the reflective write side.
     */
    public BuyCartProductVo readFromParcel(Parcel in) {
        BuyCartProductVo buyCartProductVo = new BuyCartProductVo();
        ReflectiveBean.writeObject(in, buyCartProductVo);
        return buyCartProductVo;
    }

    public BuyCartProductVo[] createArray(int size) {
        return new BuyCartProductVo[size];
    }

}
