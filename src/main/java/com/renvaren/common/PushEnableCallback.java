/*
 * Umeng register callback that only logs the returned registration id; it adds no tags.
 */
package com.renvaren.common;

import com.renvaren.utils.LogUtil;
import com.umeng.message.IUmengRegisterCallback;

/**
 * 开启推送的回调：注册成功后只记下设备的注册号；小区标签由CommonUtils.addPushTag在推送开启后加上
 *
 */
public class PushEnableCallback implements IUmengRegisterCallback {

	@Override
	public void onRegistered(String registrationId) {
		LogUtil.e("推送已开启", "registrationId=" + registrationId);
	}
}
