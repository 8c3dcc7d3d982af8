/*
 * Fills the product-details screen from a product response and ends the pull-to-refresh on
 * success, error code or failure alike. On errorCode 200 it stores the parsed product and loads
 * its image. It then writes the discount badge, name, sale price, market price and HTML purchase
 * notes, whose images come from ProductImageGetter. Other codes show moreInfo as a toast.
 */
package com.renvaren.ui.activity;

import android.text.Html;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.LogUtil;

import org.json.JSONObject;

class ProductDetailCallback extends HttpCallback {
    final UiProductDetails2 detail;

    ProductDetailCallback(UiProductDetails2 detail) {
        this.detail = detail;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        super.onFailure(errorCode, message);
        detail.scrollView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The refresh ends before the code check, so the indicator stops even on an error
        // response.
        detail.scrollView.onRefreshComplete();
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            LogUtil.debug(jsonObject.toString());
            String data = jsonObject.optString("data");
            detail.productInfo = JSON.parseObject(data, ProductInfoVo.class);
            if (detail.productInfo != null) {
                CommonUtils.displayImage(detail.productInfo.getImagePath(), detail.productPic, CommonUtils.buildStretchedImageOptions());
                // The discount is shown on a ten-point scale: a sell price of 68 over a market
                // price of 85 gives 68*10/85 = 8.0, which is printed as 8.0 followed by the
                // suffix.
                float discount = (float) (detail.productInfo.getSellprice() * 10.0 / detail.productInfo.getMarketprice());
                detail.discountIcon.setText(String.format("%.1f折", discount));
                detail.detailsText.setText(detail.productInfo.getName());
                detail.detailsText.setText(detail.productInfo.getName());
                detail.priceText.setText("￥" + detail.productInfo.getSellprice());
                detail.oldPriceText.setText("￥" + detail.productInfo.getMarketprice());
                String text = detail.productInfo.getBuyexplain();
                if (text != null) {
                    detail.webText.setText(Html.fromHtml(text, new ProductImageGetter(this), null));
                }
            }
        } else {
            String hint = jsonObject.optString("moreInfo", "");
            CustomToast.showText("" + hint);
        }
    }
}
