/*
 * Account-detail record with no fields declared here. It is parcelled by the inherited reflective
 * writer and rebuilt through CREATOR.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账户明细
 */
public class AccountInfo extends ReflectiveBean implements Parcelable {

    public static final Creator<AccountInfo> CREATOR = new AccountInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, AccountInfoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
