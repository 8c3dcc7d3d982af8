/*
 * Account settings screen that shows the stored user's nickname and avatar, with rows for avatar,
 * nickname, house binding and password. The avatar flow is a popup for camera or gallery through
 * PhotoUtils. Results come back in onActivityResult under codes 5001 (camera), 5002 (gallery) and
 * 5003 (crop), and the cropped image is scaled to HEAD_IMAGE_SIZE and uploaded. Nickname edits
 * return under REQUEST_NICKNAME, after which the user info is reread from AppPreferences and
 * redrawn.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.AppConstants;
import com.renvaren.utils.CommonUtils;
import com.renvaren.widget.PhotoUtils;

public class UiMyAccountActivity extends BaseActivity implements OnClickListener {
	/**
	 * Kept apart from the photo request codes 5001 to 5003 handled in onActivityResult.
	 */
	private final int REQUEST_NICKNAME = 6001;
	
	PopupWindow photoPopup;
	View photoMenuView;
	private TextView nicknameView;
	private ImageView headView;
	UserInfo userInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_my_account);
		// userInfo must be loaded before bindViews, because bindViews calls refreshUserInfo, which
		// reads it.
		userInfo = AppPreferences.getInstance().getUserInfo();
		this.setTitle(R.string.title_my_account);
		this.setBackText(R.string.title_my);
		setBackVisible(true);
		bindViews();
	}

	private void bindViews() {
		nicknameView = (TextView) findViewById(R.id.nickname);
		headView = (ImageView) findViewById(R.id.head);
		refreshUserInfo();

		findViewById(R.id.headLayer).setOnClickListener(this);
		findViewById(R.id.nicknameLayer).setOnClickListener(this);
		findViewById(R.id.bindHomeLayer).setOnClickListener(this);
		findViewById(R.id.updatePasswordLayer).setOnClickListener(this);
		// The popup content is inflated once here; showPhotoPopup wraps it in a new PopupWindow on
		// each call.
		photoMenuView = View.inflate(this,R.layout.ui_takephoto, null);
		photoMenuView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
		photoMenuView.findViewById(R.id.tv_pick_photo).setOnClickListener(this);
		photoMenuView.findViewById(R.id.tv_cancel_photo).setOnClickListener(this);
	}




	final void refreshUserInfo() {
		// A null nickname is shown as empty. The image options receive half of dimen50 in pixels,
		// for example 50 when dimen50 resolves to 100 px.
		nicknameView.setText(userInfo.getNickName()==null?"":userInfo.getNickName());
		CommonUtils.displayImage(userInfo.getHttpImagePath(), headView, CommonUtils.buildImageOptions(getResources().getDimensionPixelOffset(R.dimen.dimen50)/2));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.headLayer:
				this.showPhotoPopup();
				break;
			case R.id.nicknameLayer:
				Intent intent = new Intent(this, UiUpdateNicknameActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("nickname", userInfo.getNickName());
				startActivityForResult(intent, REQUEST_NICKNAME);
				break;
			case R.id.bindHomeLayer:
				requestBindHome();
				break;
			case R.id.updatePasswordLayer:
				intent = new Intent(this, UiUpdatePasswordActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.tv_take_photo:
				PhotoUtils.takePhoto(this);
				if (photoPopup != null) {
					photoPopup.dismiss();
				}
				break;
			case R.id.tv_pick_photo:
				PhotoUtils.pickPhoto(this);
				if (photoPopup != null) {
					photoPopup.dismiss();
				}
				break;
			case R.id.tv_cancel_photo:
				if (photoPopup != null) {
					photoPopup.dismiss();
				}
				break;

		}
	}

	public void requestBindHome() {
		RenvaRenApi.getUserHouseList(this, new BindHomeCallback(this));
	}
	
	
	
	
	public void showPhotoPopup() {
		// Focusable so the popup takes key and touch focus; the 0xb0000000 background is
		// translucent black.
		photoPopup = new PopupWindow(this.photoMenuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		photoPopup.setFocusable(true);
		photoPopup.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable background = new ColorDrawable(0xb0000000);
		photoPopup.setBackgroundDrawable(background);
		photoMenuView.setOnTouchListener(new PopupTouchListener(this));
		photoPopup.showAtLocation((View) this.findViewById(R.id.layout_root_top), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result is ignored for every request code, including the nickname edit.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
			case 5001:
				// The camera result comes back without a uri in data, so the target uri kept in
				// PhotoUtils is used, with its rotation fixed before cropping.
				if (PhotoUtils.imageUriFromCamera != null) {
					PhotoUtils.fixImageRotation(this, PhotoUtils.imageUriFromCamera);
					PhotoUtils.cropPhoto(this, PhotoUtils.imageUriFromCamera);// 开始对图像进行裁剪处理
				}
				break;
			case 5002:
				// The gallery result carries the chosen image uri in data.
				if (data != null && data.getData() != null) {
					PhotoUtils.cropPhoto(this, data.getData());
				}
				break;
			case 5003:
				// The crop output uri is resolved to a file path, scaled to HEAD_IMAGE_SIZE on
				// both sides, and that file's absolute path is uploaded.
				if (PhotoUtils.cropImageUri != null) {
					this.uploadHead(PhotoUtils.scaleImageFile(
									PhotoUtils.getRealPathFromUri(PhotoUtils.cropImageUri, UiMyAccountActivity.this), AppConstants.HEAD_IMAGE_SIZE, AppConstants.HEAD_IMAGE_SIZE).getAbsolutePath());
				}
				break;
			case REQUEST_NICKNAME:
				// The user info is reread from preferences rather than from the returned intent,
				// then redrawn.
				userInfo = AppPreferences.getInstance().getUserInfo();
				refreshUserInfo();
				break;
		}
	}
	private void uploadHead(String httpPath) {
		// Receives the absolute local path of the scaled image file.
		RenvaRenApi.updateUserImage(this, new AvatarUploadCallback(this), httpPath);
	}


}
