/*
 * Timer task that hands each tick to the UI thread as a CountdownTick, since the tick changes
 * activity state and may finish the activity.
 */
package com.renvaren.ui.activity;

import java.util.TimerTask;

/**
 * 倒计时的切换
 */
 class CountdownTask extends TimerTask {

    /**
     * 父类对象
     */
    final UiOtherNeeds otherNeedsActivity;

    /**
     * 构造方法
     * @param uiOtherNeeds
     */
    CountdownTask(UiOtherNeeds uiOtherNeeds) {
        this.otherNeedsActivity = uiOtherNeeds;
    }

    /**
     * 执行
     */
    @Override
    public void run() {
        otherNeedsActivity.runOnUiThread(new CountdownTick(this));
    }
}
