/*
 * One product line of an order: name, picture, unit price and quantity, nested in
 * OrderInfoVo.items.
 */
package com.renvaren.bean;

/**
 * 订单中的一项商品
 */
public class OrderItem extends ReflectiveBean {
    private String productName;//商品名称
    private String imagePath;//商品图片
    /**
     * Unit price only. A line total is productPrice * amount, for example 12.5 * 2 = 25.0, and is
     * not stored here.
     */
    private double productPrice;//单价
    private int amount;//数量

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
