/*
 * Click handler for the call dialog's confirm button: it dials the selected community's complaint
 * number and then closes the dialog.
 */
package com.renvaren.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvaren.common.AppPreferences;

final class CallPhoneListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final Context context;

  CallPhoneListener(Dialog dialog, Context context)
  {
    this.dialog = dialog;
    this.context = context;
  }

  @Override
  public void onClick(View v)
  {
    if (this.dialog != null)
    {
      // The number is read at click time, so it follows whichever community is selected then.
      String complaintPhone = AppPreferences.getInstance().getSelectedCommunity().getComplaintPhone();
      Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + complaintPhone));
      this.context.startActivity(intent);
      this.dialog.dismiss();
    }
  }
}
