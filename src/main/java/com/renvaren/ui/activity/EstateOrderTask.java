/*
 * Holds the fields of a repair order and sends them through RenvaRenApi.addRepairOrderWithImages.
 * submit takes the photo paths and a type such as TYPE_REPAIR or TYPE_REWORK. EstateOrderCallback
 * receives this task to handle the reply.
 */
package com.renvaren.ui.activity;

import android.app.Activity;

import com.renvaren.http.RenvaRenApi;

import java.util.ArrayList;

/**
 * 提交报修单：物业报修和物业返修两个表单的确认按钮共用。
 * 表单内容在表单里已按 UTF-8 编码；结果由 EstateOrderCallback 处理，成功后打开物业订单
 */
abstract class EstateOrderTask {
	/** 报修单类型：报修 */
	static final String TYPE_REPAIR = "0";
	/** 报修单类型：返修 */
	static final String TYPE_REWORK = "1";

	final Activity activity;
	final String name;
	final String phone;
	final String address;
	final String time;
	final String description;
	final String money;
	final String houseId;

	EstateOrderTask(Activity activity, String name, String phone, String address, String time,
			String description, String money, String houseId) {
		this.activity = activity;
		this.name = name;
		this.phone = phone;
		this.address = address;
		this.time = time;
		this.description = description;
		this.money = money;
		this.houseId = houseId;
	}

	/**
	 * 连同照片发出报修单，time（如“05月06号10:00-12:00”）作为预约时间
	 */
	final void submit(ArrayList<String> photoPaths, String repairType) {
		// The argument order must match the API method's parameters. The arguments here are all
		// strings, so the compiler would not catch a swap.
		RenvaRenApi.addRepairOrderWithImages(activity, new EstateOrderCallback(this), photoPaths, name, phone,
				address, time, description, money, houseId, repairType);
	}
}
