/*
 * Applies a successful like on a comment. It reads SupportSum from the reply's data text, marks
 * the comment liked in the adapter's list and switches the icon. When a count is present it also
 * shows and stores that count. Replies with any other code show moreInfo.
 */
package com.renvaren.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class SupportCommentCallback extends HttpCallback {
    final ArticleCommentAdapter adapter;
    final int position;
    final ImageView supportIcon;
    final TextView supportCountView;

    SupportCommentCallback(ArticleCommentAdapter articleCommentAdapter, int position, ImageView supportIcon, TextView supportCountView) {
        this.adapter = articleCommentAdapter;
        this.position = position;
        this.supportIcon = supportIcon;
        this.supportCountView = supportCountView;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.optInt("errorCode", 0) == 200) {
            // The data field is read as text and parsed separately with fastjson; a missing
            // SupportSum key gives null.
            String supportSum = JSON.parseObject(result.optString("data")).getString("SupportSum");
            // The liked flag and icon are updated even when no count comes back, so a later tap is
            // answered by the toast in supportComment.
            this.adapter.items.get(this.position).setNowUserIsSupport("1");
            this.supportIcon.setBackgroundResource(R.drawable.article_good);
            if (supportSum != null) {
                this.supportCountView.setText(supportSum);
                // SupportSum must be integer text. For example, "12" is stored as 12; any other
                // text makes parseInt throw NumberFormatException.
                this.adapter.items.get(this.position).setSupportNum(Integer.parseInt(supportSum));
            }
        } else {
            CustomToast.showText("" + result.optString("moreInfo", ""));
        }
    }
}
