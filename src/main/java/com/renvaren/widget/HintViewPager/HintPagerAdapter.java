package com.renvaren.widget.HintViewPager;

import android.support.v4.view.PagerAdapter;

/**
 * HintViewPager的适配器：除页数外还报告实际页数，即提示点的个数。
 * 循环轮播的适配器把getCount()设得很大，按实际页数取模显示。
 */
public abstract class HintPagerAdapter extends PagerAdapter {

	/**
	 * 实际页数(提示点个数)
	 */
	public abstract int getRealCount();
}
