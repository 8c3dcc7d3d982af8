package com.renvaren.ui.activity;

import com.renvaren.utils.LogUtil;

/**
 * Plays the current intercom's code when it exists; with no intercom the run does nothing.
 */
class PlaybackStartRunnable implements Runnable {

    final UiMainActivity activity;

    PlaybackStartRunnable(final UiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.intercom != null) {
            LogUtil.e("----播放-开始", (activity.callMode) + "/10");
            activity.intercom.playCode();
        }
    }
}
