/*
 * Reports the result of sharing a visitor pass. A toast appears only when the share platform
 * reports status 200. Any other status, and the start event, pass without any message.
 */
package com.renvaren.ui.activity;

import com.renvaren.utils.CustomToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 访客通行证分享结果：只有分享成功（200）时提示
 */
class SharePostListener implements SocializeListeners.SnsPostListener {
    final UiVisitorAuthorizationActivity activity;

    SharePostListener(UiVisitorAuthorizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int statusCode) {
        if (statusCode == 200) {
            CustomToast.showText("分享成功");
        }
    }
}
