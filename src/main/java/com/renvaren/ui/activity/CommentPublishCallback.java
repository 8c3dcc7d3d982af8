/*
 * After a successful comment post, shows a success toast, refreshes the screen the comment came
 * from and closes the publish screen. Tag "01" reloads the article's comments through its shared
 * instance, tag "02" refreshes the describe list, and any other tag only closes. Errors show
 * moreInfo as a toast.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class CommentPublishCallback extends HttpCallback {
    final UiPublishDescribe describe;

    CommentPublishCallback(UiPublishDescribe describe) {
        this.describe = describe;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            CustomToast.showText("评论成功");
            if (describe.tag.equals("01")) {
                UiArticleContent.getInstance().loadComments();
            }
            if (describe.tag.equals("02")) {
                UiDescrible_List.getInstance().refresh();
            }
            describe.finish();
        } else {
            String hint = jsonObject.optString("moreInfo", "");
            CustomToast.showText("" + hint);
        }
    }
}
