/*
 * Button that swaps its background resource to match its enabled state. Both setters and
 * setEnabled call updateBackground, which applies the resource for the current state.
 */
package com.renvaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按可用状态切换背景的按钮
 */
public class EnableButton extends Button {

	private int enabledBackground;
	private int disabledBackground;

	public EnableButton(Context context) {
		super(context);
	}

	public EnableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EnableButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 可用时的背景
	 */
	public void setEnabledBackground(int resId) {
		// Takes effect at once only while the button is enabled; otherwise it waits for the next
		// setEnabled(true).
		enabledBackground = resId;
		updateBackground();
	}

	/**
	 * 不可用时的背景
	 */
	public void setDisabledBackground(int resId) {
		disabledBackground = resId;
		updateBackground();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// super runs first, so isEnabled already reports the new state when updateBackground picks
		// a resource.
		updateBackground();
	}

	private void updateBackground() {
		int resId = isEnabled() ? enabledBackground : disabledBackground;
		// 未设置的状态保持原背景
		if (resId != 0) {
			setBackgroundResource(resId);
		}
	}

}
