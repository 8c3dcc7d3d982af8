package com.renvaren.common;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * 友盟推送通知的点击处理
 */
class PushNotificationClickHandler extends UmengNotificationClickHandler {
    final BaseApplication application;

    PushNotificationClickHandler(BaseApplication application) {
        this.application = application;
    }
}
