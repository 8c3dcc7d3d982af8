package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleCommentVoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }


    /**
     * Fills a fresh ArticleCommentVo through ReflectiveBean.writeObject; the parcel must have been
     * written by the matching reflective writer.
     */
    public ArticleCommentVo readFromParcel(Parcel in) {
        ArticleCommentVo articleCommentVo = new ArticleCommentVo();
        ReflectiveBean.writeObject(in, articleCommentVo);
        return articleCommentVo;
    }

    public ArticleCommentVo[] createArray(int size) {
        return new ArticleCommentVo[size];
    }
}
