/*
 * Builds the home screen once, keeps that view for later calls, and fills it in stages.
 * onCreateView sizes the banner and the four promo tiles from the screen width, wires the top bar
 * and pull-to-refresh, and starts the home-data and weather requests, whose callbacks hold this
 * fragment. The package-private methods initBanner, fillPromoLayers and updateWeatherIcon read
 * carouselInfo, sortedAdsInfo or the saved weather, so those must be set first. Each onResume
 * redraws the community title, the service entries and the weather icon from AppPreferences and
 * restarts the banner's auto-scroll, which onPause stops. Taps on the top bar and the promo tiles
 * go through onClick to other activities or to the advertisement opener.
 */
package com.renvaren.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lee.wheel.widget.WheelView;
import com.renvaren.adapter.BannerAdapter;
import com.renvaren.adapter.CommunityWheelAdapter;
import com.renvaren.adapter.RegionWheelAdapter;
import com.renvaren.bean.Advertisement;
import com.renvaren.bean.AdvertisementsInfo;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.CustomInfo;
import com.renvaren.bean.RegionVo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.ui.activity.UiCommunitysActivity;
import com.renvaren.ui.activity.UiLocalActivity;
import com.renvaren.ui.activity.UiPushActivity;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.AdvertisementClicker;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.StringUtils;
import com.renvaren.widget.HintViewPager.HintViewPager;
import com.renvaren.widget.SharingLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Inflated on the first onCreateView and kept after that, so later calls reuse the same tree
	 * and every view field bound from it stays valid.
	 */
	ViewGroup rootView;
	HintViewPager viewPager;
	BannerAdapter bannerAdapter;
	PullToRefreshScrollView refreshScrollView;
	View pagerLayer;
	SharingLayout sharingLayer;

	private final int requestCodePrimary = 5000;
	private final int requestCodeSecondary = 5001;

	// 社区切换
	TextView subTitleView;
	ImageView rightImageView;
	ImageView backImageView;
	CommunityVo community;
	int selectedRegionIndex;
	int selectedCommunityIndex;
	PopupWindow communityPopup;

	// 促销Layer
	View promoLayer1;
	View promoLayer2;
	View promoLayer3;
	View promoLayer4;
	/**
	 * Read by initBanner, which dereferences it at once, so it has to be assigned before that
	 * call.
	 */
	AdvertisementsInfo carouselInfo;
	/**
	 * Read by fillPromoLayers, which places its entries on the four tiles by sort number.
	 */
	AdvertisementsInfo sortedAdsInfo;


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A kept view is still attached to the container from the previous call, so it is removed
		// from that parent first; adding a view that already has a parent throws
		// IllegalStateException.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// Only this first inflation runs the sizing, the listener setup and the network
			// requests; later calls return the kept view unchanged.
			rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);
			refreshScrollView = (PullToRefreshScrollView) findViewInRoot(R.id.scrollView);
			pagerLayer = findViewInRoot(R.id.pagerLayer);
			DisplayMetrics displaymetrics = ActivityUtil.getDisplayMetrics(getActivity());
			// The banner is scaled from a 640-pixel-wide, 250-pixel-high design by the screen
			// width; on a 1080-pixel screen the ratio is 1.6875 and the height becomes 421 pixels.
			float ratio = displaymetrics.widthPixels * 1.0f / 640;
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pagerLayer.getLayoutParams();
			// The height is written into the view's own LayoutParams object before the view has
			// been laid out, so the first layout already uses it.
			params.height = (int) (250 * ratio);
			viewPager = (HintViewPager) findViewInRoot(R.id.viewPager);
			sharingLayer = (SharingLayout) findViewInRoot(R.id.sharingLayer);
			promoLayer1 = findViewInRoot(R.id.huodong1);
			promoLayer2 = findViewInRoot(R.id.huodong2);
			promoLayer3 = findViewInRoot(R.id.huodong3);
			promoLayer4 = findViewInRoot(R.id.huodong4);

			// Each promo tile gets half of the screen width less a dimen14 margin on both sides;
			// with a 1080-pixel width and a 28-pixel dimen14 that is (1080 - 56) / 2 = 512 pixels,
			// and the integer division drops any odd pixel.
			int widthPx = ActivityUtil.getDisplayMetrics(getActivity()).widthPixels
					- getResources().getDimensionPixelOffset(R.dimen.dimen14) * 2;
			int itemWidth = widthPx / 2;

			LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) promoLayer1.getLayoutParams();
			params1.width = itemWidth;
			promoLayer1.setLayoutParams(params1);

			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) promoLayer2.getLayoutParams();
			params2.width = itemWidth;
			promoLayer2.setLayoutParams(params2);

			LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) promoLayer3.getLayoutParams();
			params3.width = itemWidth;
			promoLayer3.setLayoutParams(params3);

			LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) promoLayer4.getLayoutParams();
			params4.width = itemWidth;
			promoLayer4.setLayoutParams(params4);

			// initTopBar binds subTitleView and backImageView, which onResume and
			// updateWeatherIcon use later; both requests answer through callbacks that hold this
			// fragment.
			initTopBar();
			initPullRefresh();
			requestHomeData();
			requestWeather();

		}
		return rootView;
	}

	/**
	 * Places each advertisement on the tile that matches its sort number 1 to 4. Other numbers are
	 * skipped, a tile with no matching ad is left as it was, and when two ads share a number the
	 * later one in the list wins.
	 */
	void fillPromoLayers() {
		List<Advertisement> advertisements = sortedAdsInfo.getCarouselImageVos();
		for (Advertisement ad : advertisements) {
			if (ad.getSortNum() == 1) {
				bindPromoItem((LinearLayout) promoLayer1, ad);
			} else if (ad.getSortNum() == 2) {
				bindPromoItem((LinearLayout) promoLayer2, ad);
			} else if (ad.getSortNum() == 3) {
				bindPromoItem((LinearLayout) promoLayer3, ad);
			} else if (ad.getSortNum() == 4) {
				bindPromoItem((LinearLayout) promoLayer4, ad);
			}
		}
	}

	/**
	 * Expects the tile to be a LinearLayout whose first child is a LinearLayout holding the title
	 * and description TextViews, and whose second child is the ImageView; any other structure
	 * fails the casts.
	 */
	private void bindPromoItem(LinearLayout promoLayer, Advertisement ad) {
		TextView tvTitle = (TextView) ((LinearLayout) promoLayer.getChildAt(0)).getChildAt(0);
		TextView tvContent = (TextView) ((LinearLayout) promoLayer.getChildAt(0)).getChildAt(1);
		ImageView imageView = (ImageView) promoLayer.getChildAt(1);
		CommonUtils.displayImage(ad.getHttpImagePath(), imageView);
		// The concatenation with an empty string shows a null title or description as the text
		// "null".
		tvTitle.setText("" + ad.getTitle());
		tvContent.setText("" + ad.getDescription());
		// The ad is kept as the tag so that onClick can open it; a tile that was never bound has
		// no tag, and its clicks do nothing.
		promoLayer.setTag(ad);
		promoLayer.setOnClickListener(this);
	}

	/**
	 * Binds the three top-bar views. The back image also serves as the weather icon and opens
	 * UiLocalActivity, the right image opens the messages screen, and the subtitle opens the
	 * community list.
	 */
	private void initTopBar() {
		subTitleView = (TextView) findViewInRoot(R.id.top_id_sub_title);
		subTitleView.setOnClickListener(this);
		rightImageView = (ImageView) findViewInRoot(R.id.top_id_right);
		rightImageView.setImageResource(R.drawable.icon_message);
		rightImageView.setVisibility(View.VISIBLE);
		rightImageView.setOnClickListener(this);
		backImageView = (ImageView) findViewInRoot(R.id.top_id_back);
		backImageView.setVisibility(View.VISIBLE);
		backImageView.setOnClickListener(this);
		refreshCommunityTitle();
	}

	/**
	 * When no community has been selected and saved, the title keeps its previous text.
	 */
	private void refreshCommunityTitle() {
		community = AppPreferences.getInstance().getSelectedCommunity();
		if (community != null) {
			subTitleView.setText(community.getCountryName() + community.getCommName());
		}
	}

	private void initPullRefresh() {
		refreshScrollView.setOnRefreshListener(new HomePullRefreshListener(this));
	}

	/**
	 * 动态创建生活服务图标的UI
	 */
	private void populateCustomItems() {
		// The layer is cleared first because this runs on every onResume; without the clear, the
		// entries would pile up.
		sharingLayer.removeAllViews();
		List<CustomInfo> customs = new ArrayList<CustomInfo>();
		CustomInfo doorLock = null;
		List<CustomInfo> authcustoms = AppPreferences.getInstance().getAuthCustoms();
		// When the selected community has no door lock, the first authorised entry is taken out
		// before the copy, so it is not shown. This step needs a selected community and a
		// non-empty authcustoms list, or it throws a NullPointerException or an
		// IndexOutOfBoundsException.
		if (!AppPreferences.getInstance().getSelectedCommunity().isDoorLock()) {
			doorLock = authcustoms.remove(0);
		}
		customs.addAll(authcustoms);
		// The removed entry goes back at index 0, so the authcustoms list ends with its original
		// content and order.
		if (doorLock != null) {
			authcustoms.add(0, doorLock);
		}
		// Authorised entries come first and the user's saved entries follow; each view carries its
		// CustomInfo as a tag for HomeEntryClickListener.
		customs.addAll(AppPreferences.getInstance().loadCustoms());
		for (int i = 0; i < customs.size(); i++) {
			View customView = LayoutInflater.from(getActivity()).inflate(R.layout.item_custom, null);
			customView.setTag(customs.get(i));
			customView.setOnClickListener(new HomeEntryClickListener(this));
			ImageView imageView = (ImageView) customView.findViewById(R.id.image);
			ImageLoader.getInstance().displayImage(customs.get(i).getImage(), imageView);
			TextView textView = (TextView) customView.findViewById(R.id.text);
			textView.setText(customs.get(i).getName());
			sharingLayer.addView(customView);
		}
		View customView = LayoutInflater.from(getActivity()).inflate(R.layout.item_custom, null);
		customView.setOnClickListener(new HomeCustomFunctionClickListener(this));
		ImageView imageView = (ImageView) customView.findViewById(R.id.image);
		ImageLoader.getInstance().displayImage("assets://custom_icons/custom_more.png", imageView);
		TextView textView = (TextView) customView.findViewById(R.id.text);
		textView.setText("更多");
		sharingLayer.addView(customView);
	}

	void initBanner() {
		BeanList<Advertisement> beanList = new BeanList<Advertisement>();
		beanList.addAll(carouselInfo.getCarouselImageVos());

		bannerAdapter = new BannerAdapter(getActivity(), beanList);
		viewPager.setAdapter(bannerAdapter);
		// The start item is a multiple of the ad count: 3 ads start the pager at item 300, and an
		// empty list starts it at 0.
		viewPager.setCurrentItem(beanList.size() * 100);
		viewPager.setHintBackground(R.drawable.points_bg);
		viewPager.setHintWidth(20);
		viewPager.setHintHeight(10);
		viewPager.setHintMargin(5);
	}

	void requestHomeData() {
		RenvaRenApi.getHomeIndex(getActivity(), new HomeBannerCallback(this));
	}

	/**
	 * Sets the back image from the weather JSON saved in AppPreferences; when nothing is saved,
	 * the icon is left as it is.
	 */
	void updateWeatherIcon() {
		String weatherJson = AppPreferences.getInstance().getWeather();
		if (!StringUtils.isBlank(weatherJson)) {
			// Daytime covers hours 7 through 16, so at 6:00 or earlier and from 17:00 on, the
			// night code is used.
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			boolean isDaytime = hour < 17
					& hour > 6;
			try {
				JSONObject json = new JSONObject(weatherJson);
				// The "baowen" field is itself a JSON string, so it is parsed a second time. A
				// missing "f", "f1" or first day throws a JSONException, caught below, and the
				// icon stays as it was.
				JSONObject baowen = new JSONObject(json.optString("baowen"));
				JSONObject todayForecast = baowen.getJSONObject("f").getJSONArray("f1").getJSONObject(0);
				if (isDaytime) {
					// The drawable is looked up by name at run time in this app's package; the
					// name is "sw" followed by the forecast's day code (fa) or its night code
					// (fb).
					backImageView.setImageResource(getResources().getIdentifier("sw" + todayForecast.optString("fa"), "drawable", getActivity().getPackageName()));
				} else {
					backImageView.setImageResource(getResources().getIdentifier("sw" + todayForecast.optString("fb"), "drawable", getActivity().getPackageName()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	void requestWeather() {
		RenvaRenApi.findWeatherInfo(getActivity(), new HomeWeatherCallback(this));
	}

	@Override
	public void onResume() {
		// onResume rebuilds the title and the service entries every time, so a change of the
		// selected community, of the saved customs or of the community's door-lock flag appears on
		// return to this screen.
		viewPager.startAutoScroll();
		refreshCommunityTitle();
		populateCustomItems();
		updateWeatherIcon();
		super.onResume();
	}

	@Override
	public void onPause() {
		// Auto-scroll stops here and starts again in onResume, so the banner only turns while the
		// fragment is resumed.
		viewPager.stopAutoScroll();
		super.onPause();
	}

	/**
	 * Returns null before the first inflation; every caller in this class runs after rootView has
	 * been set.
	 */
	private View findViewInRoot(int id) {
		return rootView != null ? rootView.findViewById(id) : null;
	}

	@Override
	public void onClick(View v) {
		// FLAG_ACTIVITY_CLEAR_TOP brings an instance of the target that is already in the task to
		// the front and closes the activities above it.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (v.getId()) {
			case R.id.huodong1:
			case R.id.huodong2:
			case R.id.huodong3:
			case R.id.huodong4:
				if (v.getTag() != null) {
					Advertisement data = (Advertisement) v.getTag();
					AdvertisementClicker.openAdvertisement(getActivity(), data);
				}
				break;
			// 本地
			case R.id.top_id_back:
				intent.setClass(getActivity(), UiLocalActivity.class);
				startActivity(intent);
				break;
			// 消息
			case R.id.top_id_right:
				intent.setClass(getActivity(), UiPushActivity.class);
				startActivity(intent);
				break;
			// 切换社区
			case R.id.top_id_sub_title:
				intent.setClass(getActivity(), UiCommunitysActivity.class);
				startActivity(intent);
				break;
		}
	}

	private void showCommunityPopup() {
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.include_select_community, null);
		communityPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		communityPopup.setFocusable(true);
		ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
		communityPopup.setBackgroundDrawable(background);

		WheelView regionWheel = (WheelView) root.findViewById(R.id.wv_region);
		WheelView communityWheel = (WheelView) root.findViewById(R.id.wv_community);

		selectedRegionIndex = 0;
		selectedCommunityIndex = 0;

		// 地区选择
		BeanList<RegionVo> regions = new BeanList<RegionVo>();
		regions.addAll(AppPreferences.getInstance().getCommunitys());

		// 社区选择
		BeanList<CommunityVo> communityVos = new BeanList<CommunityVo>();
		communityVos.addAll(regions.getItem(selectedRegionIndex).getCommunityVos());
		CommunityWheelAdapter communityAdapter = new CommunityWheelAdapter(getActivity(), communityVos);
		communityWheel.setAdapter(communityAdapter);
		communityWheel.setOnEndFlingListener(new HomeGalleryScrollListener(this));

		// 地区选择
		RegionWheelAdapter regionAdapter = new RegionWheelAdapter(getActivity(), regions);
		regionWheel.setAdapter(regionAdapter);
		regionWheel.setOnEndFlingListener(
				new HomeRegionSelectListener(this, communityVos, regions, communityAdapter, communityWheel));

		View btCancel = root.findViewById(R.id.bt_cancel);
		btCancel.setOnClickListener(new HomeDialogDismissListener(this));

		View btConfirm = root.findViewById(R.id.bt_confirm);
		btConfirm.setOnClickListener(new HomeCommunityConfirmListener(this, communityVos));
	}

	/**
	 * Sends only the community's id, with the boolean argument set to true;
	 * HomeSwitchCommunityCallback handles the reply.
	 */
	void switchCommunity(final CommunityVo community) {
		RenvaRenApi.saveCommunity(getActivity(), new HomeSwitchCommunityCallback(this), community.getId(), true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case requestCodePrimary:

					break;

				case requestCodeSecondary:

					break;
			}
		}
	}

}
