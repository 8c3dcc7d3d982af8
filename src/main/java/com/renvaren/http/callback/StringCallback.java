/*
 * Default String callback that only logs the response; errors go to the base class toast.
 */
package com.renvaren.http.callback;

import com.renvaren.utils.LogUtil;

public class StringCallback extends BaseHttpCallback<String> {

  @Override
  public void onSuccess(String response) {
    LogUtil.debug("onResponse=%s", "" + response);
  }

}
