/*
 * On a 200 result with a non-empty carousel array, stores the parsed entries on the home fragment,
 * builds the banner and, when a second entry exists, fills the promotion layers; other codes show
 * the server's moreInfo as a toast.
 */
package com.renvaren.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.AdvertisementsInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * Reads carousel entries 0 and 1 into the carousel and sorted ads; with a single entry only the
 * carousel is filled.
 */
class HomeBannerCallback extends HttpCallback {
    final HomeFragment fragment;

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            // An empty array leaves the fragment's previous carousel and ads fields untouched.
            if(jsonObject.optJSONObject("data").optJSONArray("carouselImages").length() != 0){
                fragment.carouselInfo = JSON.parseObject(jsonObject.optJSONObject("data").optJSONArray("carouselImages").optJSONObject(0).toString(), AdvertisementsInfo.class);
                if (jsonObject.optJSONObject("data").optJSONArray("carouselImages").length() > 1)
                    fragment.sortedAdsInfo = JSON.parseObject(jsonObject.optJSONObject("data").optJSONArray("carouselImages").optJSONObject(1).toString(), AdvertisementsInfo.class);
                // initBanner runs after carouselInfo is assigned, and fillPromoLayers after
                // sortedAdsInfo, so each runs with its field already set.
                fragment.initBanner();
                if (jsonObject.optJSONObject("data").optJSONArray("carouselImages").length() > 1)
                    fragment.fillPromoLayers();
            }
        } else
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
    }

    HomeBannerCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
