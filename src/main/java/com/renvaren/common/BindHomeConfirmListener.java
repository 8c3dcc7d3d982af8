/*
 * After the base class dismisses the prompt, confirm opens the bind-home screen.
 */
package com.renvaren.common;

/**
 * 绑定房屋提示的确认：打开绑定房屋界面
 *
 */
class BindHomeConfirmListener extends PromptConfirmListener {

	BindHomeConfirmListener(BaseActivity activity) {
		super(activity);
	}

	@Override
	void confirm() {
		activity.startBindHome();
	}
}
