/*
 * A located position: coordinates as doubles plus province, city, district and street-address
 * text, carried as a Parcelable through the inherited reflective writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定位信息
 */
public class LocationInfo extends ReflectiveBean implements Parcelable {
    /**
     * Latitude and longitude are separate doubles here, unlike CommunityVo.place, which packs them
     * into one string with longitude first. An unset pair reads as 0.0, 0.0, which is itself a
     * real coordinate.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private String province;//省份
    private String city;//城市
    private String district;//行政区
    private String address;//详细地址

    /**
     * Android finds this field by name when reading a LocationInfo back from a Parcel.
     */
    public static final Creator<LocationInfo> CREATOR = new LocationInfoCreator();

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; only the field order matters to LocationInfoCreator.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, LocationInfoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
