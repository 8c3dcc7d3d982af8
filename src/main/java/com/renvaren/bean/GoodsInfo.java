/*
 * Shop item with only a name and a count, carried as a Parcelable through the inherited reflective
 * writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺商品
 */
public class GoodsInfo extends ReflectiveBean implements Parcelable {
    private String name;//名称
    /**
     * An int that defaults to 0 when unset.
     */
    private int num;//数量

    /**
     * Android finds this by name when unparcelling a GoodsInfo.
     */
    public static final Creator<GoodsInfo> CREATOR = new GoodsInfoCreator();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, GoodsInfoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
