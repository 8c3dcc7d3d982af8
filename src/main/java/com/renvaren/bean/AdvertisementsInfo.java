/*
 * Holds one carousel group: a type, an id, an order number, a name and a list of Advertisement
 * items. Getters and setters store and return values exactly as given. Parceling in both
 * directions goes through ReflectiveBean, with writeFields on the write side and
 * AdvertisementsInfoCreator reading back through readFields.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 广告实体
 */
public class AdvertisementsInfo extends ReflectiveBean implements Parcelable {
    private String carouselImageSiteType;//页面广告图的类型
    private String carouselTypeId;
    private int orderNum;
    private String typeName;

    /**
     * This field is null until set. The getter and setter pass the list reference itself, so
     * changes a caller makes to that list show up in this object.
     */
    private List<Advertisement> carouselImageVos;

    /**
     * Android looks up this public static final field by the name CREATOR when it unparcels the
     * class.
     */
    public static final Creator<AdvertisementsInfo> CREATOR = new AdvertisementsInfoCreator();


    public String getCarouselImageSiteType() {
        return carouselImageSiteType;
    }

    public void setCarouselImageSiteType(String carouselImageSiteType) {
        this.carouselImageSiteType = carouselImageSiteType;
    }

    public String getCarouselTypeId() {
        return carouselTypeId;
    }

    public void setCarouselTypeId(String carouselTypeId) {
        this.carouselTypeId = carouselTypeId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<Advertisement> getCarouselImageVos() {
        return carouselImageVos;
    }

    public void setCarouselImageVos(List<Advertisement> carouselImageVos) {
        this.carouselImageVos = carouselImageVos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialization is delegated to ReflectiveBean.writeFields; the nested carouselImageVos
        // list travels through the same reflective path, and a field change alters the parcel
        // layout read by AdvertisementsInfoCreator.
        writeFields(dest, this);
    }

}
