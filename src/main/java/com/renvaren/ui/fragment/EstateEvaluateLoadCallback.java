package com.renvaren.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.RepairOrderVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * Adds one page of repair orders to the evaluate list.
 */
class EstateEvaluateLoadCallback extends HttpCallback
{
  final EstateEvaluateFragment fragment;

  EstateEvaluateLoadCallback(EstateEvaluateFragment paramEstateEvaluateFragment)
  {
    this.fragment = paramEstateEvaluateFragment;
  }

  @Override
  public void onFailure(int paramInt, String paramString)
  {
    super.onFailure(paramInt, paramString);
    this.fragment.listView.onRefreshComplete();
  }

  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    if (paramJSONObject.optInt("errorCode", 0) == 200)
    {
      // A missing "data" reads as an empty page.
      String str = paramJSONObject.optString("data", "[]");
      if (str != null)
      {
        // Keep only the orders that have not been rated yet
        for (RepairOrderVo localRepairOrderVo : JSON.parseArray(str, RepairOrderVo.class))
        {
          // "0" marks an order not yet rated; other values are dropped.
          if ("0".equals(localRepairOrderVo.getIsAppraise()))
            this.fragment.dataList.addItem(localRepairOrderVo);
        }
        this.fragment.adapter.notifyDataSetChanged();
        // The page count advances even when every row on the page was filtered out.
        this.fragment.page++;
      }
    }
    else
    {
      CustomToast.showText(""+paramJSONObject.optString("moreInfo", ""));
    }
    // Ends the refresh on every success path, whatever the errorCode.
    this.fragment.listView.onRefreshComplete();
  }
}
