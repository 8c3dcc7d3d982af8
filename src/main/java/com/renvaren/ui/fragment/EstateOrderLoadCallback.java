/*
 * Handles a page of repair orders for EstateOrderFragment: on errorCode 200 it appends the whole
 * page to the list and advances page, otherwise it shows the server's moreInfo text, and every
 * outcome ends the refresh spinner.
 */
package com.renvaren.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.RepairOrderVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class EstateOrderLoadCallback extends HttpCallback
{
  final EstateOrderFragment fragment;

  EstateOrderLoadCallback(EstateOrderFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(int errorCode, String errorMessage)
  {
    super.onFailure(errorCode, errorMessage);
    this.fragment.listView.onRefreshComplete();
  }

  @Override
  public void onSuccess(JSONObject result)
  {
    if (result.optInt("errorCode", 0) == 200)
    {
      // A missing "data" reads as an empty page.
      String data = result.optString("data", "[]");
      // orderList holds only the latest page, while dataList keeps every page loaded so far.
      this.fragment.orderList = JSON.parseArray(data, RepairOrderVo.class);
      this.fragment.dataList.addAll(this.fragment.orderList);
      this.fragment.adapter.notifyDataSetChanged();
      this.fragment.page++;
    }
    else
    {
      CustomToast.showText(""+result.optString("moreInfo", ""));
    }
    this.fragment.listView.onRefreshComplete();
  }
}
