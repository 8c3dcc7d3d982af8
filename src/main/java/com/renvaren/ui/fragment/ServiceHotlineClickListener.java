package com.renvaren.ui.fragment;

import android.view.View;

/**
 * Title-bar phone button that opens the call dialog.
 */
class ServiceHotlineClickListener
  implements View.OnClickListener
{
  final ServiceFragment fragment;

  ServiceHotlineClickListener(ServiceFragment paramServiceFragment)
  {
    this.fragment = paramServiceFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    ServiceFragment.showCallDialog(this.fragment.getActivity());
  }
}
