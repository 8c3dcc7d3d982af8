/*
 * Title-bar click handler that opens the call prompt from ServiceFragment.showCallDialog, using
 * the fragment's host activity as context.
 */
package com.renvaren.ui.fragment;

import android.view.View;

class ServiceHotlineClickListener
  implements View.OnClickListener
{
  final ServiceFragment fragment;

  ServiceHotlineClickListener(ServiceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    ServiceFragment.showCallDialog(this.fragment.getActivity());
  }
}
