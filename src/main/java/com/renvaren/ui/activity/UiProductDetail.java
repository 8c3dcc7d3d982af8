/*
 * Shows the detail screen for one product, picked by the "productid" intent extra, and lets the
 * user share it, add it to favorites, open the cart, or choose a quantity to add to the cart or
 * buy now. onCreate binds the views, registers the share platforms and requests the product info.
 * onResume requests the cart item count, but only when the user is logged in. Buttons that need
 * the product do nothing while productInfo is null, and three of them open a full-screen quantity
 * popup whose listeners all share one TextView holding the quantity. ImageDownloadTask downloads
 * an image to a file on a background thread, then swaps it into a ScaledBitmapDrawable placeholder
 * sized to the screen width less two margins.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.AnimationHelper;
import com.renvaren.utils.CommonUtils;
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

public class UiProductDetail extends BaseActivity implements View.OnClickListener {
    TextView totalNumText;
    /* 将要购买的商品 */
    ProductInfoVo productInfo;
    /**
     * Package-private view fields like this one can be reached by the separate listener and
     * callback classes in this package, which receive the activity in their constructors.
     */
    TextView detailsText;
    TextView priceText;
    TextView discountIcon; // 打折图标
    TextView oldPriceText;
    TextView webText;
    View layer;
    private TextView deliveryText;
    TextView productNumText;
    ImageView productPic;
    private TextView addCartButton;
    private String productId;
    /**
     * Guards the fade of layer so that repeated taps on the quantity, add-to-cart or pay-now
     * buttons start the animation only once. Nothing in this class sets it back to false.
     */
    boolean popupShown;

    /**
     * Kept as a field but rebuilt on every cart tap. FLAG_ACTIVITY_SINGLE_TOP reuses the cart
     * activity if it is already on top of the stack instead of stacking a second copy.
     */
    Intent cartIntent;
    PullToRefreshScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_product_detail);
        setTitle("");
        setBackVisible(true);
        setBackText(R.string.back);
        setRightBackgroundResource(R.drawable.btn_share);
        setRightClickListener(new ProductShareListener(this));
        setRightVisible(true);
        initShare();
        // May be null if the launching intent has no "productid" extra. It is passed unchecked to
        // both the product request and the add-to-cart request.
        productId = getIntent().getStringExtra("productid");
        totalNumText = (TextView) findViewById(R.id.totalNum);
        productPic = (ImageView) findViewById(R.id.iv_product_pic);
        LayoutParams layoutParams = productPic.getLayoutParams();
        // Makes the picture's height equal to the screen width in pixels. On a 1080-pixel-wide
        // screen the image area is 1080 pixels tall.
        layoutParams.height = ActivityUtil.getDisplayMetrics(this).widthPixels;
        productPic.setOnClickListener(this);
        detailsText = (TextView) findViewById(R.id.tv_product_detailes);
        priceText = (TextView) findViewById(R.id.product_money);
        discountIcon = (TextView) findViewById(R.id.iv_zhe_icon);
        oldPriceText = (TextView) findViewById(R.id.tv_old_money);
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // Strike_thru
        deliveryText = (TextView) findViewById(R.id.tv_delivery);
        webText = (TextView) findViewById(R.id.tv_my_web);
        productNumText = (TextView) findViewById(R.id.tv_product_num);

        TextView collectionButton = (TextView) findViewById(R.id.tv_collection);
        collectionButton.setOnClickListener(this);
        addCartButton = (TextView) findViewById(R.id.tv_add_cart);
        TextView payNowButton = (TextView) findViewById(R.id.tv_pay_now);
        payNowButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        layer = findViewById(R.id.layer);
        View numLayer = findViewById(R.id.numLayer);
        numLayer.setOnClickListener(this);

        View carView = findViewById(R.id.car);
        carView.setOnClickListener(this);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        // A pull on the scroll view is handed to ProductRefreshListener, which receives this
        // activity so it can act on it.
        scrollView.setOnRefreshListener(new ProductRefreshListener(this));

        // Started last, after every view it may fill has been looked up.
        loadProductDetail();
    }

    /**
     * Registers each share handler with the social SDK before the platform list is trimmed and
     * ordered. That is the order needed for the share panel opened by ProductShareListener to see
     * them.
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
        // QZone and Tencent are removed one call at a time, so neither appears in the share panel.
        shareService.getConfig().removePlatform(new SHARE_MEDIA[]{SHARE_MEDIA.QZONE});
        shareService.getConfig().removePlatform(new SHARE_MEDIA[]{SHARE_MEDIA.TENCENT});
        // Fixes the order of the platforms in the panel: SMS first, then WeChat friend, WeChat
        // moments, Sina and QQ.
        shareService.getConfig().setPlatformOrder(SHARE_MEDIA.SMS, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ);
    }

    /**
     * Field initializers run when the object is constructed, before onCreate. So this service is
     * already set when onCreate calls initShare, even though it is declared further down.
     */
    final UMSocialService shareService = UMServiceFactory.getUMSocialService("");

    /**
     * Gives the factor that scales an image of width originSize to the screen width less a dimen10
     * margin on each side. For example, with a 1080-pixel screen, a 20-pixel margin and a
     * 520-pixel image, the result is (1080 - 40) / 520 = 2.0. A width of 0 gives an infinite
     * factor because this is float division.
     */
    float getImageScale(int originSize) {
        int screenWidth = ActivityUtil.getDisplayMetrics(this).widthPixels;
        return (float) (screenWidth - getResources().getDimensionPixelOffset(R.dimen.dimen10) * 2) * 1.0f
                / (float) originSize;
    }

    /**
     * Wraps another drawable and draws it in its own place. This lets a placeholder handed out
     * early have a downloaded image swapped in later. Its own bounds always track the wrapped
     * drawable's, so anything that measures this object sees the current size.
     */
    public class ScaledBitmapDrawable extends BitmapDrawable {
        private Drawable drawable;

        /**
         * Starts by wrapping the placeholder at its natural size.
         */
        public ScaledBitmapDrawable(Drawable drawable) {
            setImageDrawable(drawable);
        }

        /**
         * Replaces the wrapped drawable with the downloaded one and scales both bounds by
         * getImageScale. For example, a 520 by 300 image with factor 2.0 becomes 1040 by 600.
         */
        private void applyScaledImage(Drawable drawable) {
            this.drawable = drawable;
            float scale = getImageScale(drawable.getIntrinsicWidth());
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
            this.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
        }

        /**
         * Sets both the wrapped drawable and this wrapper to the wrapped drawable's intrinsic
         * size, with no scaling.
         */
        private void setImageDrawable(Drawable drawable) {
            this.drawable = drawable;
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            this.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        @Override
        public void draw(Canvas canvas) {
            drawable.draw(canvas);
        }
    }

    /**
     * Raw AsyncTask. execute must get the destination file path first and the image URL second,
     * and only the constructor's target is updated on completion.
     */
    class ImageDownloadTask extends AsyncTask {
        private ScaledBitmapDrawable target;

        public ImageDownloadTask(ScaledBitmapDrawable target) {
            this.target = target;
        }

        /**
         * Every failure returns target rather than null, and showDrawable treats that as "keep the
         * placeholder". Failures include the request throwing, a missing stream, a write error or
         * a decode error.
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
                // BufferedHttpEntity reads the whole response body into memory, so the stream
                // below can be read after the request finishes.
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
            // Also covers an entity that yields no content stream.
            if (fail || inputStream == null) {
                return target;
            }
            FileOutputStream fileOutputStream = null;
            try {
                File dstFile = new File(dstFilePath);
                String dirPath = dstFile.getParent();
                File dir = new File(dirPath);
                // Creates any missing parent folders so that writing the file below does not fail
                // on a fresh install.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // createNewFile leaves an existing file in place. FileOutputStream then truncates
                // it, so an older copy is overwritten.
                dstFile.createNewFile();
                fileOutputStream = new FileOutputStream(dstFile);
                byte[] buffer = new byte[4 * 1024];
                int length;
                // Copies the body in 4 KB chunks until read returns -1 at the end of the stream.
                while ((length = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
                fileOutputStream.flush();
                // Decodes the saved file. This can return null if the bytes are not a readable
                // image, and showDrawable checks for that.
                return Drawable.createFromPath(dstFilePath);
            } catch (Exception e) {
                // A write failure also yields the placeholder. The partly written file may stay on
                // disk.
                return target;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e1) {
                    }
                }
            }
        }

        @Override
        protected Object doInBackground(Object... objs) {
            // The raw task's execute(path, url) passes an Object[], so the strings are copied out.
            String[] urls = Arrays.copyOf(objs, objs.length, String[].class);
            return downloadImage(urls);
        }

        /**
         * Runs on the UI thread, so it may touch views.
         */
        protected void showDrawable(Drawable result) {
            super.onPostExecute(result);
            // On failure the placeholder stays: wrapping the placeholder in itself would recurse in draw.
            if (result != null && result != target) {
                target.applyScaledImage(result);
                // Setting the same text again makes the TextView lay itself out again, so the
                // drawable's new, larger bounds take effect on screen.
                webText.setText(webText.getText());
            }
        }

        @Override
        protected void onPostExecute(Object object) {
            // The background result is always a Drawable: the decoded image, the target, or null.
            // So the cast holds.
            showDrawable((Drawable) object);
        }
    }

    /**
     * Asks the server for the cart item count. CartCountCallback handles the reply.
     */
    private void loadUserData() {
        RenvaRenApi.getBuyAllItemAmount(this, new CartCountCallback(this));
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the count stays current after visiting the cart.
        // Guests make no request.
        if (AppPreferences.getInstance().isLoggedIn()) {
            loadUserData();
        }
        super.onResume();
    }

    /**
     * 加载商品信息
     */
    final void loadProductDetail() {
        // Each call, from onCreate or a pull-to-refresh, sends a new request for the same
        // productId. ProductInfoCallback handles the reply.
        RenvaRenApi.getProductInfo(this, new ProductInfoCallback(this), productId);
    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        Animation animation;
        // The quantity-area, add-to-cart and pay-now cases share the same steps: fade layer once,
        // then open the quantity popup.
        switch (v.getId()) {
        case R.id.numLayer:
            // productInfo is null until the product info has arrived, so taps before that are
            // ignored.
            if (productInfo != null) {
                if (!popupShown) {
                    popupShown = true;
                    animation = AnimationHelper
                            .createAnimation(300, 0.8F);
                    layer.startAnimation(animation);
                }
                showPopupWindow();
            }
            break;
        case R.id.car: // 购物车
            if (productInfo != null) {
                // Guests are sent to login and the switch is left at once.
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    startLogin();
                    return;
                }
                cartIntent = new Intent(this, UiEstateProductCart.class);
                cartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                cartIntent.putExtra("productId", productInfo.getProductId());
                startActivity(cartIntent);
            }
            break;
        case R.id.tv_collection: // 收藏
            // Unlike the cart case, the login check here comes before the productInfo check, so a
            // guest is sent to login even before the product has loaded.
            if (!AppPreferences.getInstance().isLoggedIn()) {
                startLogin();
                return;
            }
            if (productInfo != null) {
                addToFavorites();
            }
            break;
        case R.id.tv_add_cart: // 添加到购物车
            if (productInfo != null) {
                if (!popupShown) {
                    popupShown = true;
                    animation = AnimationHelper
                            .createAnimation(300, 0.8F);
                    layer.startAnimation(animation);
                }
                showPopupWindow();
            }
            break;
        case R.id.tv_pay_now: // 立即购买
            if (productInfo != null) {
                if (!popupShown) {
                    popupShown = true;
                    animation = AnimationHelper
                            .createAnimation(300, 0.8F);
                    layer.startAnimation(animation);
                }
                showPopupWindow();
            }
            break;
        default:
            break;
        }
    }

    /**
     * 收藏商品
     */
    private void addToFavorites() {

        // Sends the product id and image path from the loaded product info. ProductMessageCallback
        // handles the reply.
        RenvaRenApi.addCollectionInfo(this, new ProductMessageCallback(this), productInfo.getProductId(),
                productInfo.getImagePath());
    }

    /**
     * 显示弹出窗口
     */
    private void showPopupWindow() {
        // Builds a new popup on every call from popupwindow_product. It is full-screen and
        // focusable, so it takes key events such as back. It shows an image, name and sell price
        // from productInfo, which the callers check for null first.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_product, null);
        PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // ARGB colour: mostly opaque black behind the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xdd000000));
        popupWindow.setAnimationStyle(R.style.popupFade);
        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        popupView.setAnimation(showAnimation);

        ImageView productImage = (ImageView) popupView.findViewById(R.id.image);
        CommonUtils.displayImage(productInfo.getImagePath(), productImage, CommonUtils.buildDefaultImageOptions());

        TextView name = (TextView) popupView.findViewById(R.id.name);
        name.setText("" + productInfo.getName());

        TextView price = (TextView) popupView.findViewById(R.id.price);
        price.setText("" + productInfo.getSellprice());

        TextView numText = (TextView) popupView.findViewById(R.id.tv_product_num);
        // The same numText is handed to the increase, decrease, add-to-cart and buy listeners. The
        // chosen quantity lives only in that TextView's text.
        View.OnClickListener increaseListener = new CartQuantityIncreaseListener(this, numText);
        popupView.findViewById(R.id.tv_add_pro).setOnClickListener(increaseListener);

        View.OnClickListener decreaseListener = new DecreaseQuantityListener(this, numText);
        popupView.findViewById(R.id.tv_sub_pro).setOnClickListener(decreaseListener);

        View addCart = popupView.findViewById(R.id.addCart);
        addCart.setOnClickListener(new AddToCartConfirmListener(this, numText, popupWindow));

        View buy = popupView.findViewById(R.id.buy);
        buy.setOnClickListener(new BuyNowListener(this, popupWindow, numText));

        View contentView = popupView.findViewById(R.id.content);
        // A view with a click listener takes the tap itself. So taps on the content area go to
        // this listener and do not reach the outer popup area's listener.
        contentView.setOnClickListener(new ProductNoOpClickListener(this));

        View popupArea = popupView.findViewById(R.id.popup);
        // Taps on the outer popup area go to PopupDismissClickListener, which receives the popup
        // window.
        popupArea.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
        popupWindow.setOnDismissListener(new PopupDismissAnimationListener(this));
        // Anchored on layer and centred. Offsets of 0 are fine because the popup fills the screen.
        popupWindow.showAtLocation(layer, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示购买数量,规格等对话框
     */
    private void showNumDialog() {

        // Starts the dialog from the quantity shown on the detail screen. The dialog's increase
        // and decrease buttons change only the dialog's own TextView until a listener copies it
        // back.
        String numText = productNumText.getText().toString();

        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_num);

        final TextView numTextview = (TextView) dialog.findViewById(R.id.tv_product_num);
        numTextview.setText(numText);

        View.OnClickListener addListener = new QuantityIncreaseListener(this, numTextview);
        dialog.findViewById(R.id.tv_add_pro).setOnClickListener(addListener);

        View.OnClickListener subListener = new QuantityDecreaseListener(this, numTextview);
        dialog.findViewById(R.id.tv_sub_pro).setOnClickListener(subListener);

        View cancelButton = dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new ProductDialogDismissListener(this, dialog));

        View confirmButton = dialog.findViewById(R.id.confirm);
        // The confirm listener gets both the dialog and its quantity view, so it can read the
        // chosen number and close the dialog.
        confirmButton.setOnClickListener(new ProductSpecSelectListener(this, dialog, numTextview));

        dialog.show();
    }

    /**
     * 更新购买的购物车
     */
    void updateProductNum(String num) {
        // Sends the quantity as a string together with productId from the intent, not the id
        // inside productInfo. AddToCartCallback handles the reply.
        RenvaRenApi.addBuyCart(this, new AddToCartCallback(this), productId, num);
    }
}
