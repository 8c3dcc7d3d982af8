package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺
 */
public class ShopInfo extends ReflectiveBean implements Parcelable{

    public static final Creator<ShopInfo> CREATOR = new ShopInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields of its own; parceling relies wholly on ReflectiveBean.writeFields.
        writeFields(dest, this);
    }
}
