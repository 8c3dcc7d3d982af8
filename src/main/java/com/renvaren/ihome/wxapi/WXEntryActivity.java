package com.renvaren.ihome.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Adds nothing to WXCallbackActivity; every callback is handled by that inherited class.
 */
public class WXEntryActivity extends WXCallbackActivity {


}
