/*
 * Lets the user pick a delivery address from a list that the caller passes as a JSON string, and
 * returns the chosen AddressInfo as the activity result. The save button opens
 * UiReceiveWriteAddress for a result. A successful return from it triggers a server reload through
 * AddressListCallback, and this class itself never changes addressList after onCreate.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.AddressInfo;
import com.renvaren.bean.BeanList;
import com.renvaren.common.BaseActivity;
import com.renvaren.adapter.AddressListAdapter;
import com.renvaren.http.RenvaRenApi;

import java.util.List;

public class UiReceiveAddress extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request codes that tell the two kinds of return apart in onActivityResult; both lead to the
     * same reload.
     */
    private static final int REQUEST_NEW_ADDRESS = 1001;
    public static final int REQUEST_EDIT_ADDRESS = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_receive_address);
        setBackVisible(true);
        setBackText("返回");
        setTitle("收货地址");
        // JSON array of AddressInfo from the caller; null or empty leaves the list empty.
        String listaddress = getIntent().getStringExtra("listaddress");
        findViewById(R.id.layout_top_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.top_id_right).setOnClickListener(new DeleteAddressListener(this));
        listView = (ListView) findViewById(R.id.pl_listview);
        findViewById(R.id.save_button).setOnClickListener(this);
        addressList = new BeanList<AddressInfo>();
        if(listaddress!=null && listaddress.length()>0){
            List<AddressInfo> addresses = JSON.parseArray(listaddress,
                    AddressInfo.class);
            addressList.clear();
            addressList.addAll(addresses);
        }
        adapter = new AddressListAdapter(this, addressList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private ListView listView;
    BeanList<AddressInfo> addressList;
    AddressListAdapter adapter;

    /**
     * The reply goes to AddressListCallback, which is given this activity; this method does not
     * touch addressList itself.
     */
    private void loadAddresses() {
        RenvaRenApi.getOrderContactInfoList(this, new AddressListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.save_button:
            Intent intent = new Intent(this, UiReceiveWriteAddress.class);
            // SINGLE_TOP stops a second copy of the edit screen from being launched if one is
            // already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // With isDefault true, the edit screen hides its default-address checkbox.
            intent.putExtra("isDefault", true);
            startActivityForResult(intent, REQUEST_NEW_ADDRESS);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed returns leave the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case REQUEST_NEW_ADDRESS:
            // 添加地址返回
            loadAddresses();
            break;
        case REQUEST_EDIT_ADDRESS:
            // 编辑地址返回
            loadAddresses();
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The list has no header, so position is used directly as the addressList index; the
        // chosen entry goes back under the key address.
        intent.putExtra("address", addressList.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
