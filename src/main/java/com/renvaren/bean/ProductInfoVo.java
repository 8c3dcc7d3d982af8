/*
 * Full product record: id, name, description, picture, selling and market prices, and a
 * purchase-notes address. It is carried as a Parcelable through the inherited reflective writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品信息
 */
public class ProductInfoVo extends ReflectiveBean implements Parcelable {
    private String productId;//商品id
    private String name;//商品名称
    private String description;//商品描述
    private String imagePath;//商品图片
    /**
     * Two doubles kept side by side. With sellprice 80.0 and marketprice 100.0, any saving such as
     * 100.0 - 80.0 = 20.0 is left to callers and is not stored.
     */
    private double sellprice;//售价
    private double marketprice;//市场价
    private String buyexplain;//购买说明(网页地址)

    /**
     * Android finds this by name when unparcelling a ProductInfoVo.
     */
    public static final Creator<ProductInfoVo> CREATOR = new ProductInfoVoCreator();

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public double getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(double marketprice) {
        this.marketprice = marketprice;
    }

    public String getBuyexplain() {
        return buyexplain;
    }

    public void setBuyexplain(String buyexplain) {
        this.buyexplain = buyexplain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not forwarded; ProductInfoVoCreator depends only on the field order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, ProductInfoVoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
