/*
 * Parcelable creator for ArticleVo whose raw interface methods pass to typed helpers.
 * createFromParcel returns a new ArticleVo filled by ReflectiveBean.readFields.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleVoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Builds an ArticleVo filled via ReflectiveBean.readFields, in the writer's field order.
     */
    public ArticleVo readFromParcel(Parcel in) {
        ArticleVo articleVo = new ArticleVo();
        ReflectiveBean.readFields(in, articleVo);
        return articleVo;
    }

    /**
     * Returns an array of nulls of the requested length, and a negative size throws
     * NegativeArraySizeException.
     */
    public ArticleVo[] createArray(int size) {
        return new ArticleVo[size];
    }
}
