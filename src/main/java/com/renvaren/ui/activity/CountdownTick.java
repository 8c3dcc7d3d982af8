/*
 * Runs on the UI thread for one countdown tick: it lowers the activity's retryCount by one and
 * finishes the activity once the count drops below 1.
 */
package com.renvaren.ui.activity;

/**
 * 倒计时事件的回调对象
 *
 */
class CountdownTick implements Runnable {

    /**
     * 父任务
     */
    final CountdownTask countdownTask;

    /**
     * 构造方法
     * @param countdownTask
     */
    CountdownTick(CountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    /**
     * 任务执行
     */
    @Override
    public void run() {
        countdownTask.otherNeedsActivity.retryCount--;
        if (countdownTask.otherNeedsActivity.retryCount < 1) {
            countdownTask.otherNeedsActivity.finish();
        }
    }
}
