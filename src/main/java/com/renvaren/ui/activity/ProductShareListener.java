/*
 * Opens the share panel for the product on the detail screen. It sets the generic share text and
 * image, then adds three platform-specific contents, each with the same title, product image,
 * target link and the product name plus link as text, before calling openShare. Nothing happens
 * until productInfo has been loaded.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 产品分享的listener
 *
 */
 class ProductShareListener implements View.OnClickListener {
    /**
     * 产品分享的窗体
     */
    final UiProductDetail productDetail;

    /**
     * Keeps the detail activity, which supplies the share service, the loaded product and the
     * context for each UMImage.
     */
    ProductShareListener(UiProductDetail uiProductDetail) {
        this.productDetail = uiProductDetail;
    }

    /**
     * Each tap rebuilds every share content from the current productInfo, so a reloaded product is
     * shared with its new name and image.
     */
    @Override
    public void onClick(View v) {
        if (productDetail.productInfo != null) {
            productDetail.shareService.setShareContent(productDetail.productInfo.getName()
                    +"\n"+"http://www.homeservice.example/download/download_app.html");
            productDetail.shareService.setShareMedia(new UMImage(productDetail,""+
                    productDetail.productInfo.getImagePath()));
            
            // qq分享
            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setTitle("邻里帮分享");
            qqShareContent.setShareImage(new UMImage(productDetail,productDetail.productInfo.getImagePath()));
            qqShareContent.setTargetUrl("http://www.homeservice.example/download/download_app.html");
            qqShareContent.setShareContent(productDetail.productInfo.getName() 
            		+"\n"+"http://www.homeservice.example/download/download_app.html");
            // setShareMedia is called first with the plain image and then with each platform
            // content, all on the same share service and all before openShare.
            productDetail.shareService.setShareMedia(qqShareContent);
            // wx分享
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.setShareContent(productDetail.productInfo.getName() + "\n"
            		+ "http://www.homeservice.example/download/download_app.html");
            weixinContent.setTitle("邻里帮分享");
            weixinContent.setTargetUrl("http://www.homeservice.example/download/download_app.html");
            weixinContent.setShareImage(new UMImage(productDetail,productDetail.productInfo.getImagePath()));
            productDetail.shareService.setShareMedia(weixinContent);
            
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.setShareContent(productDetail.productInfo.getName()
            		+ "\n" + "http://www.homeservice.example/download/download_app.html");
            circleMedia.setTitle("邻里帮分享");
            circleMedia.setShareImage(new UMImage(productDetail,productDetail.productInfo.getImagePath()));
            circleMedia.setTargetUrl("http://www.homeservice.example/download/download_app.html");
            productDetail.shareService.setShareMedia(circleMedia);
            productDetail.shareService.openShare(productDetail,false);
        }
    }
}
