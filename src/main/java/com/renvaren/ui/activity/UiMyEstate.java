/*
 * Runs a repair request form. onCreate builds the views, then fills the day list, today's
 * remaining time slots, the saved houses and the login name. Every control goes to one onClick
 * dispatcher. Bottom popups with wheels set the service time and the house, and their confirm
 * buttons copy the shared selection fields into the visible text. Photos come from the camera or a
 * picker activity through onActivityResult, and each is added as a thumbnail before the
 * container's last child, with its path kept in photoPaths. The next-step button checks and
 * encodes each field, turns the slot start into a timestamp and opens a confirmation dialog whose
 * confirm button hands everything to RepairSubmitListener.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;
import com.renvaren.adapter.TextWheelAdapter;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.BaseActivity;
import com.renvaren.common.AppPreferences;
import com.renvaren.utils.CodecUtils;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.StringUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.widget.PhotoUtils;
import com.renvaren.widget.PopupDialog;
import com.renvaren.widget.takephoto.PhotoAibum;
import com.renvaren.widget.takephoto.PhotoItem;
import com.renvaren.widget.takephoto.PhotoListActivity;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 物业报修
 */
public class UiMyEstate extends BaseActivity  implements OnClickListener {
	//日期的format，例：05月06号
	private final String dayFormat= "MM月dd号";
	//时间的format，例：10:00
	private final String hourFormat= "HH:mm";
	
