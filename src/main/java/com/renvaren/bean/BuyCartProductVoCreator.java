/*
 * Turns a Parcel back into a BuyCartProductVo. createFromParcel and newArray are raw entry points
 * typed as Object that forward to readFromParcel and createArray, and those two return the
 * concrete types.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyCartProductVoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Fills a fresh BuyCartProductVo through ReflectiveBean.readFields; must stay aligned with
     * the reflective write side.
     */
    public BuyCartProductVo readFromParcel(Parcel in) {
        BuyCartProductVo buyCartProductVo = new BuyCartProductVo();
        ReflectiveBean.readFields(in, buyCartProductVo);
        return buyCartProductVo;
    }

    /**
     * Every slot of the returned array starts null.
     */
    public BuyCartProductVo[] createArray(int size) {
        return new BuyCartProductVo[size];
    }

}
