/*
 * Shows a swipeable onboarding guide of full-screen images, then opens UiMainActivity. Each page
 * is a RelativeLayout built once in initPages and kept in the pages list. The inner adapter counts
 * that list and adds its views to the pager or removes them. Tapping an image advances one page
 * or, on the last page, leaves; a drag that starts on the last page and settles there also leaves.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.firstcare.ihome.R;

import com.renvaren.widget.HintViewPager.HintPagerAdapter;
import com.renvaren.widget.HintViewPager.HintViewPager;

import java.util.ArrayList;

public class UiGuideActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
	/**
	 * Array order is page order, and the last entry is the page whose tap or drag leaves the
	 * guide.
	 */
	private int[] guideImages = new int[]{
			R.drawable.guide1,
			R.drawable.guide2,
			R.drawable.guide3
	};
	HintViewPager viewPager;
	ArrayList<View> pages;
	/**
	 * Recorded when a drag begins and checked when the pager goes idle.
	 */
	private boolean finishOnLastPage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.ui_guide);
		viewPager = (HintViewPager) findViewById(R.id.viewPager);
		initPages();
	}

	private void initPages() {
		pages = new ArrayList<View>();
		for(int i=0;i<guideImages.length;i++){
			RelativeLayout page = new RelativeLayout(UiGuideActivity.this);
			ImageView guideImage = new ImageView(UiGuideActivity.this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			guideImage.setLayoutParams(params);
			guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
			guideImage.setImageResource(guideImages[i]);
			guideImage.setOnClickListener(this);
			page.addView(guideImage);
			pages.add(page);
		}
		
		viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen10));
		// A limit of 10 is above the page count, so every page stays attached instead of being
		// destroyed and rebuilt.
		viewPager.setOffscreenPageLimit(10);
		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setOnPageChangeListener(this);
	}

	class GuidePagerAdapter extends HintPagerAdapter{

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			// Views from pages are reused, so destroyItem must remove each one before it can be
			// added again, since a view can have only one parent.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));			
		}

		@Override
		public int getRealCount() {
			return pages.size();
		}
		
	}

	@Override
	public void onClick(View v) {
		// With three pages, current item 2 equals 3-1, so the tap leaves; at 0 or 1 it moves to
		// the next item.
		if(viewPager.getCurrentItem()==pages.size()-1){
			Intent intent = new Intent(this, UiMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}else{
			viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// leaving the guide needs a drag that starts on the last page
		if(state==ViewPager.SCROLL_STATE_DRAGGING){
			finishOnLastPage=(viewPager.getCurrentItem()==pages.size()-1);
		}
		if(state==ViewPager.SCROLL_STATE_IDLE){
			// Swiping from page 1 to page 2 records false at drag start, so landing on the last
			// page does not leave; only a further drag begun on page 2 does.
			if(viewPager.getCurrentItem()==pages.size()-1 
					&& finishOnLastPage){
				startActivity(new Intent(this,UiMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
			}else{
				// Cleared on every idle state that does not leave, so a true value never carries
				// into a later drag.
				finishOnLastPage=false;
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		
	}
}
