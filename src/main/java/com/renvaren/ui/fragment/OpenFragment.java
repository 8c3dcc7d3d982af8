package com.renvaren.ui.fragment;

/**
 * 开门页
 */
public class OpenFragment extends android.support.v4.app.Fragment {
}
