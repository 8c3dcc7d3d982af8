/*
 * Handles status codes from the intercom's code playback. Failure or illegal data stop the talk
 * and post error message 5 or 10, while a finished play raises callMode. Every code, recognised or
 * not, then posts message 1 to drive the next step.
 */
package com.renvaren.ui.activity;

import com.android.audiotransceive.audio.RecordTask;
import com.renvaren.utils.LogUtil;

class PlaybackResultListener implements RecordTask.DecodeCallback {

    final UiMainActivity activity;

    PlaybackResultListener(final UiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDecoded(String code) {
        LogUtil.e("----播放-code", "=" + code);
        if ("RESULT_FAIL".equals(code)) {
            LogUtil.e("----播放-失败", "发声设备初始化失败");
            // Clearing pendingHangup keeps StopListenRunnable from adding its retry toast on top
            // of this error.
            activity.pendingHangup = false;
            activity.sendStopTalkMessage();
            activity.handler.sendEmptyMessage(5);
        } else if ("RESULT_FINISH".equals(code)) {
            LogUtil.e("----播放-完成", (activity.callMode) + "/10");
            activity.callMode++;
        } else if ("RESULT_ILLEGAL_DATA".equals(code)) {
            LogUtil.e("----播放-失败", "数据不合法");
            activity.pendingHangup = false;
            activity.sendStopTalkMessage();
            activity.handler.sendEmptyMessage(10);
        }
        // Posted after failures too, so message 1 still runs its callMode check and may schedule a
        // retry.
        activity.handler.sendEmptyMessage(1);
    }
}
