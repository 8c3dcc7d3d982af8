/*
 * Fills the product detail screen from the product info reply. Success and failure both stop the
 * pull-to-refresh spinner first. On errorCode 200 the data JSON is parsed into productInfo, which
 * the share button also reads, and the image, discount, name, prices and HTML purchase notes are
 * filled in, with HtmlImageGetter resolving images in the notes. Other codes toast the moreInfo
 * message.
 */
package com.renvaren.ui.activity;

import android.text.Html;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 获取产品的基本信息的回调函数
 *
 */
 class ProductInfoCallback extends HttpCallback {
    /**
     * 父类对象
     */
    final UiProductDetail productDetail;

    /**
     * 构造方法
     *
     * @param uiProductDetail
     */
     ProductInfoCallback(UiProductDetail uiProductDetail) {
        this.productDetail = uiProductDetail;
    }

    /**
     * 执行失败的时候的回调函数
     *
     * @param errorNo
     * @param strMsg
     */
    @Override
    public void onFailure(int errorNo, String strMsg) {
        // super.onFailure keeps the base class's failure handling before the spinner is stopped.
        super.onFailure(errorNo, strMsg);
        productDetail.scrollView.onRefreshComplete();
    }

    /**
     * 执行成功了的时候的回调函数
     */
    @Override
    public void onSuccess(JSONObject result) {
        // Stopping the refresh before the code check means a failed code or unparseable data does
        // not leave the spinner running.
        productDetail.scrollView.onRefreshComplete();
        int code = result.optInt("errorCode", 0);
        if (code == 200) {
            String data = result.optString("data");
            productDetail.productInfo = JSON.parseObject(data,
                    ProductInfoVo.class);
            if (productDetail.productInfo != null) {
                // 执行界面的更新
                CommonUtils.displayImage(
                        productDetail.productInfo.getImagePath(),
                        productDetail.productPic,
                        CommonUtils.buildStretchedImageOptions());
                // 计算折扣
                float discount = (float) (productDetail.productInfo
                        .getSellprice() * 10.0 / productDetail.productInfo
                        .getMarketprice());
                // The discount is the sell price in tenths of the market price; for example a sell
                // price of 45 against a market price of 60 gives 7.5, shown with one decimal
                // followed by the discount character.
                productDetail.discountIcon.setText(String.format("%.1f折",
                        discount));
                productDetail.detailsText.setText(productDetail.productInfo
                        .getName());
                productDetail.detailsText.setText(productDetail.productInfo
                        .getName());
                
                productDetail.priceText.setText("￥"
                        + productDetail.productInfo.getSellprice());
                productDetail.oldPriceText.setText("￥"
                    + productDetail.productInfo.getMarketprice());
                // 显示购买说明
                String actionWebUrl = productDetail.productInfo.getBuyexplain();
                // A null buyexplain leaves the purchase notes view with its previous text.
                if (actionWebUrl != null) {
                    productDetail.webText.setText(Html.fromHtml(actionWebUrl
                            , new HtmlImageGetter(this), null));
                }
            }
        } else {
            CustomToast.showText(result.optString("moreInfo", ""));
        }
    }

}
