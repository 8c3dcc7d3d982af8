/*
 * Empty support Fragment with no view or behaviour of its own.
 */
package com.renvaren.ui.fragment;

import android.support.v4.app.Fragment;

public class ProductOrderEvaluateFragment extends Fragment
{
}
