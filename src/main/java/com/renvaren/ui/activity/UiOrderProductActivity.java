/*
 * Shows product orders as five swipeable tabs: all, awaiting payment, awaiting receipt, awaiting
 * review and after-sales, each a fragment in a ViewPager. onCreate sets up the title bar with a
 * delete action, then initViews wires the tab headers, builds the pager and computes the tab
 * widths for the sliding underline. Tapping a tab header moves the pager to the matching index.
 * Page changes go to TabIndicatorPageListener, which receives this activity. On back, a "sign"
 * extra of "car" makes an open cart screen reload first.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.ViewPagerAdapter;
import com.renvaren.common.BaseActivity;
import com.renvaren.ui.fragment.ProductOrderAllFragment;
import com.renvaren.ui.fragment.ProductOrderEvaluateFragment;
import com.renvaren.ui.fragment.ProductOrderObligationFragment;
import com.renvaren.ui.fragment.ProductOrderReceiptFragment;
import com.renvaren.ui.fragment.ProductOrderServiceFragment;

import java.util.ArrayList;

/**
 * 产品订单使用viewpager管理
 * 
 */
public class UiOrderProductActivity extends BaseActivity implements
		View.OnClickListener {
	private ViewPager pager;
	private ArrayList<Fragment> fragments;
	private ViewPagerAdapter pagerAdapter;
	TextView tabAll, tabObligation, tabReceipt, tabEvaluate, tabService;
	ImageView bottomLine;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_order_product);
		setTitle(R.string.title_order_product);
		setBackText(R.string.back);
		setBackVisible(true);
		setRightText("删除");
		// The delete listener is given this activity.
		setRightClickListener(new DeleteButtonListener(this));
		initViews();
	}

	@Override
	public void onBackPressed() {
		// The "sign" extra must be present, because equals on a null extra throws. With "car", the
		// cart reloads before the screen closes, if it is still open.
		String sign = getIntent().getStringExtra("sign");
		if (sign.equals("car") && UiEstateProductCart.getInstance() != null) {
			UiEstateProductCart.getInstance().loadCart();
		}
		super.onBackPressed();
	}

	private void initViews() {
		// bottomLine must be looked up before computeTabLayout reads its layout params.
		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		tabAll = (TextView) findViewById(R.id.tv_all);
		tabObligation = (TextView) findViewById(R.id.tv_obligation);
		tabReceipt = (TextView) findViewById(R.id.tv_receipt);
		tabEvaluate = (TextView) findViewById(R.id.tv_evaluate);
		tabService = (TextView) findViewById(R.id.tv_service);
		findViewById(R.id.allLayer).setOnClickListener(this);
		findViewById(R.id.obligationLayer).setOnClickListener(this);
		findViewById(R.id.receiptLayer).setOnClickListener(this);
		findViewById(R.id.evaluateLayer).setOnClickListener(this);
		findViewById(R.id.serviceLayer).setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.pager);
		initPagers();
		computeTabLayout();
	}

	/**
	 * Pixel positions for tab starts and the underline. They are package-visible, and none of the
	 * four offsets is read in this class.
	 */
	int tabOffset2;
	int tabOffset3;
	int tabOffset4;
	int lineOffset;
	int tabWidth;
	int lineWidth;

	private void computeTabLayout() {
		// Read from the layout-defined params before they are replaced below, so lineOffset
		// centres that original width inside one tab.
		lineWidth = bottomLine.getLayoutParams().width;
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int displayWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The underline is then given a 5 px height and a width of one fifth of the screen.
		param.height = 5;
		param.width = outMetrics.widthPixels / 5;
		bottomLine.setLayoutParams(param);
		// On a 1080 px screen with lineWidth 100: tabWidth 216, lineOffset (216 - 100) / 2 = 58,
		// and offsets 432, 648 and 864.
		lineOffset = (int) ((displayWidth / 5.0 - lineWidth) / 2);
		tabWidth = (int) (displayWidth / 5.0);
		tabOffset2 = tabWidth * 2;
		tabOffset3 = tabWidth * 3;
		tabOffset4 = tabWidth * 4;
	}

	private void initPagers() {
		// Fragments and titles are added in the same order, and onClick relies on these indices 0
		// to 4.
		fragments = new ArrayList<Fragment>();
		ProductOrderAllFragment all = new ProductOrderAllFragment();
		ProductOrderObligationFragment obligation = new ProductOrderObligationFragment();
		ProductOrderReceiptFragment receipt = new ProductOrderReceiptFragment();
		ProductOrderEvaluateFragment evaluate = new ProductOrderEvaluateFragment();
		ProductOrderServiceFragment service = new ProductOrderServiceFragment();
		fragments.add(all);
		fragments.add(obligation);
		fragments.add(receipt);
		fragments.add(evaluate);
		fragments.add(service);
		ArrayList<String> pagerTitles = new ArrayList<String>();
		pagerTitles.add("全部");
		pagerTitles.add("待付款");
		pagerTitles.add("待收货");
		pagerTitles.add("待评价");
		pagerTitles.add("售后");

		pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, pagerTitles);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new TabIndicatorPageListener(this));
	}

	@Override
	public void onClick(View v) {
		// Each header layer maps to the page index of its fragment in initPagers.
		switch (v.getId()) {
		case R.id.allLayer:
			pager.setCurrentItem(0);
			break;
		case R.id.obligationLayer:
			pager.setCurrentItem(1);
			break;
		case R.id.receiptLayer:
			pager.setCurrentItem(2);
			break;
		case R.id.evaluateLayer:
			pager.setCurrentItem(3);
			break;
		case R.id.serviceLayer:
			pager.setCurrentItem(4);
			break;
		}
	}
}
