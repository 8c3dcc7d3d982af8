/*
 * Collects a complaint from a form, with up to three photos, and posts it through
 * RenvaRenApi.addBadInfo. Photos come from the camera or gallery with cropping, or from
 * PhotoListActivity, and all return through onActivityResult, which adds a thumbnail view to
 * photoContainer and appends the file path to photoPaths. The house comes from the saved selection
 * in AppPreferences, defaulting to the first entry and changeable through a wheel popup. Type 1
 * complaints, the default, must also carry reporter name, phone and address, while other types
 * leave those null.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;
import com.renvaren.adapter.TextWheelAdapter;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.CodecUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;
import com.renvaren.widget.PhotoUtils;
import com.renvaren.widget.PopupDialog;
import com.renvaren.widget.takephoto.PhotoAibum;
import com.renvaren.widget.takephoto.PhotoItem;
import com.renvaren.widget.takephoto.PhotoListActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UiEstateComplaints extends BaseActivity implements View.OnClickListener{
	private EditText reporterNameEdit,reporterPhoneEdit,describeEdit;
	TextView addressText;
	LinearLayout infoLayout,photoContainer;
	ArrayList<String> houseNames;
	List<HouseInfo> houseList;
	/**
	 * Type sent with the complaint. It starts at 1, which makes submit require and send the
	 * reporter name, phone and address, and ComplaintCheckListener receives the RadioGroup's
	 * changes.
	 */
	int complaintType = 1;
	/**
	 * File paths of added photos, appended in the same order that their views are inserted into
	 * photoContainer.
	 */
	ArrayList<String> photoPaths;
	/**
	 * Id of the first selected house at start, or null when the saved list is null or empty, and
	 * passed to addBadInfo on submit.
	 */
	String houseId;
	
	
	/**
	 * Set only by takePhotoPopupWindow, and onActivityResult dismisses it after a cropped or
	 * listed photo is added.
	 */
	PopupWindow  photoPopupWindow;
	View photoMenuView;
	private LinearLayout goAddressLayout;
	
	private TosGallery.OnEndFlingListener wheelListener = new HouseSelectListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_estate_complaints);
		setTitle("投诉");
		setBackVisible(true);
		setBackText("返回");
		findViewById(R.id.submit).setOnClickListener(this);
		describeEdit = (EditText)findViewById(R.id.tv_user_describe);
		
		findViewById(R.id.add_photo).setOnClickListener(this);
		photoContainer = (LinearLayout)findViewById(R.id.ll_addphotos);
		photoContainer.setOnClickListener(this);
		photoPaths = new ArrayList<String>();
		
		infoLayout = (LinearLayout)findViewById(R.id.ll_info);
		houseList = AppPreferences.getInstance().getSelectedHouses();
		reporterNameEdit = (EditText)findViewById(R.id.et_user_name);
		reporterPhoneEdit = (EditText)findViewById(R.id.et_user_phone);
		addressText = (TextView)findViewById(R.id.tv_user_address);
		reporterPhoneEdit.setText(AppPreferences.getInstance().getUsername());
		
		goAddressLayout = (LinearLayout)findViewById(R.id.ll_go_address);
		goAddressLayout.setOnClickListener(this);
		
		if(houseList!=null && houseList.size()>0){
			addressText.setText(houseList.get(0).getHouseName());
			houseId = houseList.get(0).getHouseId();
		}
		
		((RadioGroup)findViewById(R.id.rg_show)).setOnCheckedChangeListener(new ComplaintCheckListener(this));
		
		//初始化拍照菜单
		photoMenuView = View.inflate(this, R.layout.ui_takephoto, null);
		photoMenuView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
		photoMenuView.findViewById(R.id.tv_pick_photo).setOnClickListener(this);
		photoMenuView.findViewById(R.id.tv_cancel_photo).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_go_address:
			showAddressPicker();
			break;
		case R.id.add_photo:
			ActivityUtil.hideKeyboard(this, v);
			// getPhotoCount excludes the container's last child, so with three photos shown the
			// popup is not opened.
			if(getPhotoCount()>=3){
				CustomToast.showText("最多只能添加三张照片");
			}else{
				takePhotoPopupWindow(v);
			}
			break;
		case R.id.tv_take_photo:
			PhotoUtils.takePhoto(this);
			break;
		case R.id.tv_pick_photo:
			Intent intent = new Intent(UiEstateComplaints.this, PhotoListActivity.class);
			// The current photo count goes to PhotoListActivity under "phonenum", and its result
			// returns with request code 10081.
			intent.putExtra("phonenum", getPhotoCount());
			startActivityForResult(intent, 10081);
			break;
		case R.id.tv_cancel_photo:
			if(photoPopupWindow!=null){
				photoPopupWindow.dismiss();
			}
			break;
		case R.id.ll_addphotos:
			ActivityUtil.hideKeyboard(this, v);
			break;
		case R.id.submit:
			String describe = null,userName = null,address = null,userPhone = null;
			if(StringUtils.isBlank(describeEdit.getText().toString())){
				CustomToast.showText("描述问题不能为空");
				return;
			}
			// The limit counts characters of the raw text and is checked before encoding, so a
			// 201-character description is refused.
			if(describeEdit.getText().toString().length()>200){
				CustomToast.showText("输入字数不能超过200个字");
				return;
			}
			describe = CodecUtils.encode(describeEdit.getText().toString(), "utf-8");
			// Only type 1 reads and checks the reporter fields, and for other types userName,
			// address and userPhone stay null when sent.
			if(complaintType == 1){
				if(StringUtils.isBlank(reporterNameEdit.getText().toString())){
					CustomToast.showText("报修人不能为空");
					return;
				}
				userPhone = reporterPhoneEdit.getText().toString();
				if(StringUtils.isBlank(userPhone)){
					CustomToast.showText("电话不能为空");
					return;
				}
				if(StringUtils.isBlank(addressText.getText().toString())){
					CustomToast.showText("地址不能为空");
					return;
				}
				// The phone is sent as typed, while the name and address are encoded like the
				// description.
				userName = CodecUtils.encode(reporterNameEdit.getText().toString(), "utf-8");
				address = CodecUtils.encode(addressText.getText().toString(), "utf-8");
			}
			
			if(describe == null){
				CustomToast.showText("请添加描述信息");
				return;
			}
			
			RenvaRenApi.addBadInfo(this,new ComplaintSubmitCallback(this), photoPaths, address, describe, userName, userPhone,complaintType,houseId);
			break;
		}
	}
	
	private void showAddressPicker(){
		// A null house list shows nothing. houseNames is rebuilt each time in houseList order, so
		// a wheel position matches the same index in houseList.
		if(houseList != null){
			houseNames = new ArrayList<String>();
			for(int i=0;i<houseList.size();i++){
				houseNames.add(houseList.get(i).getHouseName());
			}
			PopupDialog popup  = new PopupDialog(this, R.layout.item_select_address);
			// The popup is shown before its content is looked up and wired with the adapter, the
			// fling listener and the buttons.
			popup.showAtLocation((View) findViewById(R.id.ll_ui_myestate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			WheelView wheelView = (WheelView)popup.getContentView().findViewById(R.id.vv_wheel_address);
			popup.getContentView().findViewById(R.id.bt_cancle_time).setOnClickListener(new ComplaintDialogDismissListener(this,popup));
			wheelView.setAdapter(new TextWheelAdapter(getApplicationContext(), houseNames));
			wheelView.setOnEndFlingListener(wheelListener);
			popup.getContentView().findViewById(R.id.bt_confirm_time).setOnClickListener(new ComplaintDialogCloseListener(this,popup));
		}
	}
	
	/**弹出拍照菜单*/
	public void takePhotoPopupWindow(View view) {
		// 创建popupwindow,显示菜单
		photoPopupWindow = new PopupWindow(photoMenuView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		photoPopupWindow.setFocusable(true);
		photoPopupWindow.setAnimationStyle(R.style.AnimBottom);
		//半透明背景
		ColorDrawable background = new ColorDrawable(0xb0000000);
		photoPopupWindow.setBackgroundDrawable(background);
		photoMenuView.setOnTouchListener(new PopupTouchDismissListener(this));
		photoPopupWindow.showAtLocation((View) findViewById(R.id.ll_ui_myestate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored for every request code.
		if(resultCode != RESULT_CANCELED){
			switch(requestCode){
			// 5001 takes the camera image at PhotoUtils.imageUriFromCamera, fixes its rotation and
			// sends it to cropping, and 5002 crops the uri returned in data. 5003 then reads the
			// cropped image from PhotoUtils.cropImageUri.
			case 5001:
				if(PhotoUtils.imageUriFromCamera != null){
					PhotoUtils.fixImageRotation(this, PhotoUtils.imageUriFromCamera);
					PhotoUtils.cropPhoto(this, PhotoUtils.imageUriFromCamera,null);
				}
				break;
			case 5002:
				if(data == null || data.getData() == null) return;
				PhotoUtils.cropPhoto(this, data.getData(),null);
				break;
			case 5003:
				if(PhotoUtils.cropImageUri != null){
					addCameraPhoto(PhotoUtils.getRealPathFromUri(PhotoUtils.cropImageUri, this));
					photoPopupWindow.dismiss();
				}
				break;
			case 10081:
				photoPopupWindow.dismiss();
				// Only items marked selected are added, each as a micro thumbnail read by its
				// media id, with its path stored for upload.
				PhotoAibum albumlist = data.getParcelableExtra("listphotos");
				if (albumlist != null) {
					List<PhotoItem> items = albumlist.getBitList();
					for (int index = 0; index < items.size(); index++) {
						if (items.get(index).isSelect()) {
							Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), items.get(index).getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
							addPhotoView(bitmap,items.get(index).getPath());
						}
					}
				}
				break;
			}
		}
	}
	public void addPhotoView(Bitmap bitmap,String path){
		View view = View.inflate(this, R.layout.item_take_photos, null);
		ImageView showImage = (ImageView)view.findViewById(R.id.photos_image);
		ImageView deleteButton = (ImageView)view.findViewById(R.id.delete_photos);
		showImage.setImageBitmap(bitmap);
		deleteButton.setOnClickListener(new ImageRemoveListener(this,view, path));
		// Inserting at getPhotoCount keeps the container's last child last: with only that child
		// present the first photo goes to index 0, and after two photos the next goes to index 2.
		photoContainer.addView(view, getPhotoCount());
		photoPaths.add(path);
	}
	/**
	 * The bitmap shown is read from PhotoUtils.cropImageUri, while the stored path is the one
	 * passed in, which onActivityResult resolves from that same uri.
	 */
	private void addCameraPhoto(String file){
		try {
			// An IOException skips that photo, leaves photoPaths unchanged and tells the user.
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), PhotoUtils.cropImageUri);
			addPhotoView(bitmap,file);
		} catch (IOException e) {
			e.printStackTrace();
			CustomToast.showText("照片读取失败");
		}
	}
	/**
	 * Counts photos as the container's children minus one, since the last child is kept after the
	 * photos. An empty or missing container gives 0 rather than -1.
	 */
	public int getPhotoCount(){
		if(photoContainer == null) return 0;
		if(photoContainer.getChildCount() -1 >= 0){
			return photoContainer.getChildCount() -1;
		}
		return 0;
	}
}
