/*
 * Fills the receive-address list, where each row shows an address, buyer name and phone, a
 * tappable area that opens the edit screen, and a check box marking the default address. Row
 * positions reach the listeners through view tags that are rewritten on every bind. Checking a
 * non-default row's box goes through AddressCheckListener to setDefaultAddress, which sends that
 * address's contact id to the server along with a callback holding this adapter and the position.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.AddressInfo;
import com.renvaren.bean.BeanList;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.ui.activity.UiEditAddress;
import com.renvaren.ui.activity.UiReceiveAddress;

/**
 * 地址列表适配器
 */
public class AddressListAdapter extends BaseListAdapter<AddressInfo> implements View.OnClickListener {


    public AddressListAdapter(Context _context,
                              BeanList<AddressInfo> beans) {
        super(_context, beans);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_receive_address, null);
        }
        // The holder is stored on the view's tag, so a recycled row skips the findViewById
        // lookups.
        AddressViewHolder holder = (AddressViewHolder) view.getTag();
        if (holder == null) {
            holder = new AddressViewHolder();
            holder.addressText = (TextView) view.findViewById(R.id.tv_user_address);
            holder.nameText = (TextView) view.findViewById(R.id.tv_user_name);
            holder.phoneText = (TextView) view.findViewById(R.id.tv_user_phone);
            holder.selectLayout = (LinearLayout) view.findViewById(R.id.select_address);
            holder.defaultCheckBox = (CheckBox) view.findViewById(R.id.check_address);
            // The click listener is attached once, when the holder is created; only the position
            // tag changes on later binds.
            holder.selectLayout.setOnClickListener(this);
            view.setTag(holder);
        }
        // The tag is rewritten on every bind because a recycled row may have held another
        // position; onClick parses it back.
        holder.selectLayout.setTag(position);
        AddressInfo item = list.getItem(position);
        holder.addressText.setText(item.getAddress() + "");
        holder.nameText.setText(item.getBuyerName() + "");
        holder.phoneText.setText(item.getMobile() + "");
        holder.defaultCheckBox.setTag(position);
        // Clearing the listener before setChecked keeps this programmatic change from reaching an
        // old AddressCheckListener and sending a server request for a row that is only being
        // redrawn.
        holder.defaultCheckBox.setOnCheckedChangeListener(null);
        holder.defaultCheckBox.setChecked(item.getDefaultAddress());
        // Only non-default rows get an enabled box and a listener, so the current default cannot
        // be unchecked; a recycled row that was showing the default is re-enabled here.
        if (!item.getDefaultAddress()) {
            holder.defaultCheckBox.setEnabled(true);
            holder.defaultCheckBox.setOnCheckedChangeListener(new AddressCheckListener(this));
        } else {
            holder.defaultCheckBox.setEnabled(false);
        }
        return view;
    }

    //提交至服务器，将该地址设为默认地址
    final void setDefaultAddress(final int position) {
        // The position must index the current list; the request carries that item's contact id.
        RenvaRenApi.updateDefaultAddress(context, new SetDefaultAddressCallback(this, position), list.getItem(position).getContactid());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_address:
                // The tag holds the Integer set in getView and is read back through its string
                // form.
                int selectAddress = Integer.parseInt(v.getTag() + "");
                Intent intent = new Intent(context, UiEditAddress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // AddressInfo must be Parcelable or Serializable for this putExtra call to
                // compile.
                intent.putExtra("address", list.getItem(selectAddress));
                ((UiReceiveAddress) context).startActivityForResult(intent, UiReceiveAddress.REQUEST_EDIT_ADDRESS);
                break;
            default:
                break;
        }
    }

    class AddressViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        CheckBox defaultCheckBox;
        LinearLayout selectLayout;
    }

}
