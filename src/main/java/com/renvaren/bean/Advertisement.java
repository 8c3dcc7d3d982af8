package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单条广告实体
 */
public class Advertisement extends ReflectiveBean implements Parcelable {
    private String description;//广告描述
    private String clientType;//页面端类型
    private String httpImagePath;//广告图片的地址
    private String id;//id主键
    /**
     * Kept as int, so an absent value reads as 0 rather than null.
     */
    private int imageSiteNum;
    private String operatorValue;
    private String relationType;//关联类型
    private int sortNum;//排序号
    private String title;//广告title的描述

    /**
     * Required by the Parcelable contract; the creator rebuilds an Advertisement through
     * ReflectiveBean.readFields, mirroring writeToParcel.
     */
    public static final Creator<Advertisement> CREATOR = new AdvertisementCreator();


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getHttpImagePath() {
        return httpImagePath;
    }

    public void setHttpImagePath(String httpImagePath) {
        this.httpImagePath = httpImagePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImageSiteNum() {
        return imageSiteNum;
    }

    public void setImageSiteNum(int imageSiteNum) {
        this.imageSiteNum = imageSiteNum;
    }

    public String getOperatorValue() {
        return operatorValue;
    }

    public void setOperatorValue(String operatorValue) {
        this.operatorValue = operatorValue;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is defined entirely by ReflectiveBean.writeFields, so adding, removing
        // or reordering fields changes what AdvertisementCreator reads back; both sides must stay
        // in step.
        writeFields(dest, this);
    }
}
