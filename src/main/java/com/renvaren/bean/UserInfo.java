/*
 * The user's profile: id, login name, nickname, avatar address, and the communities where the user
 * has bound houses. It is carried as a Parcelable through the inherited reflective writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 用户基本信息
 */
public class UserInfo extends ReflectiveBean implements Parcelable {
    private String id;//用户id
    private String loginName;//登录名(手机号)
    private String nickName;//昵称
    private String httpImagePath;//头像地址
    /**
     * Forms a tree: each CommunityVo holds its own userHouseVos list of HouseInfo, so a house is
     * reached from the user in two list steps.
     */
    private List<CommunityVo> communityVos;//用户绑定了房屋的小区

    /**
     * Android finds this field by name when reading a UserInfo back from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new UserInfoCreator();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHttpImagePath() {
        return httpImagePath;
    }

    public void setHttpImagePath(String httpImagePath) {
        this.httpImagePath = httpImagePath;
    }

    public List<CommunityVo> getCommunityVos() {
        return communityVos;
    }

    public void setCommunityVos(List<CommunityVo> communityVos) {
        this.communityVos = communityVos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not forwarded; only the field order links the writer to UserInfoCreator.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, UserInfoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
