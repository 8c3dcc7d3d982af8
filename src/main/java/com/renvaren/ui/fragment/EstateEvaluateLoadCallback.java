/*
 * Handles a page of repair orders for EstateEvaluateFragment: on success it appends the orders not
 * yet rated to its list and advances its page counter, and success, failure and server errors all
 * end the pull-to-refresh spinner.
 */
package com.renvaren.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.RepairOrderVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class EstateEvaluateLoadCallback extends HttpCallback
{
  final EstateEvaluateFragment fragment;

  EstateEvaluateLoadCallback(EstateEvaluateFragment fragment)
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
    // Only errorCode 200 counts as success; any other code shows the server's moreInfo text and
    // leaves page unchanged, so the next pull asks for the same page again.
    if (result.optInt("errorCode", 0) == 200)
    {
      // A missing "data" reads as an empty page.
      String data = result.optString("data", "[]");
      if (data != null)
      {
        // Keep only the orders that have not been rated yet
        for (RepairOrderVo order : JSON.parseArray(data, RepairOrderVo.class))
        {
          if ("0".equals(order.getIsAppraise()))
            this.fragment.dataList.addItem(order);
        }
        this.fragment.adapter.notifyDataSetChanged();
        // The counter moves per server page, not per kept row: a page of 10 with 3 unrated orders
        // adds 3 rows and takes page from 1 to 2.
        this.fragment.page++;
      }
    }
    else
    {
      CustomToast.showText(""+result.optString("moreInfo", ""));
    }
    this.fragment.listView.onRefreshComplete();
  }
}
