/*
 * Runs the main screen's intercom send loop on the thread this handler is bound to. Message 1
 * reloads the community key and either schedules another intercom attempt or, once callMode
 * reaches 10, beeps and stops. Message 100 toasts success and then joins 103, which stops
 * listening after 500 ms. Messages 10, 4 and 5 only toast an error.
 */
package com.renvaren.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.android.audiotransceive.audio.SignalConfig;
import com.renvaren.common.AppPreferences;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.LogUtil;

class MainHandler extends Handler {

    final UiMainActivity activity;

    MainHandler(final UiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1: {
                // With no community, the key lookup uses an empty id.
                activity.communityKey = AppPreferences.getInstance().getHousePhone(activity.community == null ? "" : activity.community.getId());
                LogUtil.e("handler-1", (activity.callMode) + "/10,value=" + activity.communityKey);
                // PlaybackResultListener raises callMode after each finished play, so retries run
                // for values 0 through 9. The first retry is scheduled with no delay and later
                // ones after SignalConfig.COUNT_MIN.
                if (activity.callMode < 10) {//小于10次时继续检测
                    new Handler().postDelayed(new ScanRetryRunnable(this), activity.callMode == 0 ? 0 : SignalConfig.COUNT_MIN);
                } else {
                    LogUtil.e("handler-1", "次数达到");
                    activity.talking = false;
                    // Setting pendingHangup before stopping makes StopListenRunnable show its
                    // retry toast and then clear the flag.
                    activity.pendingHangup = true;
                    activity.beepPlayer.start();
                    activity.sendStopTalkMessage();
                }
            }
            break;

            case 100: {
                CustomToast.showText("刷卡成功");
            }
            // falls through: stop listening after a successful swipe

            case 103: {
                // new Handler() binds to the looper of the thread running handleMessage, so the
                // stop step runs on that thread.
                new Handler().postDelayed(new StopListenRunnable(this), 500);
            }
            break;

            case 10: {
                CustomToast.showText("发送的数据不合法");
            }
            break;

            case 4: {
                CustomToast.showText("刷卡器不支持");
            }
            break;

            case 5: {
                CustomToast.showText("发声设备初始化失败");
            }
            break;

            default:
                break;
        }
    }
}
