/*
 * Collects a property repair request (problem description, a service day and time slot, up to
 * three photos, contact name and phone, one of the user's saved houses and a money option) and
 * ends in a confirmation dialog. initData fills the day and slot lists that the wheel pickers in
 * showTimePicker bind to, and defaults the house to the first saved one. Photos come back through
 * onActivityResult from the camera, crop or album screens and are added to photoContainer and
 * photoPaths. The next-step click checks the fields in a fixed order, stops at the first gap with
 * a toast, and passes encoded values plus a parsed timestamp to showSubmitDialog.
 */
package com.renvaren.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;
import com.renvaren.adapter.TextWheelAdapter;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.CodecUtils;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;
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

public class UiEstateRework extends BaseActivity implements View.OnClickListener {
    LinearLayout rootLayout;
    private TextView descrText;
    TextView timeText, addressText;
    LinearLayout photoContainer;
    EditText userNameEdit, userPhoneEdit;
    View photoMenuView;
    PopupWindow photoPopup;
    /**
     * Eight day labels, from today to seven days ahead; entry 0 reads "今天" instead of a date.
     */
    ArrayList<String> dateOptions;
    /**
     * Slot strings from R.array.list_time, with the leading slots that have already started today
     * removed by filterTimes.
     */
    ArrayList<String> timeOptions;
    TextWheelAdapter timeAdapter;

    /**
     * Used both to label the days and as the middle part of the pattern that parses the full
     * timestamp, so both uses must stay in the same format.
     */
    private final String dateFormatPattern = "MM月dd号";
    private final String timeFormatPattern = "HH:mm";
    /**
     * isPastTime uses this formatter to compare hour and minute only.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat(timeFormatPattern);
    String selectedDate = "";
    String selectedTime = "";

    ArrayList<String> photoPaths;
    /**
     * Starts at "0" to match money_1, which is the first option; the money_* clicks set it to "0",
     * "3", "5" or "10".
     */
    String moneyOption = "0";

    String houseId;
    List<HouseInfo> houses;

