/*
 * One home-page shortcut: a label, an icon, what to open, and two requirements that can be checked
 * before it is opened. It is a plain bean, neither Parcelable nor Serializable.
 */
package com.renvaren.bean;

/**
 * 首页自定义功能入口: type 0 打开网址, type 1 打开 action 所指的 Activity
 */
public class CustomInfo extends ReflectiveBean {
    private String name;//名称
    private String image;//图标地址
    private int type;//0 网址, 1 Activity
    /**
     * Read together with type: for type 0 it is a URL, and for type 1 it is a class name, which
     * must be fully qualified if it is resolved through Class.forName.
     */
    private String action;//网址或 Activity 类名
    /**
     * Both flags are primitives that default to false, so an entry whose data omits them reads as
     * needing neither login nor a bound house.
     */
    private boolean needLogin;//是否需要登录
    private boolean needBindHome;//是否需要绑定房屋

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isNeedBindHome() {
        return needBindHome;
    }

    public void setNeedBindHome(boolean needBindHome) {
        this.needBindHome = needBindHome;
    }
}
