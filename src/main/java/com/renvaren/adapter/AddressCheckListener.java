/*
 * Listens to a default-address check box in the address list; when the box is checked, it reads
 * the row position from the box's tag and asks the owning adapter to submit that address as
 * default, and when it is unchecked it does nothing.
 */
package com.renvaren.adapter;

import android.widget.CompoundButton;

class AddressCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AddressListAdapter owner;

    AddressCheckListener(AddressListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            int position = Integer.parseInt(compoundButton.getTag() + "");
            //提交至服务器，设为默认地址
            owner.setDefaultAddress(position);
        }
    }
}
