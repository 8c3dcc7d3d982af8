/*
 * Data bean for one review label shown for a service worker: its id, its name, a good or bad type
 * and two usage counts, with plain getters and setters.
 */
package com.renvaren.bean;

/**
 * 服务人员的评价标签
 */
public class WaiterLable extends ReflectiveBean {
    private String lableId;//标签id
    private String lableName;//标签名称
    /**
     * Integer rather than int, so a missing type stays null instead of reading as 0, which means a
     * bad review.
     */
    private Integer lableType;//0 差评, 1 好评
    private int lableNum;//该服务人员获得此标签的次数
    private int countNum;//此标签的总次数

    public String getLableId() {
        return lableId;
    }

    public void setLableId(String lableId) {
        this.lableId = lableId;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public Integer getLableType() {
        return lableType;
    }

    public void setLableType(Integer lableType) {
        this.lableType = lableType;
    }

    public int getLableNum() {
        return lableNum;
    }

    public void setLableNum(int lableNum) {
        this.lableNum = lableNum;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }
}
