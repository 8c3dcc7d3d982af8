/*
 * After the base class dismisses the prompt, confirm opens the login screen.
 */
package com.renvaren.common;

/**
 * 登录提示的确认：打开登录界面
 *
 */
class LoginConfirmListener extends PromptConfirmListener {

	LoginConfirmListener(BaseActivity activity) {
		super(activity);
	}

	@Override
	void confirm() {
		activity.startLogin();
	}
}
