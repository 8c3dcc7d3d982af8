/*
 * Goods category of a shop, holding only its name. It is parcelled by the inherited reflective
 * writer and rebuilt through CREATOR.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺商品分类
 */
public class GoodsTypeInfo extends ReflectiveBean implements Parcelable {
    private String name;//分类名称

    public static final Creator<GoodsTypeInfo> CREATOR = new GoodsTypeInfoCreator();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used when writing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, GoodsTypeInfoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
