/*
 * Shipping address: an id, recipient, address text, phone and a default flag, carried as a
 * Parcelable through the inherited reflective field writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class AddressInfo extends ReflectiveBean implements Parcelable {
    private String contactid;//地址id
    private String buyerName;//收货人
    private String address;//地址
    private String mobile;//电话
    /**
     * Primitive, so an instance whose data never set it reads as not default.
     */
    private boolean defaultAddress;//是否默认地址

    /**
     * Android looks up this public static field by name when unparcelling; without it, reading an
     * AddressInfo from a Parcel fails.
     */
    public static final Creator<AddressInfo> CREATOR = new AddressInfoCreator();

    public String getContactid() {
        return contactid;
    }

    public void setContactid(String contactid) {
        this.contactid = contactid;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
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

    public boolean getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    /**
     * 0 declares that the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not forwarded, so PARCELABLE_WRITE_RETURN_VALUE makes no difference to what is
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, AddressInfoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
