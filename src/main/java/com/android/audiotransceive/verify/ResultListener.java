/*
 * Callback interface that receives whether verification succeeded.
 */
package com.android.audiotransceive.verify;

public abstract interface ResultListener
{
  public abstract void onResult(Boolean paramBoolean);
}
