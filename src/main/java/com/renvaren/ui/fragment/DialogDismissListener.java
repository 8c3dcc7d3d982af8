package com.renvaren.ui.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was built with and does nothing if that is null.
 */
final class DialogDismissListener
  implements View.OnClickListener
{
  final Dialog dialog;

  DialogDismissListener(Dialog paramDialog)
  {
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.dialog != null)
      this.dialog.dismiss();
  }
}
