/*
 * Shows a given layout in a popup window that is screen-wide and only as tall as its content, with
 * the AnimBottom animation style.
 */
package com.renvaren.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.firstcare.ihome.R;

/**
 * 从底部弹出的选择窗口，内容为给定的布局
 */
public class PopupDialog extends PopupWindow {

	public PopupDialog(Context context, int layoutId) {
		super(View.inflate(context, layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the window takes key events and its own inputs can get the keyboard.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		// 有背景时点击窗口外或按返回键可关闭窗口
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
