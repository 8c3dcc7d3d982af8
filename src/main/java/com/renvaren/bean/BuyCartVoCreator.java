/*
 * Parcelable creator for BuyCartVo. Each createFromParcel call builds one new BuyCartVo and fills
 * it from the parcel through ReflectiveBean.readFields, and newArray returns a typed BuyCartVo
 * array.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyCartVoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Builds a BuyCartVo filled via ReflectiveBean.readFields, mirroring its writer.
     */
    public BuyCartVo readFromParcel(Parcel in) {
        BuyCartVo buyCartVo = new BuyCartVo();
        ReflectiveBean.readFields(in, buyCartVo);
        return buyCartVo;
    }

    /**
     * Slots start null.
     */
    public BuyCartVo[] createArray(int size) {
        return new BuyCartVo[size];
    }
}
