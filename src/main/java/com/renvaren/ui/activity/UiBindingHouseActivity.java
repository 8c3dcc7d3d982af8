/*
 * Binds a house to a phone number. The community and house come from the intent extras.
 * findUserPhone fills the phone list, and PhoneListCallback handles the answer. Picking a row
 * masks the number so that four digits are hidden. bindHouse then checks that those hidden digits
 * equal the text in middleView before it calls saveUserAndHouse. Dialog 1 reports a mismatch, and
 * showSuccessDialog reports success. Tapping the community phone number opens a confirmation
 * dialog whose buttons are handled by CancelDialogListener and CallDialogListener.
 */
package com.renvaren.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.PhoneNumberAdapter;
import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.StringUtils;

import java.util.ArrayList;

/**
 * 输入手机号绑定房号
 */
public class UiBindingHouseActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView startView;
	private TextView middleView;
	private TextView endView;
	private ListView listView;
	private TextView telView;
	private TextView addressView;
	PhoneNumberAdapter listAdapter;
	ArrayList<String> phoneList;
	CommunityVo community;
	HouseInfo house;
	/**
	 * Null until a list row is chosen; bindHouse does nothing while it stays null.
	 */
	String phone;// 完整的手机号

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_binding_house);
		setBackText("上一步");
		setTitle(R.string.title_bind_home);
		setBackVisible(true);
		setRightText("绑定");
		setRightClickListener(new HeaderActionListener(this));
		setRightVisible(true);
		// Both extras are required: initViews and loadPhoneList dereference community and house
		// directly.
		community = (CommunityVo) getIntent().getSerializableExtra("communityInfo");
		house = (HouseInfo) getIntent().getSerializableExtra("houseInfo");
		initViews();
		loadPhoneList();
	}

	private void initViews() {
		addressView = (TextView) findViewById(R.id.houseAddress);
		// The "" + value form turns a null name into the text "null" rather than failing.
		addressView.setText("" + house.getHouseName());
		startView = (TextView) findViewById(R.id.start);
		middleView = (TextView) findViewById(R.id.middle);
		endView = (TextView) findViewById(R.id.end);
		telView = (TextView) findViewById(R.id.tel);
		telView.setText("" + community.getPhone());
		telView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		phoneList = new ArrayList<String>();
		listAdapter = new PhoneNumberAdapter(this, phoneList);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
	}

	private void loadPhoneList() {
		RenvaRenApi.findUserPhone(UiBindingHouseActivity.this, new PhoneListCallback(UiBindingHouseActivity.this), ""
				+ house.getHouseCode(), "" + house.getHouseId());
	}

	/**
	 * 显示手机号
	 */
	private void setPhone(String phone) {
		// Masking rule: an 11-digit number shows its first three digits and its last four, so
		// digits 3–6 must be entered. For example, "12345678901" shows "123" and " - 8901", and
		// the user must supply "4567". A length of 5–10 shows everything except the last four, so
		// "12345678" shows "1234" and expects "5678". Blank, 1–4 or over 11 characters shows
		// nothing.
		this.phone = phone;
		startView.setText("");
		endView.setText("");
		middleView.setText("");
		if (!StringUtils.isBlank(phone)) {
			if (this.phone.length() == 11) {
				startView.setText(this.phone.substring(0, 3));
				endView.setText(" - " + this.phone.substring(7, this.phone.length()));
			} else if (this.phone.length() < 11 & this.phone.length() > 4) {
				startView.setText(this.phone.substring(0, this.phone.length() - 4));
				endView.setText("");
			}
			// Clears the entry field on every selection, so any digits typed for an earlier number
			// cannot carry over.
			middleView.setText("");
		}
	}

	/**
	 * 绑定房号
	 */
	final void bindHouse() {
		if (this.phone != null) {
			String middle = middleView.getText().toString().trim();
			// Mirrors the masking in setPhone: it checks digits 3–6 for 11-digit numbers and the
			// last four for lengths 5–10. Other lengths match neither branch and go straight to
			// saving.
			if (this.phone.length() == 11 && !middle.equals(this.phone.substring(3, 7))
					|| (this.phone.length() < 11 && this.phone.length() > 4 && !middle.equals(this.phone.substring(this.phone.length() - 4,
							this.phone.length())))) {
				// Uses the managed dialog with id 1, which onCreateDialog builds.
				showDialog(1);
				return;
			}
			// SaveUserHouseCallback handles the response. The ids are sent as strings built by
			// concatenation, so null fields become "null".
			RenvaRenApi.saveUserAndHouse(UiBindingHouseActivity.this, new SaveUserHouseCallback(this), house.getHouseCode() + "", house.getHouseId()
					+ "", this.phone, community.getId() + "");
		}
	}

	/**
	 * 初始化绑定成功对话框
	 */
	final void showSuccessDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.dialog);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setText(R.string.hint);
		TextView content = (TextView) dialog.findViewById(R.id.content);
		content.setText("绑定成功");
		// SuccessDialogListener receives the dialog so that it can dismiss it.
		dialog.findViewById(R.id.confirm).setOnClickListener(new SuccessDialogListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Only telView registers this activity as its click listener, so every click here is a
		// request to call the community phone.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.item_dialog);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setText(R.string.hint);
		TextView content = (TextView) dialog.findViewById(R.id.content);
		content.setText("拨打" + community.getPhone() + "?");
		TextView cancel = (TextView) dialog.findViewById(R.id.order_detail);
		cancel.setText(R.string.cancel);

		dialog.findViewById(R.id.order_detail).setOnClickListener(new CancelDialogListener(this, dialog));
		dialog.findViewById(R.id.confirm).setOnClickListener(new CallDialogListener(this, dialog));
		// The dialog can be closed only through its two buttons: touching outside it or pressing
		// back does nothing.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();

	}

	/**
	 * 对话框 1：输入的四位数字与所选手机号不符
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			return new AlertDialog.Builder(this).setTitle(R.string.hint).setMessage("手机号码验证失败，请重新输入")
					.setPositiveButton("确定", null).create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes phoneList directly, which holds because the adapter was built on this
		// same list.
		setPhone(phoneList.get(position));
		listAdapter.setSelectedIndex(position);
	}
}
