/*
 * Collection screen with three tab headers over a ViewPager and an "edit" toggle in the title bar
 * handled by EditToggleClickListener. The pager adapter holds one fragment,
 * OrderColectedProductFragment. Tapping a header selects page 0, 1 or 2, and page changes go to
 * TabPageChangeListener. initIndicator sizes the bottom line to a third of the screen and stores
 * its offsets in fields. Other components can register as CollectionListener through addListener
 * and removeListener, and the refreshing flag is exposed through isRefreshing.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.UiEstateOrderAdapter;
import com.renvaren.common.BaseActivity;
import com.renvaren.ui.fragment.OrderColectedProductFragment;

import java.util.ArrayList;

public class UiMyColectionActivity extends BaseActivity implements OnClickListener {
	/**
	 * Callback type kept in listeners; it receives a refreshing flag.
	 */
	public interface CollectionListener {
		public void onRefreshChanged(boolean isRefreshing);
	}
	private ViewPager viewPager;
	TextView productTab;
	TextView shopTab;
	
	TextView serviceTab;
	private ArrayList<Fragment> fragments;
	/**
	 * Width of the bottom line as declared in the layout, read before initIndicator replaces its
	 * layout params.
	 */
	int lineWidth;
	int tabWidth;
	ImageView bottomLine;
	int indicatorOffset;
	int thirdOffset;
	/**
	 * Initial capacity 3; addListener keeps entries unique.
	 */
	ArrayList<CollectionListener> listeners = new ArrayList<CollectionListener>(3);
	boolean refreshing;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_colection);
		this.setTitle(R.string.title_colection);
		this.setBackText("");
		setBackVisible(true);
		this.setRightText("编辑");
		// Starts false; isRefreshing reports the current value.
		refreshing = false;
		setRightClickListener(new EditToggleClickListener(this));
		setRightVisible(true);
		initViews();
	}

	private void initViews() {
		productTab = (TextView) findViewById(R.id.tv_product);
		shopTab = (TextView) findViewById(R.id.tv_shop);
		serviceTab = (TextView) findViewById(R.id.tv_service);
		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		findViewById(R.id.productLayer).setOnClickListener(this);
		findViewById(R.id.shopLayer).setOnClickListener(this);
		findViewById(R.id.serviceLayer).setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.vp_allorders);
		initIndicator();
		fragments = new ArrayList<Fragment>();
		OrderColectedProductFragment productFragment = new OrderColectedProductFragment();
		fragments.add(productFragment);
		UiEstateOrderAdapter adapter = new UiEstateOrderAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// Page changes are handed to TabPageChangeListener, which is built with this activity.
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		viewPager.setCurrentItem(0);
	}

	private void initIndicator() {
		// Read before setLayoutParams below; reading it afterwards would give the new one-third
		// width instead.
		lineWidth = bottomLine.getLayoutParams().width;
		DisplayMetrics outMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The indicator becomes 5 px high and one third of the screen wide.
		layoutParams.height = 5;
		layoutParams.width = outMetrics.widthPixels / 3;
		bottomLine.setLayoutParams(layoutParams);
		// //(屏幕宽度所占三分之一)除以2再减下划线图片宽度的一半
		indicatorOffset = (int) ((screenWidth / 3.0 - lineWidth) / 2.0);
		tabWidth = (int) (screenWidth / 3.0);
		thirdOffset = tabWidth * 2; // ImageView偏移量(全屏占的位置)三分之二的位置

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shopLayer:
			viewPager.setCurrentItem(1);
			break;
		case R.id.productLayer:
			viewPager.setCurrentItem(0);
			break;
		case R.id.serviceLayer: // 服务
			viewPager.setCurrentItem(2);
			break;
		}
	}
	public boolean isRefreshing() {
		return refreshing;
	}
	public void addListener(CollectionListener listener){
		// Duplicates, judged by equals, are ignored, and removing a listener that was never added
		// does nothing.
		if(!listeners.contains(listener)){
			this.listeners.add(listener);
		}
	}
	public void removeListener(CollectionListener listener){
		if(listeners.contains(listener)){
			this.listeners.remove(listener);
		}
	}
}
