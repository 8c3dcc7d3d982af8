/*
 * Ends a listen cycle on the main screen. It toasts once if a hangup was pending, stops the voice
 * channel and leaves fast mode, then stops and drops the intercom. Last, it marks the screen as
 * not connected.
 */
package com.renvaren.ui.activity;

import com.renvaren.utils.CustomToast;
import com.renvaren.utils.LogUtil;

class StopListenRunnable implements Runnable {

    final MainHandler handler;

    StopListenRunnable(final MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.activity.pendingHangup) {
            CustomToast.showText("门未打开,请重新点击");
            // Clearing the flag keeps a later run from repeating the toast.
            handler.activity.pendingHangup = false;
        }
        if (handler.activity.voiceChannel != null) {
            LogUtil.e("[@录音]-停止监听K", "停止监听K");
            handler.activity.voiceChannel.stop();
            handler.activity.voiceChannel.setFastMode(false);
        }
        if (handler.activity.intercom != null) {
            handler.activity.intercom.stop();
            // With the intercom null, PlaybackStartRunnable skips playback until a new intercom is
            // set.
            handler.activity.intercom = null;
        }
        // With connected false, CardReadListener only logs later "K" codes.
        handler.activity.connected = false;

        LogUtil.e("【----不在发送中----】", "【----不在发送中----】");
    }
}
