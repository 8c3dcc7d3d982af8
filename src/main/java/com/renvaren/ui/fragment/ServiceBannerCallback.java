/*
 * Receives the service page's carousel data for ServiceFragment. The first carouselImages entry
 * becomes adsInfo, which setupBanner turns into the swiping banner; a second entry with at least
 * three images fills the centre, left and right image slots and sets the ads ServiceFragment opens
 * on taps. The refresh spinner is stopped on every outcome.
 */
package com.renvaren.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.Advertisement;
import com.renvaren.bean.AdvertisementsInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONObject;

class ServiceBannerCallback extends HttpCallback
{
  final ServiceFragment fragment;

  ServiceBannerCallback(ServiceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(int errorCode, String errorMessage)
  {
    super.onFailure(errorCode, errorMessage);
    this.fragment.scrollView.onRefreshComplete();
  }

  @Override
  public void onSuccess(JSONObject result)
  {
    // Stopped before parsing, so the spinner ends even when the response is an error or has no
    // images.
    this.fragment.scrollView.onRefreshComplete();
    if (result.optInt("errorCode", 0) == 200)
    {
      // An empty carousel returns before setupBanner, leaving the banner built from any earlier
      // response.
      if (result.optJSONObject("data").optJSONArray("carouselImages").length() == 0)
        return;
      // First entry feeds the banner, second one the three image slots
      this.fragment.adsInfo = JSON.parseObject(result.optJSONObject("data").optJSONArray("carouselImages").optJSONObject(0).toString(), AdvertisementsInfo.class);
      // Without a second entry holding three images the slots are left as they are, so only the
      // banner is filled.
      if (result.optJSONObject("data").optJSONArray("carouselImages").length() > 1)
      {
        this.fragment.secondAdsInfo = JSON.parseObject(result.optJSONObject("data").optJSONArray("carouselImages").optJSONObject(1).toString(), AdvertisementsInfo.class);
        List<Advertisement> ads = this.fragment.secondAdsInfo.getCarouselImageVos();
        // Example: a second entry with images A, B, C shows A in the centre, B on the left and C
        // on the right; a fourth image is ignored.
        if (ads.size() > 2)
        {
          this.fragment.firstAd = ads.get(0);
          ImageLoader.getInstance().displayImage(this.fragment.firstAd.getHttpImagePath(), this.fragment.centerImage);
          this.fragment.secondAd = ads.get(1);
          ImageLoader.getInstance().displayImage(this.fragment.secondAd.getHttpImagePath(), this.fragment.leftImage);
          this.fragment.thirdAd = ads.get(2);
          ImageLoader.getInstance().displayImage(this.fragment.thirdAd.getHttpImagePath(), this.fragment.rightImage);
        }
      }
      this.fragment.setupBanner();
      return;
    }
    CustomToast.showText(""+result.optString("moreInfo", ""));
  }
}
