/*
 * Lets the user write a comment on the article whose id arrives in the articleId extra. Confirm
 * rejects blank text, encodes the text with CodecUtils using utf-8, and sends it with the article
 * id through RenvaRenApi, leaving the reply to CommentPublishCallback.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.CodecUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;

public class UiPublishDescribe extends BaseActivity implements View.OnClickListener {
    private EditText descriptionEditText;
    private String articleId;
    String tag;
    /**
     * True until the description field is first tapped; afterwards it holds whatever
     * ActivityUtil.toggleKeyboard returns.
     */
    boolean firstTap = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_describe);
        findViewById(R.id.cancle).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        descriptionEditText = (EditText) findViewById(R.id.et_descric);
        descriptionEditText.setOnClickListener(this);
        articleId = getIntent().getStringExtra("articleId");
        tag = getIntent().getStringExtra("tag");
        setBackVisible(true);
        setBackText("返回");
        setTitle("发评论");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.et_descric:
            // The first tap only clears the flag and leaves the keyboard alone; from then on each
            // tap toggles it.
            if (firstTap) {
                firstTap = false;
                break;
            }
            firstTap = ActivityUtil.toggleKeyboard(this, v);
            break;
        case R.id.cancle:
            finish();
            break;
        case R.id.confirm:
            String commentContent = descriptionEditText.getText().toString();
            // Blank text stops here with a toast, and no request is made.
            if (StringUtils.isBlank(commentContent)) {
                CustomToast.showText("请填写评论内容");
                return;
            } else {
                // The server receives the encoded text, not the text as typed.
                commentContent = CodecUtils.encode(commentContent, "utf-8");
                // 提交评论信息到服务器
                RenvaRenApi.addArticleComment(UiPublishDescribe.this, new CommentPublishCallback(UiPublishDescribe.this),
                        articleId, commentContent);
            }
            break;
        }
    }
}
