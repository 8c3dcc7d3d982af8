/*
 * Product line inside a shopping cart, holding its id, name, picture and selling price, carried as
 * a Parcelable through the inherited reflective writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车中的商品信息
 */
public class BuyCartProductVo extends ReflectiveBean implements Parcelable {
    private String productId;//商品id
    private String name;//商品名称
    private String imagePath;//商品图片
    /**
     * A double that defaults to 0.0, so a product whose price was never set reads as 0.0 rather
     * than failing.
     */
    private double sellprice;//售价

    /**
     * Android finds this by name when unparcelling a BuyCartProductVo.
     */
    public static final Creator<BuyCartProductVo> CREATOR = new BuyCartProductVoCreator();

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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
     * flags is not passed on to the reflective writer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, BuyCartProductVoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
