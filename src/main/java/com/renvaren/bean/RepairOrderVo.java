/*
 * A repair request: its ids, order code, state label, house, contact, problem text, appointment
 * time, fee, up to three pictures and rating status. It is carried as a Parcelable through the
 * inherited reflective writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报修单
 */
public class RepairOrderVo extends ReflectiveBean implements Parcelable {
    private String repairId;//报修单id
    private String orderCode;//单号
    private String orderState;//状态名称
    private String houseId;//房屋id
    private String contact;//联系人
    private String description;//问题描述
    /**
     * Text, not a Date or a millisecond long as in other beans, so any parsing is left to callers.
     */
    private String reservationTime;//预约时间
    /**
     * Also text. Getting a number needs Double.parseDouble, which throws NullPointerException on
     * null and NumberFormatException on "".
     */
    private String price;//费用
    /**
     * Three fixed slots rather than a list, so at most three pictures travel with an order; a slot
     * that was never set reads as null.
     */
    private String imageOne;//图片1
    private String imageTwo;//图片2
    private String imageThree;//图片3
    /**
     * A text flag in the same style as ArticleCommentVo.nowUserIsSupport. Comparing with
     * "1".equals(isAppraise) stays null-safe.
     */
    private String isAppraise;//是否已评价 "1" 是
    /**
     * Held as text like the fee, so it too must be parsed before any arithmetic.
     */
    private String allScore;//评价总分

    /**
     * Android finds this by name when unparcelling a RepairOrderVo.
     */
    public static final Creator<RepairOrderVo> CREATOR = new RepairOrderVoCreator();

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageOne() {
        return imageOne;
    }

    public void setImageOne(String imageOne) {
        this.imageOne = imageOne;
    }

    public String getImageTwo() {
        return imageTwo;
    }

    public void setImageTwo(String imageTwo) {
        this.imageTwo = imageTwo;
    }

    public String getImageThree() {
        return imageThree;
    }

    public void setImageThree(String imageThree) {
        this.imageThree = imageThree;
    }

    public String getIsAppraise() {
        return isAppraise;
    }

    public void setIsAppraise(String isAppraise) {
        this.isAppraise = isAppraise;
    }

    public String getAllScore() {
        return allScore;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the field order is the only contract with RepairOrderVoCreator.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, RepairOrderVoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
