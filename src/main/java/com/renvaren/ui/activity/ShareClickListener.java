/*
 * Opens the share panel for the loaded product and does nothing until productInfo is set. It first
 * sets general share text, the product name plus a download link, and the product image on the
 * detail screen's share service. It then registers separate QQ, WeiXin and circle contents, each
 * with a title, the same text, the image and the link as target URL. Finally it opens the panel.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

class ShareClickListener implements View.OnClickListener {
    final UiProductDetails2 detail;

    ShareClickListener(UiProductDetails2 detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if (detail.productInfo != null) {
            detail.shareService.setShareContent(detail.productInfo.getName() + "\nhttp://www.homecare-app.example/download/download_app.html");
            // The empty-string prefix turns a null image path into the text "null" before it
            // reaches UMImage; the per-platform contents below pass the raw path.
            detail.shareService.setShareMedia(new UMImage(detail, "" + detail.productInfo.getImagePath()));

            // 添加QQ分享内容
            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setTitle("悦邻分享");
            qqShareContent.setShareImage(new UMImage(detail, detail.productInfo.getImagePath()));
            qqShareContent.setTargetUrl("http://www.homecare-app.example/download/download_app.html");
            qqShareContent.setShareContent(detail.productInfo.getName() + "\nhttp://www.homecare-app.example/download/download_app.html");
            detail.shareService.setShareMedia(qqShareContent);

            // 微信分享的内容
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.setShareContent(detail.productInfo.getName() + "\nhttp://www.homecare-app.example/download/download_app.html");
            weixinContent.setTitle("悦邻分享");
            weixinContent.setTargetUrl("http://www.homecare-app.example/download/download_app.html");
            weixinContent.setShareImage(new UMImage(detail, detail.productInfo.getImagePath()));
            detail.shareService.setShareMedia(weixinContent);

            // 设置朋友圈分享的内容
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.setShareContent(detail.productInfo.getName() + "\nhttp://www.homecare-app.example/download/download_app.html");
            circleMedia.setTitle("悦邻分享");
            circleMedia.setShareImage(new UMImage(detail, detail.productInfo.getImagePath()));
            circleMedia.setTargetUrl("http://www.homecare-app.example/download/download_app.html");
            detail.shareService.setShareMedia(circleMedia);
            // openShare runs last, so the panel opens with every content above already registered.
            detail.shareService.openShare(detail, false);
        }
    }
}
