/*
 * Base activity that builds a title bar in code, with a back button, a centered title and a right
 * button, and places it above whatever layout the subclass passes to setContentView. onCreate must
 * run before setContentView or any title setter, because they use the views it creates. It also
 * shows a shared prompt that leads to the login or bind-home screen. For showDialog ids it
 * supplies a cache-clear confirmation, an up-to-date notice and a loading spinner.
 */
package com.renvaren.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.ui.activity.UiBindHomeActivity;
import com.renvaren.ui.activity.UiLoginActivity;

/**
 * 界面基类：标题栏（返回、标题、右侧按钮）、加载对话框、登录和绑定房屋的请求
 *
 */
public class BaseActivity extends FragmentActivity {

	private LinearLayout titleBar;
	private TextView backView;
	private TextView titleView;
	private TextView rightView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new LinearLayout(this);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setBackgroundColor(getResources().getColor(R.color.green));
		int padding = (int) getResources().getDimension(R.dimen.dimen10);
		titleBar.setPadding(padding, padding, padding, padding);
		backView = titleText(getString(R.string.back));
		backView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_arrow, 0, 0, 0);
		backView.setCompoundDrawablePadding(padding / 2);
		backView.setVisibility(View.GONE);
		backView.setOnClickListener(new BackClickListener(this));
		// Starts with the activity's title; onTitleChanged keeps it in sync later.
		titleView = titleText(getTitle());
		titleView.setGravity(Gravity.CENTER);
		rightView = titleText("");
		rightView.setVisibility(View.GONE);
		titleBar.addView(backView);
		// Width 0 with weight 1 gives the title all the space left between the back and right
		// views, and its text is centered within that space.
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		titleBar.addView(rightView);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the layout params of the XML root; the wrapper below
		// supplies its own.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		// Wraps the content in a vertical layout under titleBar. titleBar takes this new parent,
		// so setContentView can run only once per activity: a second call would add a view that
		// already has a parent, which Android rejects.
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(titleBar);
		// Height 0 with weight 1 makes the content fill the space below the title bar.
		root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(root);
	}

	private TextView titleText(CharSequence text) {
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		return textView;
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// titleView is null until onCreate builds it, so title changes before that only reach
		// super.
		if (titleView != null) {
			titleView.setText(title);
			// A color of 0 keeps the current text color, which is white by default.
			if (color != 0) {
				titleView.setTextColor(color);
			}
		}
	}

	public void setTitleBarVisible(boolean visible) {
		titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitleBackgroundColor(int color) {
		titleBar.setBackgroundColor(color);
	}

	public void setBackVisible(boolean visible) {
		backView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setBackText(String text) {
		backView.setText(text);
	}

	public void setBackText(int resId) {
		setBackText(getString(resId));
	}

	public void setBackClickListener(View.OnClickListener listener) {
		backView.setOnClickListener(listener);
	}

	public void setBackTextColor(int color) {
		backView.setTextColor(color);
	}

	public void setRightVisible(boolean visible) {
		rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setRightText(String text) {
		rightView.setText(text);
	}

	public void setRightBackgroundResource(int resId) {
		rightView.setBackgroundResource(resId);
	}

	public void setRightTextColor(int color) {
		rightView.setTextColor(color);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		rightView.setOnClickListener(listener);
	}

	/**
	 * 打开登录界面
	 */
	public void startLogin() {
		Intent intent = new Intent(this, UiLoginActivity.class);
		// CLEAR_TOP closes the activities above an existing login screen in the back stack instead
		// of adding login on top of them.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 提示用户先登录，确认后打开登录界面
	 */
	public void requestLogin() {
		showPrompt("请先登录", new LoginConfirmListener(this));
	}

	/**
	 * 提示用户先绑定房屋，确认后打开绑定房屋界面
	 */
	public void requestBindHome() {
		showPrompt("请先绑定房屋", new BindHomeConfirmListener(this));
	}

	void startBindHome() {
		startActivity(new Intent(this, UiBindHomeActivity.class));
	}

	/**
	 * Builds the prompt from item_dialog. The order_detail view serves as the cancel button, and
	 * the confirm view runs the given listener.
	 */
	private void showPrompt(String message, PromptConfirmListener confirmListener) {
		Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.item_dialog);
		((TextView) dialog.findViewById(R.id.title)).setText(R.string.hint);
		((TextView) dialog.findViewById(R.id.content)).setText(message);
		((TextView) dialog.findViewById(R.id.order_detail)).setText(R.string.cancel);
		dialog.findViewById(R.id.order_detail).setOnClickListener(new DismissClickListener(this, dialog));
		// The listener must hold the dialog before it can be clicked, because its onClick
		// dismisses that dialog.
		confirmListener.dialog = dialog;
		dialog.findViewById(R.id.confirm).setOnClickListener(confirmListener);
		dialog.show();
	}

	/**
	 * 0 加载中，2 清除缓存确认，3 已是最新版本
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids 2 and 3 give the cache and version dialogs; any other id, 0 included, gives the
		// loading dialog.
		switch (id) {
		case 2:
			return new AlertDialog.Builder(this).setTitle(R.string.hint).setMessage("确定清除缓存？")
					.setNegativeButton(R.string.cancel, null)
					.setPositiveButton("确定", new ClearCacheListener()).create();
		case 3:
			return new AlertDialog.Builder(this).setTitle(R.string.hint).setMessage("当前已是最新版本")
					.setPositiveButton("确定", null).create();
		default:
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("加载中...");
			return dialog;
		}
	}

}
