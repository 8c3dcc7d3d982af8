/*
 * Closes the contact dialog and opens the system dialer for the stored number through an
 * ACTION_VIEW intent on a tel: URI, so the number is shown for dialing rather than called
 * directly.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallPhoneListener implements View.OnClickListener {
    final UiPublicActivity activity;
    final Dialog dialog;
    final String phone;

    CallPhoneListener(UiPublicActivity activity, Dialog dialog, String phone) {
        this.activity = activity;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
