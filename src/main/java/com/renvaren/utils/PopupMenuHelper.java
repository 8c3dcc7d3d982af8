/*
 * Dropdown menu built on PopupWindow. inflate must run before show, because show displays whatever
 * content view inflate set.
 */
package com.renvaren.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉菜单：把菜单布局放进一个可点外部关闭的PopupWindow，显示在锚点视图下方
 */
public class PopupMenuHelper extends PopupWindow {

	private final Context context;
	private final int layoutId;

	public PopupMenuHelper(Context context, int layoutId) {
		super(context);
		this.context = context;
		this.layoutId = layoutId;
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// Being focusable and having a background drawable lets outside taps and the back key
		// close the popup. The transparent color keeps the menu layout's own look.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 加载菜单布局并作为弹出内容，返回菜单视图以便绑定菜单项
	 */
	public View inflate() {
		// With a null parent the menu root's layout params are dropped, so the window's
		// WRAP_CONTENT size governs.
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		setContentView(view);
		return view;
	}

	/**
	 * 在锚点视图下方显示
	 */
	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}
