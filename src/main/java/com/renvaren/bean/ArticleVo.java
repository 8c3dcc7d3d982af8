/*
 * Article summary holding its id, title, abstract, picture and publish time, parcelled by the
 * inherited reflective writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文章
 */
public class ArticleVo extends ReflectiveBean implements Parcelable {
    private String id;//文章id
    private String title;//标题
    private String description;//摘要
    private String imagePath;//配图
    /**
     * Epoch milliseconds; for example, 86400000 is exactly one day after the epoch, and an unset
     * value reads as 0.
     */
    private long createTime;//发布时间(毫秒)

    /**
     * Looked up by name by Android when an ArticleVo is read back from a Parcel.
     */
    public static final Creator<ArticleVo> CREATOR = new ArticleVoCreator();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; only the field order matters to the reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, ArticleVoCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
