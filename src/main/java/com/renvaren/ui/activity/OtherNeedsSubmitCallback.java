/*
 * Handles the reply to the other-needs submission: on errorCode 200 it shows a success toast and
 * starts the activity's countdown, which CountdownTask and CountdownTick then drive; any other
 * code shows the server's moreInfo message.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 快速报事的回调函数
 *
 */
 class OtherNeedsSubmitCallback extends HttpCallback {

    /**
     * 其他需求的确定按钮
     */
     final OtherNeedsSubmitListener submitListener;

    /**
     * 构造方法
     * @param submitListener
     */
     OtherNeedsSubmitCallback(OtherNeedsSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * 具体事件的监听器
     * @param result
     */
    @Override
    public void onSuccess(JSONObject result) {
        int error = result.optInt("errorCode", 0);
        if ( error == 200 ){
            CustomToast.showText("提交成功");
            //重新加载数据
            submitListener.otherNeedsActivity.startCountdown();
        }else{
            CustomToast.showText(result.optString("moreInfo", ""));
        }
    }
}
