package com.renvaren.ui.fragment;

/**
 * 我的收藏&服务
 */
public class OrderColectedServiceFragment extends android.support.v4.app.Fragment {
}
