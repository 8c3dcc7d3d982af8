/*
 * ViewPager that paints indicator dots over its own pages and can advance pages on a timer. Size
 * setters take dp, convert it through dp and trigger a redraw. draw reads the dot count from
 * getHintCount on each frame, and onPageScrolled invalidates so the highlighted dot follows
 * swipes. Auto scroll is a self-reposting Runnable guarded by autoScroll and stopped on detach.
 */
package com.renvaren.widget.HintViewPager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带提示点的ViewPager：在底部居中画一排提示点，当前页的点不透明，其余半透明；
 * 可自动轮播到下一页。提示点个数取HintPagerAdapter的实际页数，其他适配器取页数。
 */
public class HintViewPager extends ViewPager {

	/** 自动轮播间隔 */
	private static final long AUTO_SCROLL_INTERVAL = 4000;

	private Drawable hintDrawable;
	private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int hintWidth;
	private int hintHeight;
	private int hintMargin;
	private int hintVisibility = View.VISIBLE;
	/**
	 * The runnable checks this flag, so it stops reposting once autoScroll is cleared.
	 */
	private boolean autoScroll;

	private final Runnable autoScrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (!autoScroll) {
				return;
			}
			// With zero or one page the runnable keeps reposting without moving, so pages added
			// later start scrolling.
			if (getHintCount() > 1) {
				setCurrentItem(getCurrentItem() + 1, true);
			}
			postDelayed(this, AUTO_SCROLL_INTERVAL);
		}
	};

	public HintViewPager(Context context) {
		this(context, null);
	}

	public HintViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		hintWidth = dp(8);
		hintHeight = dp(8);
		hintMargin = dp(4);
	}

	private int dp(int value) {
		// Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 and becomes 5 px.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 提示点的图片
	 */
	public void setHintBackground(int resId) {
		// mutate gives this view its own drawable state, so the alpha changes in draw do not
		// affect other users of the same resource.
		hintDrawable = getResources().getDrawable(resId).mutate();
		invalidate();
	}

	/**
	 * 提示点宽度(dp)
	 */
	public void setHintWidth(int width) {
		hintWidth = dp(width);
		invalidate();
	}

	/**
	 * 提示点高度(dp)
	 */
	public void setHintHeight(int height) {
		hintHeight = dp(height);
		invalidate();
	}

	/**
	 * 提示点间距(dp)
	 */
	public void setHintMargin(int margin) {
		hintMargin = dp(margin);
		invalidate();
	}

	/**
	 * 显示或隐藏提示点(View.VISIBLE / View.GONE)
	 */
	public void setHintVisibility(int visibility) {
		hintVisibility = visibility;
		invalidate();
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		invalidate();
	}

	/**
	 * 开始自动轮播
	 */
	public void startAutoScroll() {
		autoScroll = true;
		// Removing first prevents repeated starts from queuing several runnables, which would
		// shorten the interval.
		removeCallbacks(autoScrollRunnable);
		postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);
	}

	/**
	 * 停止自动轮播
	 */
	public void stopAutoScroll() {
		autoScroll = false;
		removeCallbacks(autoScrollRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}

	private int getHintCount() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null) {
			return 0;
		}
		if (adapter instanceof HintPagerAdapter) {
			return ((HintPagerAdapter) adapter).getRealCount();
		}
		return adapter.getCount();
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		// The dots are drawn after super so they appear above the pages.
		super.draw(canvas);
		int count = getHintCount();
		if (hintVisibility != View.VISIBLE || count <= 1) {
			return;
		}
		// The modulo maps a looping adapter's large positions onto the dots: item 1003 with 4 real
		// pages lights dot 3.
		int current = getCurrentItem() % count;
		// For example, 4 dots of 8 px with 4 px gaps span 4*8 + 3*4 = 44 px.
		int total = count * hintWidth + (count - 1) * hintMargin;
		// 页面随滚动平移，提示点固定在可见区域底部居中
		int left = getScrollX() + (getWidth() - total) / 2;
		int bottom = getHeight() - hintMargin * 2;
		int top = bottom - hintHeight;
		for (int i = 0; i < count; i++) {
			int l = left + i * (hintWidth + hintMargin);
			int alpha = i == current ? 255 : 110;
			if (hintDrawable != null) {
				hintDrawable.setBounds(l, top, l + hintWidth, bottom);
				hintDrawable.setAlpha(alpha);
				hintDrawable.draw(canvas);
			} else {
				hintPaint.setColor(Color.WHITE);
				hintPaint.setAlpha(alpha);
				// Without a drawable, each dot is a white circle whose radius is half the smaller
				// side, centred in its slot.
				float radius = Math.min(hintWidth, hintHeight) / 2f;
				canvas.drawCircle(l + hintWidth / 2f, top + hintHeight / 2f, radius, hintPaint);
			}
		}
		if (hintDrawable != null) {
			// The drawable keeps the last alpha set, and it is shared by every dot and frame, so
			// full opacity is restored here.
			hintDrawable.setAlpha(255);
		}
	}
}
