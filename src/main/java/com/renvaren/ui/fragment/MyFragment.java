/*
 * Shows the user's profile summary and a set of account and feature entries; each entry opens an
 * activity, shows a toast or asks for a login. onCreateView inflates the layout once, sets up the
 * title bar and binds every click target. Each onResume then reloads the user info from
 * AppPreferences and redraws the nickname, the bound house and the avatar for the current login
 * state. Collections, orders and account details need a logged-in user; without one, the host
 * activity's login flow starts instead.
 */
package com.renvaren.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.ui.activity.UiFeedbackActivity;
import com.renvaren.ui.activity.UiInviteActivity;
import com.renvaren.ui.activity.UiMyAccountActivity;
import com.renvaren.ui.activity.UiMyColectionActivity;
import com.renvaren.ui.activity.UiOrderActivity;
import com.renvaren.ui.activity.UiSettingActivity;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.StringUtils;
import com.renvaren.utils.ToastUtils;

/**
 * 我的
 */
public class MyFragment extends Fragment implements View.OnClickListener {
	/**
	 * Kept after the first inflation and reused, together with the view fields bound from it.
	 */
	ViewGroup rootView;
	TextView titleView;
	TextView rightTextView;

	// 个人资料
	UserInfo userInfo;
	ImageView avatarView;
	TextView nicknameView;
	TextView bindHomeView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The kept view is detached from its previous parent before it is returned, since a view
		// can have only one parent.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = (ViewGroup) inflater.inflate(R.layout.fragment_my, container, false);
			initTitleBar();
			initClickListeners();
		}
		return rootView;
	}

	private void initTitleBar() {
		titleView = (TextView) findViewInRoot(R.id.top_id_sub_title);
		titleView.setText(R.string.title_my);
		titleView.setTextColor(getResources().getColor(R.color.green));
		rightTextView = (TextView) findViewInRoot(R.id.top_id_right);
		rightTextView.setText(R.string.my_right);
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(this);
	}

	/**
	 * Every id here must exist in fragment_my, because each lookup result is used at once; the
	 * three profile views are bound here so that refreshUserInfo can use them from onResume.
	 */
	private void initClickListeners() {
		// 基本（账户）信息
		findViewInRoot(R.id.myLayer).setOnClickListener(this);
		findViewInRoot(R.id.balanceLayer).setOnClickListener(this);
		findViewInRoot(R.id.bonusesLayer).setOnClickListener(this);
		findViewInRoot(R.id.pointLayer).setOnClickListener(this);

		// 功能
		findViewInRoot(R.id.my_colectionLayer).setOnClickListener(this);
		findViewInRoot(R.id.orderLayer).setOnClickListener(this);
		findViewInRoot(R.id.invite_friendLayer).setOnClickListener(this);
		findViewInRoot(R.id.feedbackLayer).setOnClickListener(this);
		findViewInRoot(R.id.shopLayer).setOnClickListener(this);

		// 个人资料
		avatarView = (ImageView) findViewInRoot(R.id.head);
		nicknameView = (TextView) findViewInRoot(R.id.nickname);
		bindHomeView = (TextView) findViewInRoot(R.id.bindhome);
	}

	private View findViewInRoot(int id) {
		return rootView != null ? rootView.findViewById(id) : null;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// FLAG_ACTIVITY_CLEAR_TOP brings an instance of the target that is already in the task to
		// the front instead of stacking a new one over it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (v.getId()) {
			case R.id.top_id_right:
				intent.setClass(getActivity(), UiSettingActivity.class);
				startActivity(intent);
				break;
			case R.id.my_colectionLayer:
				// Only collections, orders and account details check the login; invitation,
				// feedback and settings open without one.
				if (AppPreferences.getInstance().isLoggedIn()) {
					intent.setClass(getActivity(), UiMyColectionActivity.class);
					startActivity(intent);
				} else {
					promptLogin();
				}
				break;
			case R.id.orderLayer:
				if (AppPreferences.getInstance().isLoggedIn()) {
					intent.setClass(getActivity(), UiOrderActivity.class);
					startActivity(intent);
				} else {
					promptLogin();
				}
				break;
			case R.id.invite_friendLayer:
				intent.setClass(getActivity(), UiInviteActivity.class);
				startActivity(intent);
				break;
			case R.id.feedbackLayer:
				intent.setClass(getActivity(), UiFeedbackActivity.class);
				startActivity(intent);
				break;
			case R.id.shopLayer:
				ToastUtils.showShort(getActivity(), "正在建设中，敬请期待");
				break;
			// 个人基本信息
			case R.id.myLayer:
				if (AppPreferences.getInstance().isLoggedIn()) {
					intent.setClass(getActivity(), UiMyAccountActivity.class);
					startActivity(intent);
				} else {
					promptLogin();
				}
				break;
			case R.id.balanceLayer:
				ToastUtils.showShort(getActivity(), "正在建设中，尽请期待");
				break;
			case R.id.bonusesLayer:
				ToastUtils.showShort(getActivity(), "正在建设中，尽请期待");
				break;
			case R.id.pointLayer:
				ToastUtils.showShort(getActivity(), "正在建设中，尽请期待");
				break;
		}
	}

	/**
	 * Assumes the host activity is a BaseActivity; any other host fails the cast.
	 */
	private void promptLogin() {
		((BaseActivity) getActivity()).startLogin();
	}

	/**
	 * Uses the userInfo loaded in onResume just before this call; when the user is logged in, that
	 * object must be non-null.
	 */
	private void refreshUserInfo() {
		// 个人基本信息
		if (AppPreferences.getInstance().isLoggedIn()) {
			nicknameView.setText(userInfo.getNickName() == null ? "" : userInfo.getNickName());
			String houseName = AppPreferences.getInstance().getSelectedHouseName();
			// A blank saved house name shows a prompt to bind a house in this community in place
			// of the house name.
			if (StringUtils.isBlank(houseName)) {
				bindHomeView.setText("您还没绑定本社区房屋，去绑定");
			} else {
				bindHomeView.setText(houseName);
			}
			// Half of dimen76 is passed to the image options; a dimen76 of 152 pixels, for
			// example, passes 76.
			CommonUtils.displayImage(userInfo.getHttpImagePath(), avatarView,
					CommonUtils.buildImageOptions(getResources().getDimensionPixelOffset(R.dimen.dimen76) / 2));
		} else {
			nicknameView.setText(R.string.just_login);
			bindHomeView.setText(R.string.get_score);
			// Resource id 0 clears the avatar, so a previous user's picture does not stay after a
			// logout.
			avatarView.setImageResource(0);
		}
	}

	@Override
	public void onResume() {
		// The user info is read again on every resume, so a login, logout or profile change made
		// on another screen shows on return.
		userInfo = AppPreferences.getInstance().getUserInfo();
		refreshUserInfo();
		super.onResume();
	}
}
