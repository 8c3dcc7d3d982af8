/*
 * Handles taps on Umeng push notifications by opening the message list. It ignores both the
 * message content and the given context.
 */
package com.renvaren.common;

import android.content.Context;
import android.content.Intent;

import com.renvaren.ui.activity.UiPushActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 友盟推送通知的点击处理：打开消息列表
 */
class PushNotificationClickHandler extends UmengNotificationClickHandler {
    final BaseApplication application;

    PushNotificationClickHandler(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        // Starting an activity from the application context needs NEW_TASK, because that context
        // has no activity task.
        Intent intent = new Intent(application, UiPushActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
