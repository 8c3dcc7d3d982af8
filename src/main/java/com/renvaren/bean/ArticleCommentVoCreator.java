package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleCommentVoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Fills a fresh ArticleCommentVo through ReflectiveBean.readFields; the parcel must have been
     * written by the matching reflective writer.
     */
    public ArticleCommentVo readFromParcel(Parcel in) {
        ArticleCommentVo articleCommentVo = new ArticleCommentVo();
        ReflectiveBean.readFields(in, articleCommentVo);
        return articleCommentVo;
    }

    public ArticleCommentVo[] createArray(int size) {
        return new ArticleCommentVo[size];
    }
}
