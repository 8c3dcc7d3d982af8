/*
 * Shows a property order screen with three tabs over a ViewPager that holds three order fragments.
 * onCreate looks up the views, then calls setupIndicator to size the underline and compute tab
 * offsets, then setupViewPager to build the pages. Tab clicks only change the pager's page.
 * PageChangeListener then recolors the tab labels, slides the underline and reloads the fragment
 * being shown. The shared field currentPage records the page being left. The top-right text opens
 * or closes a dropdown popup.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.UiEstateOrderAdapter;
import com.renvaren.ui.fragment.EstateEvaluateFragment;
import com.renvaren.ui.fragment.EstateOrderFragment;
import com.renvaren.ui.fragment.EstateReworkFragment;
import com.renvaren.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The activity itself listens only for the top-right text, while tabs and the back area get their
 * own listener objects.
 */
public class UiEstateOrder extends FragmentActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup returns null.
		setContentView(R.layout.ui_estate_order);
		((TextView) this.findViewById(R.id.top_id_sub_title)).setText("物业订单");
		TextView rightText = (TextView) this.findViewById(R.id.top_id_right);
		rightText.setText("下拉");
		rightText.setOnClickListener(this);

		// 左上角显示返回
		findViewById(R.id.layout_top_back).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_top_back).setOnClickListener(
				new OrderBackClickListener(this));
		((TextView) findViewById(R.id.top_id_back)).setText("返回");

		serviceRank = (LinearLayout) this.findViewById(R.id.service_rank);
		businessRank = (LinearLayout) this.findViewById(R.id.businesses_rank);
		homeRank = (LinearLayout) this.findViewById(R.id.home_rank);

		// The indexes passed here are pager positions, so they must match the order in which
		// setupViewPager adds the fragments.
		serviceRank.setOnClickListener(new TabClickListener(0));
		businessRank.setOnClickListener(new TabClickListener(1));
		homeRank.setOnClickListener(new TabClickListener(2));

		// The indicator must be found before setupIndicator runs, because that method reads and
		// replaces its layout params.
		indicator = (ImageView) this.findViewById(R.id.iv_bottom_line);

		businessTab = (TextView) this.findViewById(R.id.tv_business_pic);
		serviceTab = (TextView) this.findViewById(R.id.tv_service_pic);
		homeTab = (TextView) this.findViewById(R.id.tv_homeser_pic);

		viewPager = (ViewPager) this.findViewById(R.id.vp_allorders);

		// setupIndicator runs first so tabWidth and twoTabsOffset are set before any page change
		// builds an animation from them.
		setupIndicator();// 设置指示器的动画
		setupViewPager();// 设置ViewPager的
	}

	/**
	 * 
	 * 设置ViewPager的适配器和ViewPager的监听，同时默认显示第一个Fragment
	 */
	private void setupViewPager() {
		// 1、构建视图数据
		fragments = new ArrayList<Fragment>();
		// The fragments are kept in fields so the page listener can call reload on the same
		// instances the adapter shows.
		evaluateFragment = new EstateEvaluateFragment();
		orderFragment = new EstateOrderFragment();
		reworkFragment = new EstateReworkFragment();
		// Adding order sets the pager positions: order is 0, evaluate is 1 and rework is 2.
		// onPageSelected reloads by these same positions.
		fragments.add(orderFragment);
		fragments.add(evaluateFragment);
		fragments.add(reworkFragment);
		// 2、构建appAdapter,传入数据
		adapter = new UiEstateOrderAdapter(
				UiEstateOrder.this.getSupportFragmentManager(), fragments);
		// 3、给ViewPager设置adapter
		viewPager.setAdapter(adapter);
		// 4、给ViewPager设置监听
		viewPager.setOnPageChangeListener(new PageChangeListener());

		// 5、设置默认显示第一页
		viewPager.setCurrentItem(0);
	}

	/**
	 * 
	 * 设置横线的长度，自动获取当前的控件的ViewGroup，然后就可以动态的获取Params
	 * 1、堆定义一个Offset 只有Offest我们是无法改变View的位置的 2、还需要更加View来模板
	 */
	private void setupIndicator() {

		// 1、获取ImageView的图片资源的宽度
		lineWidth = indicator.getLayoutParams().width;
		// 2、获取手机分辩率对象,用于设置宽度
		DisplayMetrics dm = new DisplayMetrics();

		// 3、Windows服务，获取当前手机分辩率
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 4、测量当前分辩率的宽度
		int screenWidth = dm.widthPixels;

		// 5、构建参数
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 6、改变参数的值
		params.height = 5;
		// The underline spans one tab. On a 1080-pixel-wide screen it becomes 360 pixels wide, and
		// the height of 5 is in raw pixels.
		params.width = dm.widthPixels / 3;
		// 7、把参数值设置到iv_bottom_line
		indicator.setLayoutParams(params);
		// 8、设置 Offset
		lineOffset = (int) ((screenWidth / 3.0 - lineWidth) / 2);

		// Tab positions used by the indicator animation: with screenWidth 1080, tabWidth is 360 and
		// twoTabsOffset is 720, the left edges of the second and third tabs.
		tabWidth = (int) (screenWidth / 3.0);
		twoTabsOffset = tabWidth * 2;
	}

	/**
	 * Only the top-right text id is handled; any other view id falls to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_id_right:
			showPopUpWindow(v);
			break;

		default:
			break;
		}
	}

	/**
	 * Each instance keeps one fixed pager position. A click only moves the pager, and the coloring
	 * and animation then happen in PageChangeListener.
	 */
	public class TabClickListener implements View.OnClickListener {
		private int index = 0;

		public TabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}

	}

	/**
	 * 界面滑动监听器
	 * 
	 * 
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Holds the animation built by the most recent selection. Each branch picks its start
		 * point from currentPage before that field is updated.
		 */
		Animation animation = null;

		/**
		 * 
		 * 切换Tab的文字颜色并移动指示线，页面变化时刷新对应的Fragment
		 */

		@Override
		public void onPageSelected(int index) {

			// From and to X values are measured from the indicator's laid-out position under the
			// first tab, so they are absolute tab offsets, not deltas. For example, moving from
			// page 2 to 0 with tabWidth 360 slides from 720 to 0.
			switch (index) {
			case 0:
				// 如果上一个页面是第二页，那么恢复第二个Tab的颜色
				if (currentPage == 1) {
					animation = new TranslateAnimation(tabWidth, 0, 0, 0);
					businessTab.setTextColor(getResources().getColor(
							R.color.font_color));

				}
				// 如果上一个页面是第三页，那么恢复第三个Tab的颜色
				if (currentPage == 2) {
					animation = new TranslateAnimation(twoTabsOffset, 0, 0, 0);

					homeTab.setTextColor(getResources().getColor(
							R.color.font_color));

				}
				// 选中第一个Tab，页面相同则不刷新
				serviceTab.setTextColor(getResources()
						.getColor(R.color.green));
				// The fragment reloads only when the page actually changes, so selecting the
				// current page again does not refetch it.
				if (currentPage != index) {
					orderFragment.reload();
				}

				break;

			case 1:
				// 如果上一个页面是第一页，那么恢复第一个Tab的颜色
				if (currentPage == 0) {
					// 设置动画
					animation = new TranslateAnimation(0, tabWidth, 0, 0);
					serviceTab.setTextColor(getResources().getColor(
							R.color.font_color));

				}
				// 如果上一个页面是第三页，那么恢复第三个Tab的颜色
				if (currentPage == 2) {
					// 0 设置动画
					animation = new TranslateAnimation(twoTabsOffset, tabWidth,
							0, 0);
					// 1 恢复文字颜色
					homeTab.setTextColor(getResources().getColor(
							R.color.font_color));

				}
				// 选中第二个Tab，页面相同则不刷新
				businessTab.setTextColor(getResources().getColor(
						R.color.green));
				if (currentPage != index) {
					evaluateFragment.reload();
				}

				break;

			case 2:
				// 如果上一个页面是第一页，那么恢复第一个Tab的颜色
				if (currentPage == 0) {
					// 设置动画
					animation = new TranslateAnimation(0, twoTabsOffset, 0, 0);
					serviceTab.setTextColor(getResources().getColor(
							R.color.font_color));

				}
				// 如果上一个页面是第二页，那么恢复第二个Tab的颜色
				if (currentPage == 1) {
					// 0 设置动画
					animation = new TranslateAnimation(tabWidth,
							twoTabsOffset, 0, 0);
					// 1 恢复文字颜色
					businessTab.setTextColor(getResources().getColor(
							R.color.font_color));

				}
				// 选中第三个Tab，页面相同则不刷新
				homeTab.setTextColor(getResources().getColor(
						R.color.green));
				if (currentPage != index) {
					reworkFragment.reload();
				}

				break;
			}

			// 最后，当前位置，等于选中的位置
			currentPage = index;

			// fillAfter keeps the underline drawn at the end point, because a TranslateAnimation
			// never moves the view's real layout position.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			indicator.startAnimation(animation);

		}

		/**
		 * The scroll callbacks are empty, so the underline moves only after a page is selected,
		 * not while the user drags.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	/**
	 * These three containers are the tap targets; the TextViews below are only the recolored
	 * labels.
	 */
	private LinearLayout serviceRank;
	private LinearLayout businessRank;
	private LinearLayout homeRank;
	private TextView serviceTab;
	private TextView businessTab;
	private TextView homeTab;
	/**
	 * 当前页面的位置，初始为0
	 */

	int currentPage = 0;
	/**
	 * 底部的指示线
	 */
	private ImageView indicator;
	/**
	 * The adapter receives the same fragment list that the page listener reloads by index.
	 */
	ViewPager viewPager;
	ArrayList<Fragment> fragments;
	UiEstateOrderAdapter adapter;
	/**
	 * Kept as a field so a second tap on the top-right text can find and dismiss the popup that is
	 * showing.
	 */
	PopupWindow popupWindow;
	/**
	 * 
	 * 下拉框的宽和高
	 */
	public static final int POPUP_WIDTH = 130;
	public static final int POPUP_HEIGHT = 230;

	/**
	 * This is the indicator's width from the layout file, read before setupIndicator replaces its
	 * params.
	 */
	int lineWidth;
	int lineOffset;
	/**
	 * Both values are in pixels and are set once in setupIndicator, then used as the X positions
	 * of the second and third tabs.
	 */
	int tabWidth;
	int twoTabsOffset;

	EstateEvaluateFragment evaluateFragment;
	EstateOrderFragment orderFragment;
	EstateReworkFragment reworkFragment;

	// 标题的下拉框
	public void showPopUpWindow(View parent) {
		// This toggles the popup: if it is showing it is dismissed, and otherwise a new popup is
		// built from scratch on every open.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// 获取布局文件item_listview.xml的视图
			View popupView = View.inflate(UiEstateOrder.this,
					R.layout.item_listview, null);
			// 创建PopupWindow实例
			int width = ActivityUtil.dpToPx(this,
					POPUP_WIDTH);
			// POPUP_WIDTH and POPUP_HEIGHT are dp values. At a density of 2 they become a 260 by
			// 460 pixel window.
			int height = ActivityUtil.dpToPx(this,
					POPUP_HEIGHT);
			popupWindow = new PopupWindow(popupView, width, height);
			( (ListView) popupView.findViewById(R.id.listview))
					.setAdapter(new ArrayAdapter<String>(
							UiEstateOrder.this,
							R.layout.item_textiew,
							Arrays.asList(getResources().getStringArray(
									R.array.test_string))));
			// The item listener gets the same string array as the adapter, so clicked positions
			// map to the shown entries.
			ListView list = (ListView)popupView.findViewById(R.id.listview);
			list.setBackgroundResource(R.color.gray);
			list.setOnItemClickListener(new OrderMenuItemListener(this, 
					Arrays.asList(getResources().getStringArray(
							R.array.test_string))));
			// 点击其他地方消失
			popupWindow.setOutsideTouchable(true);
			popupWindow.setTouchable(true);
			// The popup is anchored below the tapped top-right text view.
			popupWindow.showAsDropDown(parent);

		}
	}
}
