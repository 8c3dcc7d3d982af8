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
    public void onFailure(int i, String s) {
        super.onFailure(i, s);
        this.fragment.listView.m();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Called before the errorCode check, so it runs for every response.
        this.fragment.listView.m();
        if (jsonObject.optInt("errorCode", 0) == 200) {
            // Only an empty array is skipped; a non-empty one is read at indices 0, 1 and 2, so
            // the server must send at least three entries.
            if(jsonObject.optJSONObject("data").optJSONArray("carouselImages").length() != 0){
                fragment.bannerInfo = JSON.parseObject(jsonObject.optJSONObject("data").optJSONArray("carouselImages").optJSONObject(0).toString(), AdvertisementsInfo.class);
                fragment.firstTypeInfo = JSON.parseObject(jsonObject.optJSONObject("data").optJSONArray("carouselImages").optJSONObject(1).toString(), AdvertisementsInfo.class);
                fragment.secondTypeInfo = JSON.parseObject(jsonObject.optJSONObject("data").optJSONArray("carouselImages").optJSONObject(2).toString(), AdvertisementsInfo.class);

                // The setup and bind steps run after all three fields are assigned.
                fragment.setupBanner();

                fragment.bindAdvertisements();
            }
        } else
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
    }

    FindBannerCallback(FindFragment findfragment) {
        super();
        fragment = findfragment;
    }
}
