package com.renvaren.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.AdvertisementsInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * Reads the carousel entries into the banner and two advertisement slots.
 */
class FindBannerCallback extends HttpCallback {

    final FindFragment fragment;

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        this.fragment.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Called before the errorCode check, so it runs for every response.
        this.fragment.listView.onRefreshComplete();
        if (jsonObject.optInt("errorCode", 0) == 200) {
            // Only an empty array is skipped. Index 0 feeds the banner; indices 1 and 2 feed the
            // two advertisement groups, which are read only when the server sends both and bound
            // only when they hold the four and five ads that their tiles show.
            if(jsonObject.optJSONObject("data").optJSONArray("carouselImages").length() != 0){
                fragment.bannerInfo = JSON.parseObject(jsonObject.optJSONObject("data").optJSONArray("carouselImages").optJSONObject(0).toString(), AdvertisementsInfo.class);
                if (jsonObject.optJSONObject("data").optJSONArray("carouselImages").length() > 2) {
                    fragment.firstTypeInfo = JSON.parseObject(jsonObject.optJSONObject("data").optJSONArray("carouselImages").optJSONObject(1).toString(), AdvertisementsInfo.class);
                    fragment.secondTypeInfo = JSON.parseObject(jsonObject.optJSONObject("data").optJSONArray("carouselImages").optJSONObject(2).toString(), AdvertisementsInfo.class);
                }

                // The setup and bind steps run after the fields are assigned.
                fragment.setupBanner();

                if (jsonObject.optJSONObject("data").optJSONArray("carouselImages").length() > 2
                        && fragment.firstTypeInfo.getCarouselImageVos().size() > 3
                        && fragment.secondTypeInfo.getCarouselImageVos().size() > 4)
                    fragment.bindAdvertisements();
            }
        } else
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
    }

    FindBannerCallback(FindFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
