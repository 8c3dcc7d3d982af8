/*
 * Fragment that only inflates fragment_shopping_order and returns it, with no view lookups,
 * listeners or data loading; a new view is inflated each time onCreateView runs.
 */
package com.renvaren.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.firstcare.ihome.R;

public class ShoppingOrderFragment extends Fragment
{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_shopping_order, container, false);
  }
}
