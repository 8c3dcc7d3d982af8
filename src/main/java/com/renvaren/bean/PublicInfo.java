/*
 * Public-service institution with a name, address and phone, shown row by row by PublicListAdapter
 * and carried as a Parcelable through the inherited reflective writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公共服务机构
 */
public class PublicInfo extends ReflectiveBean implements Parcelable {
    private String name;//名称
    private String address;//地址
    private String mobile;//电话

    /**
     * Android finds this field by name when reading a PublicInfo back from a Parcel.
     */
    public static final Creator<PublicInfo> CREATOR = new PublicInfoCreator();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored when writing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, PublicInfoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
