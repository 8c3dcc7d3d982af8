/*
 * Builds the service tab: a pull-to-refresh page with an ad banner, three ad images, shortcuts to
 * property services and a title-bar button that offers to call the community. loadData asks for
 * the page content, ServiceBannerCallback fills the ad fields and image views and then calls
 * setupBanner, and onClick opens the ad behind a tapped image once those fields are set. The view
 * is inflated and the request sent only on the first onCreateView; later calls hand back the same
 * detached view.
 */
package com.renvaren.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renvaren.adapter.BannerServiceTitleAdapter;
import com.renvaren.bean.Advertisement;
import com.renvaren.bean.AdvertisementsInfo;
import com.renvaren.bean.BeanList;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.ui.activity.UiEstateComplaints;
import com.renvaren.ui.activity.UiEstateSort;
import com.renvaren.ui.activity.UiMyEstate;
import com.renvaren.ui.activity.UiOtherNeeds;
import com.renvaren.ui.activity.UiPayMoney;
import com.renvaren.utils.AdvertisementClicker;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;
import com.renvaren.widget.HintViewPager.HintViewPager;

public class ServiceFragment extends Fragment
  implements View.OnClickListener
{
  View rootView;
  private TextView topRightText;
  /**
   * Carousel entries from the response: adsInfo feeds the banner, and secondAdsInfo holds the
   * images for the three slots.
   */
  AdvertisementsInfo adsInfo;
  AdvertisementsInfo secondAdsInfo;
  /**
   * Ads behind the centre, left and right images; they stay null until a response with three
   * images arrives, and a tap before then shows an error toast.
   */
  Advertisement firstAd;
  Advertisement secondAd;
  Advertisement thirdAd;
  ImageView centerImage;
  ImageView leftImage;
  ImageView rightImage;
  PullToRefreshScrollView scrollView;
  private HintViewPager bannerPager;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A cached view is detached from its old parent before reuse, since a view can have only one
    // parent; returning early here also avoids a second request.
    if (this.rootView != null)
    {
      ViewGroup parent = (ViewGroup)this.rootView.getParent();
      if (parent != null)
        parent.removeView(this.rootView);
      return this.rootView;
    }
    this.rootView = inflater.inflate(R.layout.fragment_service, container, false);
    this.scrollView = ((PullToRefreshScrollView)this.rootView.findViewById(R.id.scrollView));
    ((TextView)this.rootView.findViewById(R.id.top_id_sub_title)).setText("服务");
    this.leftImage = ((ImageView)this.rootView.findViewById(R.id.left_image));
    this.leftImage.setOnClickListener(this);
    this.rightImage = ((ImageView)this.rootView.findViewById(R.id.right_image));
    this.rightImage.setOnClickListener(this);
    this.bannerPager = ((HintViewPager)this.rootView.findViewById(R.id.viewPager));
    this.centerImage = ((ImageView)this.rootView.findViewById(R.id.image));
    this.centerImage.setOnClickListener(this);
    this.topRightText = ((TextView)this.rootView.findViewById(R.id.top_id_right));
    this.topRightText.setVisibility(View.VISIBLE);
    this.topRightText.setText("电话");
    // The title-bar text opens the call dialog through ServiceHotlineClickListener.
    this.topRightText.setOnClickListener(new ServiceHotlineClickListener(this));
    ((TextView)this.rootView.findViewById(R.id.top_id_sub_title)).setTextColor(getResources().getColor(R.color.green));
    // All five shortcut rows share onClick, which picks the target screen by view id.
    this.rootView.findViewById(R.id.estate_evaluate).setOnClickListener(this);
    this.rootView.findViewById(R.id.estate_pay).setOnClickListener(this);
    this.rootView.findViewById(R.id.estate_complain).setOnClickListener(this);
    this.rootView.findViewById(R.id.estate_sort).setOnClickListener(this);
    this.rootView.findViewById(R.id.estate_other_needs).setOnClickListener(this);
    // A pull on the scroll view repeats loadData through ServiceScrollRefreshListener.
    setupRefresh();
    loadData();
    return this.rootView;
  }

  final void loadData()
  {
    RenvaRenApi.getServiceIndex(getActivity(), new ServiceBannerCallback(this));
  }

  // Called by ServiceBannerCallback once the carousel data has arrived
  void setupBanner()
  {
    // A fresh adapter is built each time, so a refresh replaces the banner pages instead of adding
    // to them; adsInfo must already be set, which ServiceBannerCallback does before calling.
    BeanList ads = new BeanList();
    ads.addAll(this.adsInfo.getCarouselImageVos());
    BannerServiceTitleAdapter adapter = new BannerServiceTitleAdapter(getActivity(), ads);
    this.bannerPager.setHintVisibility(View.GONE);
    this.bannerPager.setAdapter(adapter);
  }

  private void setupRefresh()
  {
    this.scrollView.setOnRefreshListener(new ServiceScrollRefreshListener(this));
  }

  @Override
  public void onClick(View v)
  {
    // Service shortcuts require login, and all but estate_sort also require a house phone bound
    // for the selected community; otherwise the host activity is asked to start login or home
    // binding. Images open their ad if it has loaded, else they show a toast.
    switch (v.getId())
    {
    default:
      return;
    case R.id.estate_evaluate:
      // The host activity must be a BaseActivity for these prompts.
      if (!AppPreferences.getInstance().isLoggedIn())
      {
        ((BaseActivity)getActivity()).requestLogin();
        return;
      }
      // A blank house phone for the selected community's id means no home is bound, so the user is
      // sent to bind one first.
      if (StringUtils.isBlank(AppPreferences.getInstance().getHousePhone(AppPreferences.getInstance().getSelectedCommunity().getId())))
      {
        ((BaseActivity)getActivity()).requestBindHome();
        return;
      }
      Intent repairIntent = new Intent(getActivity(), UiMyEstate.class);
      // An open copy at the top of the stack is reused.
      repairIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(repairIntent);
      return;
    case R.id.estate_pay:
      if (!AppPreferences.getInstance().isLoggedIn())
      {
        ((BaseActivity)getActivity()).requestLogin();
        return;
      }
      if (StringUtils.isBlank(AppPreferences.getInstance().getHousePhone(AppPreferences.getInstance().getSelectedCommunity().getId())))
      {
        ((BaseActivity)getActivity()).requestBindHome();
        return;
      }
      Intent payIntent = new Intent(getActivity(), UiPayMoney.class);
      payIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(payIntent);
      return;
    case R.id.estate_complain:
      if (!AppPreferences.getInstance().isLoggedIn())
      {
        ((BaseActivity)getActivity()).requestLogin();
        return;
      }
      if (StringUtils.isBlank(AppPreferences.getInstance().getHousePhone(AppPreferences.getInstance().getSelectedCommunity().getId())))
      {
        ((BaseActivity)getActivity()).requestBindHome();
        return;
      }
      Intent complainIntent = new Intent(getActivity(), UiEstateComplaints.class);
      complainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(complainIntent);
      return;
    case R.id.estate_sort:
      if (!AppPreferences.getInstance().isLoggedIn())
      {
        ((BaseActivity)getActivity()).requestLogin();
        return;
      }
      // Sorting skips the house-phone check and needs only login.
      Intent sortIntent = new Intent(getActivity(), UiEstateSort.class);
      sortIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(sortIntent);
      return;
    case R.id.estate_other_needs:
      if (!AppPreferences.getInstance().isLoggedIn())
      {
        ((BaseActivity)getActivity()).requestLogin();
        return;
      }
      if (StringUtils.isBlank(AppPreferences.getInstance().getHousePhone(AppPreferences.getInstance().getSelectedCommunity().getId())))
      {
        ((BaseActivity)getActivity()).requestBindHome();
        return;
      }
      Intent otherNeedsIntent = new Intent(getActivity(), UiOtherNeeds.class);
      otherNeedsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(otherNeedsIntent);
      return;
    case R.id.left_image:
      if (this.secondAd != null)
      {
        AdvertisementClicker.openAdvertisement(getActivity(), this.secondAd);
        return;
      }
      CustomToast.showText("网络错误");
      return;
    case R.id.right_image:
      if (this.thirdAd != null)
      {
        AdvertisementClicker.openAdvertisement(getActivity(), this.thirdAd);
        return;
      }
      CustomToast.showText("网络错误");
      return;
    // This case has no body, so a centre-image tap leaves the switch and reaches the firstAd check
    // below; default returns before it.
    case R.id.image:
    }
    if (this.firstAd != null)
    {
      AdvertisementClicker.openAdvertisement(getActivity(), this.firstAd);
      return;
    }
    CustomToast.showText("网络错误");
  }

  /**
   * Shows a modal call prompt whose two buttons are the only way to close it, since back presses
   * and outside taps are disabled: order_detail just dismisses, and confirm dials the complaint
   * number through CallPhoneListener.
   */
  public static void showCallDialog(Context context)
  {
    Dialog dialog = new Dialog(context, R.style.dialog);
    dialog.setContentView(R.layout.item_dialog);
    ((TextView)dialog.findViewById(R.id.title)).setText("拨打电话");
    ((TextView)dialog.findViewById(R.id.content)).setText("拨打物业电话？");
    dialog.findViewById(R.id.order_detail).setOnClickListener(new DialogDismissListener(dialog));
    dialog.findViewById(R.id.confirm).setOnClickListener(new CallPhoneListener(dialog, context));
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.show();
  }
}
