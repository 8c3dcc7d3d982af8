/*
 * One comment under an article: its text, the commenter's nickname and avatar, the post time, the
 * like count, and whether the current user has liked it. It is carried as a Parcelable through the
 * inherited reflective writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文章评论
 */
public class ArticleCommentVo extends ReflectiveBean implements Parcelable {
    private String articleCommentId;//评论id
    private String content;//评论内容
    private String nickName;//评论人昵称
    private String imagePath;//评论人头像
    /**
     * Epoch milliseconds in a long, so new Date(createTime) gives the moment directly; an unset
     * value reads as 0, the epoch itself.
     */
    private long createTime;//评论时间(毫秒)
    private int supportNum;//点赞数
    /**
     * Kept as text, so checks compare strings; "1".equals(nowUserIsSupport) also stays null-safe
     * when the flag is absent.
     */
    private String nowUserIsSupport;//当前用户是否已点赞 "1" 是

    /**
     * Android finds this field by name when reading from a Parcel, so it must stay public static
     * final under this exact name.
     */
    public static final Creator<ArticleCommentVo> CREATOR = new ArticleCommentVoCreator();

    public String getArticleCommentId() {
        return articleCommentId;
    }

    public void setArticleCommentId(String articleCommentId) {
        this.articleCommentId = articleCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public String getNowUserIsSupport() {
        return nowUserIsSupport;
    }

    public void setNowUserIsSupport(String nowUserIsSupport) {
        this.nowUserIsSupport = nowUserIsSupport;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the order in which fields are written is the only contract with the
     * creator.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, ArticleCommentVoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
