/*
 * Data bean for one comment on a service worker: the commenter's nickname, avatar path and comment
 * text. It can pass between Android components as a Parcelable, written through writeFields and
 * rebuilt by CREATOR.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对服务人员的评论
 */
public class WaiterComment extends ReflectiveBean implements Parcelable {
    private String nickName;//评论人昵称
    private String imagePath;//评论人头像
    private String content;//评论内容

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR, which must read values
     * back in the same order writeToParcel writes them.
     */
    public static final Creator<WaiterComment> CREATOR = new WaiterCommentCreator();

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, WaiterCommentCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
