/*
 * Default JSONArray callback that only logs the response at debug level; the base class shows
 * errors.
 */
package com.renvaren.http.callback;

import com.renvaren.utils.LogUtil;

import org.json.JSONArray;

public class JsonArrayCallback extends BaseHttpCallback<JSONArray> {

  @Override
  public void onSuccess(JSONArray response) {
    LogUtil.debug("onResponse=%s", "" + response);
  }

}
