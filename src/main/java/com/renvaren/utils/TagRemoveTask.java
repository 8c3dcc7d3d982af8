/*
 * Background task that deletes one push tag once the push agent is enabled, polling once a second
 * until then and logging any failure.
 */
package com.renvaren.utils;

import com.renvaren.common.BaseApplication;
import com.umeng.message.PushAgent;

final class TagRemoveTask implements Runnable {
    final String tag;

    TagRemoveTask(String tag) {
        this.tag = tag;
    }
    
    @Override
    public void run() {
        // An interrupt does not end the wait; it is logged and polling resumes.
        while(!PushAgent.getInstance(BaseApplication.getInstance()).isEnabled()) {
            try {
                Thread.sleep(1 * 1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            PushAgent.getInstance(BaseApplication.getInstance()).getTagManager().delete(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
