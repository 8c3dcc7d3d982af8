/*
 * Residential-community record together with the houses the signed-in user has bound there. It
 * implements Serializable rather than Parcelable, so the whole graph, including each HouseInfo in
 * userHouseVos, goes through Java serialization.
 */
package com.renvaren.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 小区信息: 所属区县、位置("经度,纬度")、物业各类电话, 以及登录用户在该小区绑定的房屋
 */
public class CommunityVo extends ReflectiveBean implements Serializable {
    /**
     * Kept fixed so that streams written earlier still read back; changing it makes
     * deserialization of those streams throw InvalidClassException.
     */
    private static final long serialVersionUID = 970868659408209298L;

    private String id;//小区id
    private String commName;//小区名称
    private String countryName;//区县名称
    /**
     * Longitude comes first: for "116.4,39.9", split(",")[0] gives the longitude 116.4 and [1]
     * gives the latitude 39.9.
     */
    private String place;//小区位置 "经度,纬度"
    private String phone;//物业电话
    private String repairsPhone;//报修电话
    private String complaintPhone;//投诉电话
    private String payPhone;//缴费电话
    private boolean doorLock;//是否开通门禁
    /**
     * The list object is serialized along with its elements, so it must be a serializable List
     * such as ArrayList holding HouseInfo items.
     */
    private List<HouseInfo> userHouseVos;//用户在该小区绑定的房屋

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRepairsPhone() {
        return repairsPhone;
    }

    public void setRepairsPhone(String repairsPhone) {
        this.repairsPhone = repairsPhone;
    }

    public String getComplaintPhone() {
        return complaintPhone;
    }

    public void setComplaintPhone(String complaintPhone) {
        this.complaintPhone = complaintPhone;
    }

    public String getPayPhone() {
        return payPhone;
    }

    public void setPayPhone(String payPhone) {
        this.payPhone = payPhone;
    }

    /**
     * Defaults to false when the data never set it.
     */
    public boolean isDoorLock() {
        return doorLock;
    }

    public void setDoorLock(boolean doorLock) {
        this.doorLock = doorLock;
    }

    public List<HouseInfo> getUserHouseVos() {
        return userHouseVos;
    }

    public void setUserHouseVos(List<HouseInfo> userHouseVos) {
        this.userHouseVos = userHouseVos;
    }
}
