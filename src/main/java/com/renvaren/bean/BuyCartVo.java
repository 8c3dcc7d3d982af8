/*
 * Cart header with no fields declared here. It is parcelled by the inherited reflective writer and
 * rebuilt through CREATOR, which Android finds by name.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车(入库单)基本信息
 */
public class BuyCartVo extends ReflectiveBean implements Parcelable {

    public static final Creator<BuyCartVo> CREATOR = new BuyCartVoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, BuyCartVoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
