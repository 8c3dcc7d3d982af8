/*
 * Reacts to codes decoded from the audio card reader on the main activity. Empty codes and the
 * community key are only logged, while "K" during an active send posts message 100 and stops the
 * talk.
 */
package com.renvaren.ui.activity;

import android.text.TextUtils;

import com.android.audiotransceive.audio.RecordTask;
import com.renvaren.utils.LogUtil;

class CardReadListener implements RecordTask.DecodeCallback {

    final UiMainActivity activity;

    CardReadListener(final UiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDecoded(String code) {
        LogUtil.e("[@录音]-code", "=" + code);
        if (TextUtils.isEmpty(code)) {
            LogUtil.e("[@录音]-return", "code empty");
        } else if (code.equalsIgnoreCase(activity.communityKey)) {
            LogUtil.e("刷卡器收到", "value=" + activity.communityKey);
        } else if ("K".equalsIgnoreCase(code)) {
            // A "K" that arrives while connected is false is only logged.
            if (!activity.connected) {
                LogUtil.e("[@录音]-K", "没有在发送");
            } else {
                LogUtil.e("[@录音]-刷卡成功！！！", "[@录音]-刷卡成功！！！");
                // MainHandler turns 100 into a success toast, then falls through to its delayed
                // stop-listening step.
                activity.handler.sendEmptyMessage(100);
                activity.sendStopTalkMessage();
            }
        }
    }
}
