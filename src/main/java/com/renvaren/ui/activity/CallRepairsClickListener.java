/*
 * Dials the selected community's repairs phone through ACTION_CALL and then closes the estate
 * screen's dialog; when that dialog field is null the click does nothing.
 */
package com.renvaren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvaren.common.AppPreferences;

class CallRepairsClickListener implements View.OnClickListener {

    final UiMyEstate estate;
    final Context context;
    CallRepairsClickListener(final UiMyEstate estate, final Context context) {
        this.estate = estate;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The null check gates the call as well, so no call is placed without a current dialog.
        if (estate.dialog != null) {
            String phone = AppPreferences.getInstance().getSelectedCommunity().getRepairsPhone();
            // ACTION_CALL dials at once, with no dialer confirmation step.
            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            context.startActivity(phoneIntent);
            estate.dialog.dismiss();
        }
    }
}
