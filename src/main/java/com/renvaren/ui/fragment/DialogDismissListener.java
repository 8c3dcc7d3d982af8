/*
 * Click handler that only dismisses the dialog it was built with; with a null dialog the click
 * does nothing.
 */
package com.renvaren.ui.fragment;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener
  implements View.OnClickListener
{
  final Dialog dialog;

  DialogDismissListener(Dialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v)
  {
    if (this.dialog != null)
      this.dialog.dismiss();
  }
}
