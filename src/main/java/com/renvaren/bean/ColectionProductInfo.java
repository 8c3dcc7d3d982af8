/*
 * One favourite entry. It holds the favourite's own id, its type, the target id, and the product's
 * name, picture and price, and travels as a Parcelable through the inherited reflective writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收藏的商品
 */
public class ColectionProductInfo extends ReflectiveBean implements Parcelable {
    private String collectionInfoId;//收藏id
    /**
     * A plain string, so a match must be exact in text and case, for example
     * "product".equals(collectionType).
     */
    private String collectionType;//收藏类型, 商品为 "product"
    /**
     * value and collectionInfoId are two different ids: the first names the product, the second
     * this favourite record.
     */
    private String value;//被收藏对象的id(商品id)
    private String name;//名称
    private String imagePath;//图片
    private double sellprice;//售价

    /**
     * Android finds this field by name when reading the object back from a Parcel.
     */
    public static final Creator<ColectionProductInfo> CREATOR = new ColectionProductInfoCreator();

    public String getCollectionInfoId() {
        return collectionInfoId;
    }

    public void setCollectionInfoId(String collectionInfoId) {
        this.collectionInfoId = collectionInfoId;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public double getSellprice() {
        return sellprice;
    }

    public void setSellprice(double sellprice) {
        this.sellprice = sellprice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the writer and ColectionProductInfoCreator agree only on the field order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, ColectionProductInfoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
