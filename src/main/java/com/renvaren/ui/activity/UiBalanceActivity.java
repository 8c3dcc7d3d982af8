/*
 * Finance screen that fills a ListView through AccountAdapter with four default-constructed
 * AccountInfo beans. It loads no data from elsewhere.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.AccountAdapter;
import com.renvaren.bean.AccountInfo;
import com.renvaren.bean.BeanList;
import com.renvaren.common.BaseActivity;

/**
 * 账户界面
 */
public class UiBalanceActivity extends BaseActivity {

	private ListView accountList;
	private AccountAdapter accountAdapter;
	private BeanList<AccountInfo> accounts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_balance);

		setupTitle();
		initList();
	}

	private void setupTitle() {
		setBackText("返回");
		setTitle("财务");
		setBackVisible(true);
	}

	private void initList() {
		accountList = (ListView) findViewById(R.id.lv_account);
		accounts = new BeanList<AccountInfo>();
		// Each row is a blank bean, so the list always shows exactly four rows, rendered however
		// AccountAdapter draws an empty AccountInfo.
		accounts.addItem(new AccountInfo());
		accounts.addItem(new AccountInfo());
		accounts.addItem(new AccountInfo());
		accounts.addItem(new AccountInfo());
		accountAdapter = new AccountAdapter(this, accounts);
		accountList.setAdapter(accountAdapter);
	}

	private void doNothing() {

	}

}
