/*
 * Fills the article screen from a comments response whose data can hold three optional parts: the
 * article body, one page of comments and a comment count. Each part is applied only when present,
 * so a partial response updates what it has and leaves the rest untouched. Comments are appended,
 * not replaced. The page counter advances only when at least one comment arrived, so an empty page
 * leaves the counter unchanged.
 */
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
    public void onFailure(int errorCode, String message) {
        super.onFailure(errorCode, message);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            // The data string is parsed again with fastjson, and getString on its fields returns
            // each nested value as JSON text that is then parsed into beans.
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(jsonObject.optString("data"));
            if (object != null) {
                String articleJson = object.getString("articleVo");
                if (articleJson != null && articleJson.length() > 0) {
                    ArticleCommentVo vo = JSON.parseObject(articleJson, ArticleCommentVo.class);
                    if (vo != null) {
                        String text = vo.getContent();
                        if (text != null) {
                            content.showContent(text);
                        }
                    }
                }
                // A null or empty comment array adds nothing, does not notify the adapter and does
                // not advance page.
                String commentsJson = object.getString("articleCommentVos");
                if (commentsJson != null) {
                    List<ArticleCommentVo> comments = JSON.parseArray(commentsJson, ArticleCommentVo.class);
                    if (comments != null && comments.size() > 0) {
                        content.comments.addAll(comments);
                        content.page++;
                        content.adapter.notifyDataSetChanged();
                    }
                }
                String commentNum = object.getString("commentNum");
                if (commentNum != null && commentNum.length() > 0) {
                    content.zanNumView.setText(commentNum);
                }
            }
        } else {
            String hint = jsonObject.optString("moreInfo", "");
            CustomToast.showText("" + hint);
        }
    }
}
