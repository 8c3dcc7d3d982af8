/*
 * Turns an advertisement tap into a screen launch. clientType WEB opens the in-app web page with
 * the title and operatorValue as the URL. APP picks the product, article list, article or main
 * screen by relationType. Every branch reuses one Intent carrying CLEAR_TOP, and unmatched client
 * or relation types start nothing.
 */
package com.renvaren.utils;

import android.content.Context;
import android.content.Intent;

import com.renvaren.bean.Advertisement;
import com.renvaren.ui.activity.UiArticleContent;
import com.renvaren.ui.activity.UiEstatePresence;
import com.renvaren.ui.activity.UiMainActivity;
import com.renvaren.ui.activity.UiProductDetail;
import com.renvaren.ui.activity.UiWebViewActivity;

/**
 * 广告点击：按广告的页面端类型(WEB/APP)和关联类型打开对应页面，
 * operatorValue 是网页地址、商品id或文章(列表)id
 */
public class AdvertisementClicker {

	public static void openAdvertisement(Context context, Advertisement advertisement) {
		// A null context or advertisement is ignored without any error.
		if (context == null || advertisement == null) {
			return;
		}
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The comparisons are called on the literals and ignore case, so a null clientType or
		// relationType simply matches no branch.
		if ("WEB".equalsIgnoreCase(advertisement.getClientType())) {
			// 网页
			intent.setClass(context, UiWebViewActivity.class);
			intent.putExtra(UiWebViewActivity.TITLE_EXTRA, advertisement.getTitle());
			intent.putExtra(UiWebViewActivity.URL_EXTRA, advertisement.getOperatorValue());
			context.startActivity(intent);
		} else if ("APP".equalsIgnoreCase(advertisement.getClientType())) {
			if ("PRODUCT".equalsIgnoreCase(advertisement.getRelationType())) {
				// 商品详情
				intent.setClass(context, UiProductDetail.class);
				intent.putExtra("productid", advertisement.getOperatorValue());
				context.startActivity(intent);
			} else if ("ARTICLELIST".equalsIgnoreCase(advertisement.getRelationType())) {
				// 文章列表
				intent.setClass(context, UiEstatePresence.class);
				intent.putExtra("id", advertisement.getOperatorValue());
				intent.putExtra("title", advertisement.getTitle());
				context.startActivity(intent);
			} else if ("ARTICLE".equalsIgnoreCase(advertisement.getRelationType())) {
				// 文章内容
				intent.setClass(context, UiArticleContent.class);
				intent.putExtra("articleId", advertisement.getOperatorValue());
				context.startActivity(intent);
			} else if ("PRODUCTLIST".equalsIgnoreCase(advertisement.getRelationType())) {
				// 商品列表在主页的"发现"页
				intent.setClass(context, UiMainActivity.class);
				// CLEAR_TOP together with SINGLE_TOP keeps an existing main screen, which receives
				// the tag extra as a new intent instead of being recreated.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("tag", "FindFragment");
				context.startActivity(intent);
			}
		}
	}
}
