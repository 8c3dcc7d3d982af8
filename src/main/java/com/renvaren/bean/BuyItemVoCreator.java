/*
 * Creator behind BuyItemVo.CREATOR. createFromParcel returns a new BuyItemVo filled by
 * ReflectiveBean.readFields, and newArray returns a BuyItemVo array of the given size.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyItemVoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    public BuyItemVo readFromParcel(Parcel in) {
        BuyItemVo buyItemVo = new BuyItemVo();
        // Reads must follow the order that BuyItemVo.writeToParcel wrote.
        ReflectiveBean.readFields(in, buyItemVo);
        return buyItemVo;
    }

    public BuyItemVo[] createArray(int size) {
        return new BuyItemVo[size];
    }

}
