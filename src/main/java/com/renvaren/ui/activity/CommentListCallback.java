package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.ArticleCommentVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

class CommentListCallback extends HttpCallback {
    final UiArticleContent content;

    CommentListCallback(UiArticleContent content) {
        this.content = content;
    }

    @Override
    public void onFailure(int i, String message) {
        super.onFailure(i, message);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(jsonObject.optString("data"));
            if (object != null) {
                String s2 = object.getString("articleVo");
                if (s2 != null && s2.length() > 0) {
                    ArticleCommentVo vo = JSON.parseObject(s2, ArticleCommentVo.class);
                    if (vo != null) {
                        String s = vo.getContent();
                        if (s != null) {
                            content.showContent(s);
                        }
                    }
                }
                String s1 = object.getString("articleCommentVos");
                if (s1 != null) {
                    List<ArticleCommentVo> vos1 = JSON.parseArray(s1, ArticleCommentVo.class);
                    if (vos1 != null && vos1.size() > 0) {
                        content.comments.addAll(vos1);
                        content.page++;
                        content.adapter.notifyDataSetChanged();
                    }
                }
                String s3 = object.getString("commentNum");
                if (s3 != null && s3.length() > 0) {
                    content.zanNumView.setText(s3);
                }
            }
        } else {
            String hint = jsonObject.optString("moreInfo", "");
            CustomToast.showText("" + hint);
        }
    }
}
