/*
 * A product order: its id, state label, creation time, delivery details, two totals and its line
 * items. It is a plain bean, not Parcelable.
 */
package com.renvaren.bean;

import java.util.Date;
import java.util.List;

/**
 * 商品订单
 */
public class OrderInfoVo extends ReflectiveBean {
    private String orderId;//订单号
    private String orderStateName;//订单状态
    /**
     * A java.util.Date, unlike the long millisecond times in other beans. The getter returns the
     * stored object, so a caller that modifies it changes this order too.
     */
    private Date createTime;//下单时间
    /**
     * Text holding JSON rather than an AddressInfo, so it must be parsed before any part of it can
     * be read.
     */
    private String contactInfo;//收货信息(JSON文本)
    /**
     * Two values stored as delivered; nothing here derives totalPrice from productTotalPrice or
     * from items.
     */
    private double productTotalPrice;//商品总价
    private double totalPrice;//订单总价
    /**
     * Returned without copying, so a caller that edits the list changes this order's items.
     */
    private List<OrderItem> items;//订单中的商品

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public void setOrderStateName(String orderStateName) {
        this.orderStateName = orderStateName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public double getProductTotalPrice() {
        return productTotalPrice;
    }

    public void setProductTotalPrice(double productTotalPrice) {
        this.productTotalPrice = productTotalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }
}
