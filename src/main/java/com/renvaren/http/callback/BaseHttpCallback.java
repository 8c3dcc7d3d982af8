/*
 * Base for HTTP callbacks: ignores progress, leaves success to subclasses, and shows any error
 * message as a toast.
 */
package com.renvaren.http.callback;

import com.renvaren.common.BaseApplication;
import com.renvaren.http.HttpCallback;
import com.renvaren.utils.CustomToast;

abstract class BaseHttpCallback<T> implements HttpCallback<T> {

  @Override
  public void onProgress(int max, int progress) {
  }

  @Override
  public abstract void onSuccess(T response);

  @Override
  public void onError(int errorCode, String errorMessage) {
    // A null message becomes an empty string, so showText never receives null.
    CustomToast.showText(BaseApplication.getInstance(),errorMessage == null ? "" : errorMessage);
  }

}
