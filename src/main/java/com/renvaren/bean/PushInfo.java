package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息推送实体
 */
public class PushInfo extends ReflectiveBean implements Parcelable{

    public static final Creator<PushInfo> CREATOR = new PushInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Declares no fields of its own, so the parcel holds only what ReflectiveBean.writeFields
        // writes for inherited state.
        writeFields(dest, this);
    }
}
