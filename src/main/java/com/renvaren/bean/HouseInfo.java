/*
 * One binding between the user and a house, holding the binding's own id and the house's id, code,
 * name and registered phone. It is Serializable so it can travel inside CommunityVo.userHouseVos.
 */
package com.renvaren.bean;

import java.io.Serializable;

/**
 * 房屋信息 (用户与房屋的绑定关系)
 */
public class HouseInfo extends ReflectiveBean implements Serializable {
    /**
     * Kept fixed so that instances serialized earlier remain readable.
     */
    private static final long serialVersionUID = 501777716346664251L;

    /**
     * id and houseId differ: id names the user-house link, and houseId names the house itself.
     */
    private String id;//用户房屋关系id
    private String houseId;//房屋id
    private String houseCode;//房屋编号
    private String houseName;//房屋名称
    private String phone;//房屋登记的电话

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
