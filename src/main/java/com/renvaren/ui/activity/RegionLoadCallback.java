package com.renvaren.ui.activity;

import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores the regions with their communities that the server sent, then chooses the nearest
 * community. A failed load keeps the communities stored earlier and goes on with those.
 */
class RegionLoadCallback extends HttpCallback {

    final UiLoadingActivity activity;

    RegionLoadCallback(final UiLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rootObject) {
        if (rootObject.optInt("errorCode", 0) == 200) {
            JSONArray regions = rootObject.optJSONArray("data");
            // A 200 without data keeps the regions stored earlier.
            if (regions != null) {
                // 区域列表(每个区域带其小区)
                AppPreferences.getInstance().setCommunitys(regions.toString());
            }
        } else {
            CustomToast.showText("" + rootObject.optString("moreInfo", ""));
        }
        // This runs on every outcome, so the loading screen always moves on, using earlier data if
        // needed.
        activity.chooseNearestCommunity();
    }

    @Override
    public void onFailure(int errorCode, String err) {
        super.onFailure(errorCode, err);
        // A failed request still continues with whatever communities were stored before.
        activity.chooseNearestCommunity();
    }
}
