package com.renvaren.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvaren.common.AppPreferences;

/**
 * Confirm button of the call dialog; dials the selected community's complaint phone.
 */
final class CallPhoneListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final Context context;

  CallPhoneListener(Dialog paramDialog, Context paramContext)
  {
    this.dialog = paramDialog;
    this.context = paramContext;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.dialog != null)
    {
      String str = AppPreferences.getInstance().getSelectedCommunity().getComplaintPhone();
      // ACTION_CALL dials right away and needs the CALL_PHONE permission, unlike ACTION_DIAL.
      Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + str));
      this.context.startActivity(localIntent);
      this.dialog.dismiss();
    }
  }
}
