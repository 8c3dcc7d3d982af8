/*
 * Read-only product detail screen for the product picked by the "productid" intent extra, with
 * share and pull-to-refresh but no cart, favorite or purchase actions. onCreate binds the views,
 * registers the share platforms, sets the picture height to the screen width and requests the
 * product info. ImageDownloadTask downloads an image to a file on a background thread. It then
 * swaps the image into a ScaledBitmapDrawable placeholder scaled to the screen width less two
 * margins, and re-sets webText's text so the TextView lays out again.
 */
package com.renvaren.ui.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.ActivityUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class UiProductDetails2 extends BaseActivity {
    /**
     * Package-private fields like this one can be reached by the separate listener and callback
     * classes in this package, which receive the activity in their constructors.
     */
    TextView detailsText;
    TextView priceText;
    TextView discountIcon; // 打折图标
    TextView oldPriceText;
    TextView webText;
    private View layer;
    private TextView productNumText;
    /* 将要购买的商品 */
    ProductInfoVo productInfo;
    ImageView productPic;
    private String productId;
    PullToRefreshScrollView scrollView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_product_details);
        setTitle("");
        setBackVisible(true);
        setBackText(R.string.back);
        setRightBackgroundResource(R.drawable.btn_share);
        setRightClickListener(new ShareClickListener(this));
        setRightVisible(true);
        initShare();
        // Can be null if the extra is missing. It is passed unchecked to the product request.
        productId = getIntent().getStringExtra("productid");
        productPic = (ImageView) findViewById(R.id.iv_product_pic);
        LayoutParams layoutParams = productPic.getLayoutParams();
        // Height equals the screen width in pixels, for example 1080 on a 1080-pixel-wide screen.
        layoutParams.height = ActivityUtil.getDisplayMetrics(this).widthPixels;
        detailsText = (TextView) findViewById(R.id.tv_product_detailes);
        priceText = (TextView) findViewById(R.id.product_money);
        discountIcon = (TextView) findViewById(R.id.iv_zhe_icon);
        oldPriceText = (TextView) findViewById(R.id.tv_old_money);
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // Strike_thru
        webText = (TextView) findViewById(R.id.tv_my_web);
        productNumText = (TextView) findViewById(R.id.tv_product_num);

        layer = findViewById(R.id.layer);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        // A pull on the scroll view is handed to RefreshListener, which receives this activity.
        scrollView.setOnRefreshListener(new RefreshListener(this));
        loadProductDetail();
    }

    /**
     * All four handlers are registered before QZone and Tencent are removed and the order is set,
     * so the share panel opened by ShareClickListener lists SMS, WeChat friend, WeChat moments,
     * Sina and QQ in that order.
     */
    private void initShare() {
        // 设置微信 好友分享内容
        new UMWXHandler(this, "", "").addToSocialSDK();
        // 设置微信朋友圈分享内容
        UMWXHandler circleMedia = new UMWXHandler(this, "", "");
        circleMedia.setToCircle(true);
        circleMedia.addToSocialSDK();
        new UMQQSsoHandler(this, "", "").addToSocialSDK();
        new SinaSsoHandler().addToSocialSDK();

        shareService.getConfig().removePlatform(new SHARE_MEDIA[]{SHARE_MEDIA.QZONE});
        shareService.getConfig().removePlatform(new SHARE_MEDIA[]{SHARE_MEDIA.TENCENT});
        shareService.getConfig().setPlatformOrder(SHARE_MEDIA.SMS, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ);
    }

    /**
     * Set when the object is constructed, before onCreate runs, so initShare can use it even
     * though it is declared later.
     */
    final UMSocialService shareService = UMServiceFactory.getUMSocialService("");

    /**
     * Divides the screen width less two dimen10 margins by the image width. For example, (720 - 2
     * × 15) / 345 = 2.0. An image width of 0 gives an infinite factor.
     */
    float getImageScale(int originSize) {
        int screenWidth = ActivityUtil.getDisplayMetrics(this).widthPixels;
        return (float) (screenWidth - getResources().getDimensionPixelOffset(R.dimen.dimen10) * 2) * 1.0f
                / (float) originSize;
    }

    /**
     * Holds a placeholder first and a downloaded image later, and draws whichever it holds. Its
     * own bounds are always set to match, so whatever measures it sees the current size.
     */
    public class ScaledBitmapDrawable extends BitmapDrawable {
        private Drawable drawable;

        public ScaledBitmapDrawable(Drawable drawable) {
            setImageDrawable(drawable);
        }

        /**
         * For example, a 345 by 200 image with factor 2.0 gets bounds of 690 by 400, both on
         * itself and on this wrapper.
         */
        private void applyScaledImage(Drawable drawable) {
            this.drawable = drawable;
            float scale = getImageScale(drawable.getIntrinsicWidth());
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
            this.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
        }

        /**
         * Unscaled: the placeholder keeps its intrinsic size.
         */
        private void setImageDrawable(Drawable drawable) {
            this.drawable = drawable;
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            this.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        @Override
        public void draw(Canvas canvas) {
            // Only the wrapped drawable is drawn. The inherited bitmap state is never used.
            drawable.draw(canvas);
        }
    }

    /**
     * execute takes the destination file path first and the image URL second. The result is
     * written into the constructor's target only.
     */
    class ImageDownloadTask extends AsyncTask {
        private ScaledBitmapDrawable target;

        public ImageDownloadTask(ScaledBitmapDrawable target) {
            this.target = target;
        }

        /**
         * Returns target on any failure, which showDrawable reads as "keep the placeholder".
         * Otherwise it returns the image decoded from the saved file.
         */
        protected Drawable downloadImage(String... urls) {
            boolean fail = false;
            String dstFilePath = urls[0];
            String srcUrlPath = urls[1];
            InputStream inputStream = null;
            try {
                HttpGet httpGet = new HttpGet(srcUrlPath);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse httpResponse = httpClient.execute(httpGet);
                // The whole response body is read into memory here, before any of it is written to
                // disk.
                HttpEntity bufHttpEntity = new BufferedHttpEntity(httpResponse.getEntity());
                inputStream = bufHttpEntity.getContent();
            } catch (Exception e) {
                fail = true;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e1) {
                    }
                }
            }
            // By this point the stream is non-null, so the finally block below can close it
            // without a null check.
            if (fail || inputStream == null) {
                return target;
            }
            FileOutputStream fileOutputStream = null;
            try {
                File dstFile = new File(dstFilePath);
                String dirPath = dstFile.getParent();
                File dir = new File(dirPath);
                // Missing parent folders are created first so that the file can be written.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                dstFile.createNewFile();
                fileOutputStream = new FileOutputStream(dstFile);
                byte[] buffer = new byte[4 * 1024];
                int length;
                // Copies 4 KB at a time until read returns -1 at the end of the stream.
                while ((length = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
                fileOutputStream.flush();
                // May return null when the saved bytes do not decode to an image. showDrawable
                // checks for that.
                return Drawable.createFromPath(dstFilePath);
            } catch (Exception e) {
                return target;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e1) {
                    }
                }
                // Runs on success and on failure, after the output file has been closed.
                try {
                    inputStream.close();
                } catch (Exception e1) {
                }
            }
        }

        @Override
        protected Object doInBackground(Object... objs) {
            // The raw task's execute(path, url) passes an Object[], so the strings are copied out.
            String[] urls = Arrays.copyOf(objs, objs.length, String[].class);
            return downloadImage(urls);
        }

        protected void showDrawable(Drawable result) {
            // Runs on the UI thread, so it can change views.
            super.onPostExecute(result);
            // On failure the placeholder stays: wrapping the placeholder in itself would recurse in draw.
            if (result != null && result != target) {
                target.applyScaledImage(result);
                // Re-setting the same text makes the TextView measure again with the drawable's
                // new bounds.
                webText.setText(webText.getText());
            }
        }

        @Override
        protected void onPostExecute(Object object) {
            // The background result is always a Drawable or null, so this cast holds.
            showDrawable((Drawable) object);
        }
    }


    /**
     * 加载商品信息
     */
    final void loadProductDetail() {
        // Runs once from onCreate and again on each pull-to-refresh. ProductDetailCallback handles
        // the reply.
        RenvaRenApi.getProductInfo(this, new ProductDetailCallback(this), productId);
    }

}
