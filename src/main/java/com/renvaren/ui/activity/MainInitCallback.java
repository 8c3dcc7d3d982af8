/*
 * Receives the audio library's initialisation result for the main screen and logs it; the result
 * changes no state here.
 */
package com.renvaren.ui.activity;

import com.android.audiotransceive.verify.ResultListener;
import com.renvaren.utils.LogUtil;

class MainInitCallback implements ResultListener {

    final UiMainActivity activity;

    MainInitCallback(final UiMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(Boolean result) {
        LogUtil.e("初始化结果", "= " + result);
    }
}