	/**
	 * Holds only hours and minutes, so isExpired compares times of day and ignores the date.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat(hourFormat);
	private TextView descriptionText;
	LinearLayout rootLayout,photoContainer;
	TextView timeText,addressText;
	TextWheelAdapter timeAdapter;
	EditText userNameEdit,userPhoneEdit;
	List<HouseInfo> houseList;
	/**
	 * Index 0 is "今天" and indexes 1 to 7 are the following days in dayFormat.
	 */
	ArrayList<String> dateOptions;
	ArrayList<String> timeOptions;
	/**
	 * Kept in step with the thumbnail children of photoContainer.
	 */
	ArrayList<String> photoPaths;
	/**
	 * Empty until a wheel choice is made, and the next-step check treats blank as not chosen.
	 */
	String selectedDate="",selectedTime="",selectedAddress;
	/**
	 * dayIndex is the offset in days from today, and the submit step uses it to pick the year.
	 */
	int dayIndex,timeIndex,addressIndex;
	View photoMenuView;
	/**
	 * Starts as the first saved house's id, set in initData.
	 */
	String houseId;
	List<String> houseNames ;
	/**
	 * Shared by showOrderDialog and showCallDialog, so the call dialog can reuse the order
	 * dialog's window.
	 */
	public Dialog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_myestate);
		setTitleColor(this.getResources().getColor(R.color.font_color));
		setTitle("物业报修");
		setBackVisible(true);
		setBackText("返回");
		setRightVisible(true);
		setRightText("电话");
		// initViews must run first because initData writes into addressText and userPhoneEdit.
		initViews();
		initData();
	}
	private void initData() {
		dateOptions = new ArrayList<String>();
		timeOptions = new ArrayList<String>();
		photoPaths = new ArrayList<String>();
		// timeOptions holds only today's slots that have not started yet; it is filled once here
		// and never refreshed while the screen stays open.
		filterTimes(timeOptions);
		// Eight entries for i = 0..7, one day being 24*1000*3600 = 86,400,000 ms. At i = 7 the sum
		// is 604,800,000, which still fits in an int.
		for(int i=0;i<=7;i++){
			dateOptions.add(StringUtils.formatTime(dayFormat, System.currentTimeMillis()+24*1000*3600*i));
		}
		// Today's formatted date is swapped for the label "今天", so the list reads today and then
		// seven more days.
		dateOptions.remove(0);
		dateOptions.add(0, "今天");
		houseList =AppPreferences.getInstance().getSelectedHouses();
		// Requires at least one saved house, since index 0 is read directly.
		addressText.setText(houseList.get(0).getHouseName());
		houseId=houseList.get(0).getHouseId();
		userPhoneEdit.setText(AppPreferences.getInstance().getUserInfo().getLoginName());
	}
	private void initViews() {
		rootLayout = (LinearLayout)findViewById(R.id.ll_ui_myestate);
		// A tap on the empty background lands in onClick, which hides the keyboard.
		rootLayout.setOnClickListener(this);
		
		setBackClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
				
			}
			
		});
		timeText = (TextView)findViewById(R.id.tv_time);
		descriptionText = (TextView)findViewById(R.id.et_descr);
		findViewById(R.id.tv_select_time).setOnClickListener(this);
		findViewById(R.id.add_photo).setOnClickListener(this);
		photoContainer=(LinearLayout)findViewById(R.id.ll_addphotos);
		findViewById(R.id.tv_next_step).setOnClickListener(this);
		userNameEdit = (EditText)findViewById(R.id.et_user_name);
		userPhoneEdit = (EditText)findViewById(R.id.et_user_phone);
		addressText = (TextView)findViewById(R.id.tv_user_address);
		
		this.findViewById(R.id.money_1).setOnClickListener(this);
		this.findViewById(R.id.money_2).setOnClickListener(this);
		this.findViewById(R.id.money_3).setOnClickListener(this);
		this.findViewById(R.id.money_4).setOnClickListener(this);
		// Inflated once, and each photo PopupWindow built later wraps this same view.
		photoMenuView = View.inflate(this, R.layout.ui_takephoto, null);
		photoMenuView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
		photoMenuView.findViewById(R.id.tv_pick_photo).setOnClickListener(this);
		photoMenuView.findViewById(R.id.tv_cancel_photo).setOnClickListener(this);
		addressText.setOnClickListener(this);
		// Every child of rg_money also routes to onClick, and children whose ids have no case in
		// the switch do nothing.
		LinearLayout layout = (LinearLayout)findViewById(R.id.rg_money);
		
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			child.setOnClickListener(this);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select_time:
			showTimePopup();
			break;
		case R.id.tv_user_address:
			showAddressPopup();
			break;
		case R.id.ll_ui_myestate:
			ActivityUtil.hideKeyboard(this, v);
			break;
		case R.id.add_photo:
			ActivityUtil.hideKeyboard(this, v);
			// Counts thumbnails only, so the add button is excluded from the three-photo limit.
			int photoCount=getPhotoCount();
			if(photoCount>=3){
				CustomToast.showText("最多只能添加三张照片");
				return;
			}
			showPhotoPopup();
			break;
		// Each fee button stores its amount as a string ("0", "3", "5" or "10") and gives only
		// itself the checked background.
		case R.id.money_1:
			moneyFee = "0";
			findViewById(R.id.money_1).setBackgroundResource(R.drawable.money_check_bg);
			findViewById(R.id.money_2).setBackgroundResource(R.drawable.money_bg);
			findViewById(R.id.money_3).setBackgroundResource(R.drawable.money_bg);
			findViewById(R.id.money_4).setBackgroundResource(R.drawable.money_bg);
			break;
		case R.id.money_2:
			moneyFee = "3";
			findViewById(R.id.money_1).setBackgroundResource(R.drawable.money_bg);
			findViewById(R.id.money_2).setBackgroundResource(R.drawable.money_check_bg);
			findViewById(R.id.money_3).setBackgroundResource(R.drawable.money_bg);
			findViewById(R.id.money_4).setBackgroundResource(R.drawable.money_bg);
			break;
		case R.id.money_3:
			moneyFee = "5";
			findViewById(R.id.money_1).setBackgroundResource(R.drawable.money_bg);
			findViewById(R.id.money_2).setBackgroundResource(R.drawable.money_bg);
			findViewById(R.id.money_3).setBackgroundResource(R.drawable.money_check_bg);
			findViewById(R.id.money_4).setBackgroundResource(R.drawable.money_bg);
			break;
		case R.id.money_4:
			moneyFee = "10";
			findViewById(R.id.money_1).setBackgroundResource(R.drawable.money_bg);
			findViewById(R.id.money_2).setBackgroundResource(R.drawable.money_bg);
			findViewById(R.id.money_3).setBackgroundResource(R.drawable.money_bg);
			findViewById(R.id.money_4).setBackgroundResource(R.drawable.money_check_bg);
			break;
		case R.id.tv_next_step:
			String descFault = descriptionText.getText().toString();
			if(StringUtils.isBlank(descFault)){
				CustomToast.showText("请添加问题描述");
				return;
			}
			// The description is encoded before the time checks, and any failed check below shows
			// a toast and returns without opening the dialog.
			descFault =CodecUtils.encode(descFault, "utf-8");
			if(StringUtils.isBlank(selectedDate)||StringUtils.isBlank(selectedTime)){
				CustomToast.showText("请选择具体维修服务时间");
				return;
			}else{
				String timeString=selectedDate;
				// The "今天" label cannot be parsed, so it is replaced by today's date in dayFormat.
				if(selectedDate.equals("今天")){
					timeString = StringUtils.formatTime(dayFormat, System.currentTimeMillis());
				}
				
				timeString+=selectedTime;
				// For a date "05月06号" and slot "10:00-12:00", timeString becomes
				// "05月06号10:00-12:00" and fullTime begins "201505月06号10:00", its year taken from the
				// chosen day, parsed as "yyyyMM月dd号HH:mm".
				String fullTime = StringUtils.formatTime("yyyy", System.currentTimeMillis()+24*1000*3600*dayIndex)+timeString+selectedTime.split("-")[0];
				long time=0;
				try {
					 // A parse failure leaves time at 0 and the order is still submitted.
					 time = StringUtils.parseTime("yyyy"+dayFormat+hourFormat, fullTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// timeString is encoded only after fullTime has been built from the raw text.
				timeString=CodecUtils.encode(timeString, "utf-8");
				// Name, phone and house are checked in that order, and only the first failure is
				// reported.
				if(StringUtils.isBlank(userNameEdit.getText().toString())){
					CustomToast.showText("请填写报修人姓名");
					return;
				}
				String name = CodecUtils.encode(userNameEdit.getText().toString(), "utf-8");
				if(StringUtils.isBlank(userPhoneEdit.getText().toString())){
					CustomToast.showText("请填写电话号码");
					return;
				}
				if(!CommonUtils.isPhoneNumber(userPhoneEdit.getText().toString())){
					CustomToast.showText("请填写正确的电话号码");
					return;
				}
				String phone = CodecUtils.encode(userPhoneEdit.getText().toString(), "utf-8");
				if(StringUtils.isBlank(houseId)){
					CustomToast.showText("请选择地址");
					return;
				}
				
				// The address is taken from the visible text, and the timestamp is passed as a
				// decimal string of milliseconds.
				showOrderDialog(this, name, phone, CodecUtils.encode(addressText.getText().toString(), "utf-8"), 
						timeString,descFault,moneyFee,houseId,time+"");
			}
			break;
		case R.id.tv_take_photo:
			PhotoUtils.takePhoto(this);
			break;
		case R.id.tv_pick_photo:
			Intent intent = new Intent(this, PhotoListActivity.class);
			// "phonenum" carries the current photo count. Request code 10082 is the one handled in
			// onActivityResult.
			intent.putExtra("phonenum",getPhotoCount());
			startActivityForResult(intent, 10082);
			
			break;
		case R.id.tv_cancel_photo:
			
			// photoPopup is created only when the photo popup is first shown, hence the null
			// check.
			if(photoPopup!=null)
			photoPopup.dismiss();
			break;
		}
	}
	
	/**
	 * 返回时间是否已经过期
	 * @param hour 传入的时间
	 * @return 已经过期返回true
	 */
	public boolean isExpired(String hour){
		// A null slot counts as not expired.
		if(hour==null)
			return false;
		Date date;
		try {
			date = new Date(System.currentTimeMillis());
			// Both sides are parsed on the same base date, so only the clock differs. At 10:30 a
			// slot starting "10:00" is expired, while at exactly 10:00 it is not, since compareTo
			// must be greater than 0. An unparsable slot counts as not expired.
			if(sdf.parse(sdf.format(date)).compareTo(sdf.parse(hour))>0){
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 将今天尚未过期的时间段加到todayList中
	 * @param todayList
	 * @return todayList，传入null时返回null
	 */
	public ArrayList<String> filterTimes(ArrayList<String> todayList){
		if(todayList==null)
			return null;
		// Each entry is "start-end", and only the start before "-" is tested.
		String[] times = getResources().getStringArray(R.array.list_time);
		// After the first slot that has not started, the rest are added without checks, so the
		// array is expected in ascending order. At 11:00 with 08:00-10:00, 10:00-12:00 and
		// 12:00-14:00, the first two are skipped and 12:00-14:00 is added. If every slot has
		// started, the list stays empty.
		boolean isAdd=true;
		for(String s : times){
			if(isAdd){
				if(!isExpired(s.split("-")[0])){
					todayList.add(s);
					isAdd=false;
				}
			}else{
				todayList.add(s);
			}
		}
		return todayList;
	}
	
	/**
	 * photoContainer中除最后一个子View外的数量
	 * @return
	 */
	public int getPhotoCount(){
		
		if(photoContainer==null)
			return 0;
		// The last child of photoContainer is taken to be the add button, so photos are all children
		// but that one; an empty layout yields 0.
		if(photoContainer.getChildCount()-1>=0){
			return photoContainer.getChildCount()-1;
		}
		return 0;
	}
	
	
	/***********底部抽屉时间选择*********/
	private void showTimePopup() {
		// Each tap builds a new popup; the shared selectedDate and selectedTime keep their last values between
		// openings, so the confirm button shows the previous choice if the wheels are not moved.
		PopupDialog popup=new PopupDialog(this,R.layout.ui_alert_dialog);
		// Anchored to the bottom of the root layout.
		popup.showAtLocation((View) findViewById(R.id.ll_ui_myestate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		com.lee.wheel.widget.WheelView wheelView=(com.lee.wheel.widget.WheelView)popup.getContentView().findViewById(R.id.wv_old_state);
		View button=popup.getContentView().findViewById(R.id.bt_cancle_time);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		
		// The day wheel gets a fresh adapter each time, while the time wheel's adapter is kept in
		// timeAdapter so the listeners can reach it.
		wheelView.setAdapter(new TextWheelAdapter(getApplicationContext(), dateOptions));
		wheelView.setOnEndFlingListener(dateWheelListener);
		
		wheelView=(com.lee.wheel.widget.WheelView)popup.getContentView().findViewById(R.id.wv_old_state2);
		timeAdapter = new TextWheelAdapter(getApplicationContext(), timeOptions);
		wheelView.setAdapter(timeAdapter);
		wheelView.setOnEndFlingListener(timeWheelListener);
		
		button=popup.getContentView().findViewById(R.id.bt_cancle_time);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		button=popup.getContentView().findViewById(R.id.bt_confirm_time);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Joins the day label and slot, for example "今天10:00-12:00". Both are empty if no
				// wheel value has been set yet.
				timeText.setText(selectedDate+selectedTime);
				popup.dismiss();
			}
		});
	}
	/**
	 * Field initializers run before onCreate, so these listeners are built once with this activity
	 * and reused by every popup.
	 */
	private TosGallery.OnEndFlingListener dateWheelListener=new ListTimeGalleryListener(this);
	private TosGallery.OnEndFlingListener timeWheelListener=new TimeGalleryListener(this);
	
	/***********底部抽屉地址选择*********/
		private void showAddressPopup() {
			// With no house list the tap does nothing; houseNames is rebuilt on every opening so it
			// matches houseList.
			if(houseList!=null){
				houseNames  = new ArrayList<String>();
				for(int j=0;j<houseList.size();j++){
					houseNames.add(houseList.get(j).getHouseName());
				}
			// Uses the same bottom anchoring as the time popup.
			PopupDialog popup=new PopupDialog(this,R.layout.item_select_address);
			popup.showAtLocation((View) findViewById(R.id.ll_ui_myestate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			com.lee.wheel.widget.WheelView wheelView=(com.lee.wheel.widget.WheelView)popup.getContentView().findViewById(R.id.vv_wheel_address);
			View button=popup.getContentView().findViewById(R.id.bt_cancle_time);
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					popup.dismiss();
				}
			});
			
			wheelView.setAdapter(new TextWheelAdapter(getApplicationContext(), houseNames));
			wheelView.setOnEndFlingListener(addressWheelListener);
			
			button=popup.getContentView().findViewById(R.id.bt_confirm_time);
			button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The house last chosen on the wheel, the first one before any scroll, as
					// houseId holds.
					addressText.setText(houseNames.get(addressIndex));
					popup.dismiss();
				}
			});
			
			}
		}
		/**
		 * Built once with this activity, like the time listeners.
		 */
		private TosGallery.OnEndFlingListener addressWheelListener=new HouseGalleryListener(this);
		
	/********************调用照相机、相册*******************/
		PopupWindow photoPopup;
		public void showPhotoPopup(){

			// A new window is built on each call around the shared photoMenuView, and photoPopup
			// always refers to the latest one.
			photoPopup = new PopupWindow(photoMenuView,LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			 
			// Focusable so the window takes the back key and touch events while shown.
			photoPopup.setFocusable(true);
			 
			photoPopup.setAnimationStyle(R.style.AnimBottom);  
		    // A semi-transparent black backdrop behind the menu.
		    ColorDrawable background = new ColorDrawable(0xb0000000);  
		    photoPopup.setBackgroundDrawable(background); 

			photoMenuView.setOnTouchListener(new OnTouchListener() {  
				public boolean onTouch(View v, MotionEvent event) {  

					// A touch released above pop_layout's top edge, that is on the dimmed area,
					// closes the window. Returning true consumes every touch on the view.
					int top = photoMenuView.findViewById(R.id.pop_layout)
							.getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < top) {
							photoPopup.dismiss();
						}
					}
					return true;
				}
			});

			//显示选择照片的弹出窗口
			photoPopup.showAtLocation((View) findViewById(R.id.ll_ui_myestate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			
			// 0 is Activity.RESULT_CANCELED, so cancelled results are ignored and any other result
			// code is handled.
			if(resultCode != 0)
			switch (requestCode){
			case 5001://如果是调用相机拍照时
				// The camera Uri is read from a static field of PhotoUtils, and a null value skips
				// the crop.
				if(PhotoUtils.imageUriFromCamera!=null){
					//裁剪
					PhotoUtils.fixImageRotation(this,PhotoUtils.imageUriFromCamera);
					PhotoUtils.cropPhoto(this, PhotoUtils.imageUriFromCamera, null);
				}
				break;
			case 5002://如果是直接从相册获取 
				if (data != null && data.getData() != null) { 
					//裁剪
					PhotoUtils.cropPhoto(this,data.getData(),null); 
				}
				break;
			case 5003:
				if(PhotoUtils.cropImageUri!=null){
					//裁剪后设置图片  把原Uri转换为file
					File file=new File(PhotoUtils.getRealPathFromUri(PhotoUtils.cropImageUri, this)); 
					// The compressed file's path is what goes into photoPaths, while the preview
					// bitmap is read from the crop Uri.
					file=PhotoUtils.scaleImageFile(file.getAbsolutePath(),720f,1280f);
					try {
						Bitmap bitmap=MediaStore.Images.Media.getBitmap(
								getContentResolver(), PhotoUtils.cropImageUri);
						addPhoto(bitmap,file.getAbsolutePath());
					} catch (IOException e) {
						e.printStackTrace();
					}
					// After a cropped photo is added, the photo menu is closed.
					photoPopup.dismiss();
				}
				break;
			case 10082:
				photoPopup.dismiss();
				// This branch reads data without a null check and dismisses photoPopup, so it
				// expects the photo popup to have been shown first.
				PhotoAibum album = data.getParcelableExtra("listphotos");
				if(album!=null){
					List<PhotoItem> items = album.getBitList();
					// Only items flagged as selected are added, each shown as a MICRO_KIND
					// thumbnail from MediaStore.
					for(int j=0;j<items.size();j++){
						if(items.get(j).isSelect()){
							Bitmap bitmap=MediaStore.Images.Thumbnails.getThumbnail(
									getContentResolver(), items.get(j).getPhotoID(),
									MediaStore.Images.Thumbnails.MICRO_KIND, null);
							addPhoto(bitmap, items.get(j).getPath());
						}
					}
				}
				break;
			}
			
		}
		
		public void addPhoto(Bitmap bitmap,String path){
			View view= View.inflate(this, R.layout.item_take_photos, null);
			ImageView imageView=(ImageView)view.findViewById(R.id.photos_image);
			ImageView delete=(ImageView)view.findViewById(R.id.delete_photos);
			imageView.setImageBitmap(bitmap);
			delete.setOnClickListener(new PhotoDeleteListener(view,path));
			// Inserting at the photo count puts the new view just before the last child. With two
			// photos and the add button, the view goes in at index 2 and the button moves to index
			// 3.
			int count=getPhotoCount();
			photoContainer.addView(view,count);
			// photoPaths and the layout children are kept in step; PhotoDeleteListener removes from both.
			photoPaths.add(path);
		}
	/**
	 * 显示提交报修的确认dialog
	 */
	public void showOrderDialog(Context context,String name,String phone,
			String address,String time,String descript,
			String money,String houseId,String serviceTime){
		// Each call replaces the shared dialog with a new one.
		dialog = new Dialog(context,R.style.dialog);
		dialog.setContentView(R.layout.item_dialog);
		dialog.findViewById(R.id.order_detail).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The order_detail button opens the call dialog, which reuses this dialog object
				// and replaces its content and listeners.
				showCallDialog(UiMyEstate.this);
			}
		});
		dialog.findViewById(R.id.confirm).setOnClickListener(new RepairSubmitListener(this, name, phone,
				address, time, descript, money, houseId, serviceTime));
		// Neither a back press nor an outside touch closes it, so only its buttons can.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		
	}
	
	/**
	 * 显示点击电话之后的dialog
	 */
	public void showCallDialog(Context context){
		// Reuses the order dialog when one exists, otherwise creates one.
		if(dialog==null)
		dialog = new Dialog(context,R.style.dialog);
		dialog.setContentView(R.layout.item_dialog);
		TextView  title= (TextView)dialog.findViewById(R.id.title);
		title.setText("拨打电话");
		TextView  content= (TextView)dialog.findViewById(R.id.content);
		content.setText("拨打物业电话？");
		dialog.findViewById(R.id.order_detail).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The confirm button in this layout starts the call through CallRepairsClickListener.
		dialog.findViewById(R.id.confirm).setOnClickListener(new CallRepairsClickListener(this, context));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		
	}
	//删除图片功能
	class PhotoDeleteListener implements OnClickListener{

		/**
		 * The thumbnail row to remove, and the path it was added under.
		 */
		View view;
		String path;
		public PhotoDeleteListener(View view,String path){
			this.view=view;
			this.path=path;
		}
		@Override
		public void onClick(View v) {
			for(int i=0;i<photoPaths.size();i++){
				// Matching is by path, so when the same file was picked twice one delete
				// removes one entry with its one thumbnail.
				if(photoPaths.get(i).equals(path)){
					photoContainer.removeView(view);
					photoPaths.remove(i);
					break;
				}
			}

		}
		
	}
	/**
	 * The fee submitted when no fee button has been tapped.
	 */
	private String moneyFee="0";
}
