/*
 * Fills three edit fields from the AddressInfo passed in the launching intent under "address". It
 * then either sends the trimmed edits as an update or asks for deletion of that entry, both keyed
 * by its contact id through RenvaRenApi. onCreate must run before either request, since both read
 * addressInfo and saveAddress reads the fields that onCreate binds.
 */
package com.renvaren.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.AddressInfo;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;

/**
 * @description 编辑地址
 *
 */
public class UiEditAddress extends Activity{

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private AddressInfo addressInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_edit_address);
		//获取并显示地址信息
		addressInfo = (AddressInfo)getIntent().getParcelableExtra("address");
		findViewById(R.id.layout_top_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.top_id_right).setOnClickListener(new RightClickListener(this));
		findViewById(R.id.save_button).setOnClickListener(new SaveClickListener(this));
		
		nameEdit = (EditText)findViewById(R.id.tv_recepop_name);
		phoneEdit = (EditText)findViewById(R.id.tv_connect_phone);
		addressEdit = (EditText)findViewById(R.id.tv_detail_adress);
		// Prepending an empty string turns each getter's value into text whatever its type.
		nameEdit.setText(""+addressInfo.getBuyerName());
		phoneEdit.setText(""+addressInfo.getMobile());
		addressEdit.setText(""+addressInfo.getAddress());
	}
	
	final void deleteAddress(){
		AddressSaveHandler handler = new AddressSaveHandler(this);
		RenvaRenApi.deleteOrderContactInfo(this, handler,addressInfo.getContactid());
	}
	
	/**
	 * Checks run in the order name, phone, address, and the first failure shows a toast and
	 * returns before any request is made, so a blank name hides a bad phone.
	 */
	final void saveAddress(){
		String name = nameEdit.getText().toString().trim();
		if(name.equals("")){
			CustomToast.showText("请输入收货人姓名");
			return;
		}
		
		String phone = phoneEdit.getText().toString().trim();
		boolean isPhone = CommonUtils.isPhoneNumber(phone);
		if(!isPhone){
			CustomToast.showText("手机号不正确");
			return;
		}
		
		String address = addressEdit.getText().toString().trim();
		if(address.equals("")){
			CustomToast.showText("请输入详细地址");
			return;
		}
		AddressUpdateHandler handler = new AddressUpdateHandler(this);
		RenvaRenApi.updateOrderContactInfo(this, handler, name, address, phone, addressInfo.getContactid());
	}
	
}