    /**
     * Day offset from today. The next-step code adds it to the current time to pick the year of
     * the chosen day.
     */
    int dateIndex;
    int timeIndex;
    int houseIndex;
    String selectedHouseName;
    /**
     * Rebuilt from houses each time the address picker opens, so a wheel index is also an index
     * into houses.
     */
    List<String> houseNames = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_estate_rework);
        setTitle("物业返修");
        setBackVisible(true);
        setBackText("返回");

        initViews();
        initData();
    }

    private void initData() {
        dateOptions = new ArrayList<String>();
        timeOptions = new ArrayList<String>();
        photoPaths = new ArrayList<String>();
        // Slots are filtered once, at creation, so a slot that starts while the screen stays open
        // can still be picked.
        filterTimes(timeOptions);
        // i runs from 0 to 7, giving eight days. The largest offset, 7 × 86,400,000 = 604,800,000
        // ms, still fits in an int.
        for (int i = 0; i <= 7; i++) {
            long current = System.currentTimeMillis();
            dateOptions.add(StringUtils.formatTime(dateFormatPattern, current + i * 24 * 3600 * 1000));
        }
        // Today's formatted date is swapped for the word "今天". The next-step code turns that word
        // back into a date.
        dateOptions.remove(0);
        dateOptions.add(0, "今天");
        houses = AppPreferences.getInstance().getSelectedHouses();
        // Requires getSelectedHouses to return at least one house. The first house supplies both
        // the shown address and houseId.
        addressText.setText(houses.get(0).getHouseName());
        //获取当前默认地址值
        houseId = houses.get(0).getHouseId();
        // The phone field starts with the login name.
        userPhoneEdit.setText(AppPreferences.getInstance().getUserInfo().getLoginName());
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_ui_myestate);
        // A tap on empty space in the root layout reaches onClick, which hides the keyboard.
        rootLayout.setOnClickListener(this);
        setBackClickListener(new ReworkButtonListener(this));
        timeText = (TextView) findViewById(R.id.tv_time);
        descrText = (TextView) findViewById(R.id.et_descr);
        findViewById(R.id.tv_select_time).setOnClickListener(this);
        findViewById(R.id.add_photo).setOnClickListener(this);
        photoContainer = (LinearLayout) findViewById(R.id.ll_addphotos);
        findViewById(R.id.tv_next_step).setOnClickListener(this);
        userNameEdit = (EditText) findViewById(R.id.et_user_name);
        userPhoneEdit = (EditText) findViewById(R.id.et_user_phone);
        addressText = (TextView) findViewById(R.id.tv_user_address);
        //金钱选择器
        findViewById(R.id.money_1).setOnClickListener(this);
        findViewById(R.id.money_2).setOnClickListener(this);
        findViewById(R.id.money_3).setOnClickListener(this);
        findViewById(R.id.money_4).setOnClickListener(this);

        // Inflated once. Each PopupWindow built in showPhotoPopup wraps this same view, so its
        // three button listeners are set only here.
        photoMenuView = View.inflate(this, R.layout.ui_takephoto, null);
        photoMenuView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        photoMenuView.findViewById(R.id.tv_pick_photo).setOnClickListener(this);
        photoMenuView.findViewById(R.id.tv_cancel_photo).setOnClickListener(this);

        addressText.setOnClickListener(this);
        // Every child of rg_money sends clicks to onClick. Children whose ids have no case fall
        // through to default.
        LinearLayout layout = (LinearLayout) findViewById(R.id.rg_money);
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            layout.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_time:
                showTimePicker();
                break;
            case R.id.tv_user_address:
                showAddressPicker();
                break;
            case R.id.ll_ui_myestate:
                ActivityUtil.hideKeyboard(this, v);
                break;
            case R.id.add_photo:
                ActivityUtil.hideKeyboard(this, v);
                // The count leaves out the add button, so a fourth photo is refused.
                if (getPhotoCount() >= 3) {
                    CustomToast.showText("最多只能添加三张照片");
                } else {
                    showPhotoPopup();
                }
                break;
            // Each money case stores its amount and gives only the chosen button the checked
            // background.
            case R.id.money_1:
                moneyOption = "0";
                findViewById(R.id.money_1).setBackgroundResource(R.drawable.money_check_bg);
                findViewById(R.id.money_2).setBackgroundResource(R.drawable.money_bg);
                findViewById(R.id.money_3).setBackgroundResource(R.drawable.money_bg);
                findViewById(R.id.money_4).setBackgroundResource(R.drawable.money_bg);
                break;
            case R.id.money_2:
                moneyOption = "3";
                findViewById(R.id.money_1).setBackgroundResource(R.drawable.money_bg);
                findViewById(R.id.money_2).setBackgroundResource(R.drawable.money_check_bg);
                findViewById(R.id.money_3).setBackgroundResource(R.drawable.money_bg);
                findViewById(R.id.money_4).setBackgroundResource(R.drawable.money_bg);
                break;
            case R.id.money_3:
                moneyOption = "5";
                findViewById(R.id.money_1).setBackgroundResource(R.drawable.money_bg);
                findViewById(R.id.money_2).setBackgroundResource(R.drawable.money_bg);
                findViewById(R.id.money_3).setBackgroundResource(R.drawable.money_check_bg);
                findViewById(R.id.money_4).setBackgroundResource(R.drawable.money_bg);
                break;
            case R.id.money_4:
                moneyOption = "10";
                findViewById(R.id.money_1).setBackgroundResource(R.drawable.money_bg);
                findViewById(R.id.money_2).setBackgroundResource(R.drawable.money_bg);
                findViewById(R.id.money_3).setBackgroundResource(R.drawable.money_bg);
                findViewById(R.id.money_4).setBackgroundResource(R.drawable.money_check_bg);
                break;
            // Fields are checked in this order: description, day and slot, name, phone (present,
            // then valid), house. The first failure shows a toast and breaks out.
            case R.id.tv_next_step:
                String descr = descrText.getText().toString();
                if (StringUtils.isBlank(descr)) {
                    CustomToast.showText("请添加问题描述");
                    break;
                }
                // The description is encoded before the time checks run. An early break simply
                // drops the result.
                descr = CodecUtils.encode(descr, "utf-8");

                if (StringUtils.isBlank(selectedTime) || StringUtils.isBlank(selectedDate)) {
                    CustomToast.showText("请选择具体维修服务时间");
                    break;
                }
                // "今天" is replaced by today's formatted date, so time becomes the date label
                // followed by the full slot string.
                String time = selectedDate.equals("今天") ? StringUtils.formatTime(dateFormatPattern, System.currentTimeMillis()) : selectedDate;
                time += selectedTime;
                //获取时间戳，年份取自所选的那一天
                String fullTime = StringUtils.formatTime("yyyy", System.currentTimeMillis() + dateIndex * 24 * 3600 * 1000) + time + selectedTime.split("-")[0];
                // If parsing throws, timeLong stays 0 and 0 is still passed to the dialog.
                long timeLong = 0;
                try {
                    timeLong = StringUtils.parseTime("yyyy" + dateFormatPattern + timeFormatPattern, fullTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Encoded only after the timestamp is built, because parsing needs the raw text.
                time = CodecUtils.encode(time, "utf-8");

                if (StringUtils.isBlank(userNameEdit.getText().toString())) {
                    CustomToast.showText("请填写报修人姓名");
                    break;
                }
                String name = CodecUtils.encode(userNameEdit.getText().toString(), "utf-8");
                if (StringUtils.isBlank(userPhoneEdit.getText().toString())) {
                    CustomToast.showText("请填写电话号码");
                    break;
                }
                if (!CommonUtils.isPhoneNumber(userPhoneEdit.getText().toString())) {
                    CustomToast.showText("请填写正确的电话号码");
                    break;
                }
                String phone = CodecUtils.encode(userPhoneEdit.getText().toString(), "utf-8");
                if (StringUtils.isBlank(houseId)) {
                    CustomToast.showText("请选择地址");
                    break;
                }
                String address = CodecUtils.encode(addressText.getText().toString(), "utf-8");
                // The timestamp goes to the dialog as a decimal string.
                showSubmitDialog(this, name, phone, address, time, descr, moneyOption, houseId, timeLong + "");
                break;
            case R.id.tv_take_photo:
                PhotoUtils.takePhoto(this);
                break;
            case R.id.tv_pick_photo:
                Intent intent = new Intent(this, PhotoListActivity.class);
                intent.putExtra("phonenum", getPhotoCount());
                // 10082 is the request code that onActivityResult handles for album picks. The
                // extra tells the album screen how many photos are already added.
                startActivityForResult(intent, 10082);
                break;
            case R.id.tv_cancel_photo:
                // photoPopup exists only after showPhotoPopup has run at least once.
                if (photoPopup != null) {
                    photoPopup.dismiss();
                }
                break;
            default:
                break;

        }
    }


    /**
     * Both sides parse to the same base day, so only hour and minute are compared. At 14:30,
     * "09:00" counts as past, while "14:30" and "15:00" do not. A null or unparseable time returns
     * false.
     */
    public boolean isPastTime(String time) {
        boolean past = false;
        if (time != null) {
            try {
                Date now = new Date(System.currentTimeMillis());
                if (timeFormat.parse(timeFormat.format(now)).compareTo(timeFormat.parse(time)) > 0) {
                    past = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return past;
    }

    /**
     * Only the leading slots are tested. Once one slot has not started, it and every later slot
     * are added without a check. If every slot has started, nothing is added. The same list is
     * returned.
     */
    public ArrayList<String> filterTimes(ArrayList<String> list) {
        if (list != null) {
            String[] times = getResources().getStringArray(R.array.list_time);
            boolean first = true;
            for (String s : times) {
                if (first) {
                    // Only the start half of a slot such as "09:00-11:00" is tested.
                    if (isPastTime(s.split("-")[0])) {
                        continue;
                    } else {
                        list.add(s);
                        first = false;
                    }
                } else {
                    list.add(s);
                }
            }
        }
        return list;
    }

    public int getPhotoCount() {
        // Subtracts the add button, which stays the last child because addPhotoView inserts before
        // it. A missing or empty container gives 0.
        return (photoContainer != null && photoContainer.getChildCount() - 1 >= 0) ? photoContainer.getChildCount() - 1 : 0;
    }

    private void showTimePicker() {
        // A new popup and new adapters are built on every open. timeAdapter is kept in a field.
        PopupDialog pop = new PopupDialog(this, R.layout.ui_alert_dialog);
        pop.showAtLocation((View) findViewById(R.id.ll_ui_myestate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WheelView dateWheel = (WheelView) pop.getContentView().findViewById(R.id.wv_old_state);
        pop.getContentView().findViewById(R.id.bt_cancle_time).setOnClickListener(new PopupDismissListener(this, pop));
        TextWheelAdapter dateAdapter = new TextWheelAdapter(getApplicationContext(), dateOptions);
        dateWheel.setAdapter(dateAdapter);
        dateWheel.setOnEndFlingListener(dateWheelListener);
        WheelView timeWheel = (WheelView) pop.getContentView().findViewById(R.id.wv_old_state2);
        timeAdapter = new TextWheelAdapter(getApplicationContext(), timeOptions);
        timeWheel.setAdapter(timeAdapter);
        timeWheel.setOnEndFlingListener(timeWheelListener);

        // setOnClickListener keeps only the latest listener, so PopupCloseListener, not
        // PopupDismissListener, handles this cancel button.
        pop.getContentView().findViewById(R.id.bt_cancle_time).setOnClickListener(new PopupCloseListener(this, pop));
        pop.getContentView().findViewById(R.id.bt_confirm_time).setOnClickListener(new PopupConfirmListener(this, pop));
    }


    private void showAddressPicker() {
        // Does nothing while houses is null.
        if (houses != null) {
            houseNames = new ArrayList<String>();
            for (int i = 0; i < houses.size(); i++) {
                houseNames.add(houses.get(i).getHouseName());
            }
            PopupDialog pop = new PopupDialog(this, R.layout.item_select_address);
            pop.showAtLocation((View) findViewById(R.id.ll_ui_myestate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            WheelView houseWheel = (WheelView) pop.getContentView().findViewById(R.id.vv_wheel_address);
            pop.getContentView().findViewById(R.id.bt_cancle_time).setOnClickListener(new PopupCancelListener(this, pop));
            houseWheel.setAdapter(new TextWheelAdapter(getApplicationContext(), houseNames));
            houseWheel.setOnEndFlingListener(addressWheelListener);
            pop.getContentView().findViewById(R.id.bt_confirm_time).setOnClickListener(new PopupHideListener(this, pop));
        }
    }

    public void showPhotoPopup() {
        // A new window is built on every open around the shared photoMenuView.
        photoPopup = new PopupWindow(photoMenuView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        photoPopup.setFocusable(true);// 设置允许在外点击消失
        photoPopup.setAnimationStyle(R.style.AnimBottom);
        // A background drawable lets the focusable popup close when the user touches outside it.
        // The colour is translucent black.
        ColorDrawable background = new ColorDrawable(0xb0000000);
        photoPopup.setBackgroundDrawable(background);
        photoMenuView.setOnTouchListener(new PopupOutsideTouchListener(this));
        photoPopup.showAtLocation((View) findViewById(R.id.ll_ui_myestate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is handled, so results with other codes also get
        // through.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                //如果是直接从相册获取
                case 5002:
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    // A gallery pick goes to cropping. The cropped image comes back as 5003.
                    PhotoUtils.cropPhoto(this, data.getData(), null);
                    break;
                //如果是调用相机拍照时
                case 5001:
                    if (PhotoUtils.imageUriFromCamera != null) {
                        // The camera result is read from the static PhotoUtils.imageUriFromCamera,
                        // not from data. Its rotation is fixed before cropping.
                        PhotoUtils.fixImageRotation(this, PhotoUtils.imageUriFromCamera);
                        PhotoUtils.cropPhoto(this, PhotoUtils.imageUriFromCamera, null);
                    }
                    break;
                //取得裁剪后的照片
                case 5003:
                    if (PhotoUtils.cropImageUri != null) {
                        String path = PhotoUtils.getRealPathFromUri(PhotoUtils.cropImageUri, this);
                        // The scaled file's path is the one stored. The full cropped bitmap is
                        // what gets displayed.
                        File scaledFile = PhotoUtils.scaleImageFile(path, 720.0F, 1280.0F);
                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), PhotoUtils.cropImageUri);
                            addPhotoView(bitmap, scaledFile.getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Runs even when loading the bitmap threw.
                        photoPopup.dismiss();
                    }
                    break;
                case 10082://从相册选择
                    // Runs before data is read. Only items marked selected are added, each with a
                    // micro thumbnail.
                    photoPopup.dismiss();
                    PhotoAibum album = data.getParcelableExtra("listphotos");
                    if (album != null) {
                        List<PhotoItem> list = album.getBitList();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isSelect()) {
                                Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),
                                        list.get(i).getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
                                addPhotoView(thumbnail, list.get(i).getPath());
                            }
                        }
                    }
                    break;
            }
        }
    }

    public void addPhotoView(Bitmap bitmap, String path) {
        View imageLayout = View.inflate(this, R.layout.item_take_photos, null);
        ImageView image = (ImageView) imageLayout.findViewById(R.id.photos_image);
        ImageView delete = (ImageView) imageLayout.findViewById(R.id.delete_photos);
        image.setImageBitmap(bitmap);
        delete.setOnClickListener(new ReworkRemoveItemListener(this, imageLayout, path));
        // Inserting at getPhotoCount() puts the photo just before the add button. photoPaths grows
        // in the same order as the views.
        photoContainer.addView(imageLayout, getPhotoCount());
        photoPaths.add(path);
    }

    /**
     * Shared by the submit and call dialogs. showCallDialog reuses an existing instance and
     * replaces its content.
     */
    public Dialog dialog;

    /**
     * Not cancelable and not closed by an outside touch, so only the two buttons can close it. The
     * confirm listener receives every encoded value.
     */
    public void showSubmitDialog(Context context, String name, String phone, String address, String time, String desc, String money, String id, String timeLong) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.item_dialog);
        dialog.findViewById(R.id.order_detail).setOnClickListener(new ReworkCancelListener(this));
        dialog.findViewById(R.id.confirm).setOnClickListener(new ReworkSubmitListener(this, name, phone, address, time, desc, money, id, timeLong));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showCallDialog(Context context) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog);
        }
        dialog.setContentView(R.layout.item_dialog);
        TextView titleText = (TextView) dialog.findViewById(R.id.title);
        titleText.setText("拨打电话");
        TextView contentText = (TextView) dialog.findViewById(R.id.content);
        contentText.setText("拨打物业电话？");
        dialog.findViewById(R.id.order_detail).setOnClickListener(new ReworkDismissListener(this));
        dialog.findViewById(R.id.confirm).setOnClickListener(new ReworkCallListener(this, context));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * These listeners are built when the activity object is created, each holding this activity.
     * The pickers attach them on every open.
     */
    private TosGallery.OnEndFlingListener addressWheelListener = new ReworkHouseSelectListener(this);

    private TosGallery.OnEndFlingListener timeWheelListener = new ReworkTimeSelectListener(this);

    private TosGallery.OnEndFlingListener dateWheelListener = new ReworkDateSelectListener(this);

}
