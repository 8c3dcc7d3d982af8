/*
 * Plain bean holding the payment fields that the server returns for an order, not Parcelable.
 */
package com.renvaren.bean;

/**
 * 服务器下单后返回的连连支付单（"paymentInfo"），交给支付 SDK 付款
 */
public class ReceivePayOrder extends ReflectiveBean {
    private String partnerId;//商户号
    private String userId;//商户侧的用户id
    private String orderNo;//订单号
    /**
     * Kept as text so its formatting survives: "12.50" stays "12.50", whereas parsing to double
     * and printing again gives "12.5".
     */
    private String amount;//支付金额(元)，如 "12.50"
    private String goodsName;//商品名称

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
