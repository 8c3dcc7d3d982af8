/*
 * Umeng unregister callback that only writes the registration id to the error log.
 */
package com.renvaren.common;

import com.renvaren.utils.LogUtil;
import com.umeng.message.IUmengUnregisterCallback;

/**
 * 关闭推送的回调：只记下注销结果
 *
 */
public class PushDisableCallback implements IUmengUnregisterCallback {

	@Override
	public void onUnregistered(String registrationId) {
		LogUtil.e("推送已关闭", "registrationId=" + registrationId);
	}
}
