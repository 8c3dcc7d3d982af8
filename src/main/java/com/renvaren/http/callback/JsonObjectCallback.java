/*
 * Default JSONObject callback that only logs the response at debug level; the base class shows
 * errors.
 */
package com.renvaren.http.callback;

import com.renvaren.utils.LogUtil;

import org.json.JSONObject;

public class JsonObjectCallback extends BaseHttpCallback<JSONObject> {

  @Override
  public void onSuccess(JSONObject response) {
    LogUtil.debug("onResponse=%s", "" + response);
  }

}
