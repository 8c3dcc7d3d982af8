/*
 * Builds the product discovery tab: a pull-to-refresh product list whose header holds a banner
 * pager and two groups of advertisement tiles, plus a cart button. The first onCreateView sizes
 * the header from the screen width, then sends two requests, one for the product list and one for
 * the advertisements, each with a callback that receives this fragment. setupBanner() and
 * bindAdvertisements() read bannerInfo, firstTypeInfo and secondTypeInfo, so those fields must be
 * set before either is called. A tile click opens the advertisement stored in that tile's tag.
 * Each onResume asks for the cart count while the user is signed in.
 */
package com.renvaren.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.BannerFindTitleAdapter;
import com.renvaren.adapter.FindProductAdapter;
import com.renvaren.bean.Advertisement;
import com.renvaren.bean.AdvertisementsInfo;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.ui.activity.UiEstateProductCart;
import com.renvaren.ui.activity.UiProductDetail;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.AdvertisementClicker;
import com.renvaren.utils.CommonUtils;
import com.renvaren.widget.HintViewPager.HintViewPager;

public class FindFragment extends Fragment implements View.OnClickListener{

    Intent intent;
    ViewGroup rootView;
    private View headerView;
    FindProductAdapter findAdapter;
    BeanList<ProductInfoVo> productList;
    /**
     * Banner data read by setupBanner(); it must be non-null when that method runs.
     */
    AdvertisementsInfo bannerInfo;
    TextView totalNumText;
    PullToRefreshListView listView;
    /**
     * First tile group: bindAdvertisements() needs its type name and at least four images.
     */
    AdvertisementsInfo firstTypeInfo;
    /**
     * Second tile group: bindAdvertisements() needs at least five images.
     */
    AdvertisementsInfo secondTypeInfo;
    private HintViewPager bannerPager;
    private View pagerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        } else {
            // Inflated against container without attaching, so the container's layout params
            // apply.
            this.rootView = (ViewGroup) inflater.inflate(R.layout.fragment_find, container, false);
            headerView = View.inflate(getActivity(), R.layout.item_find_headerview, null);
            pagerLayout = headerView.findViewById(R.id.pagerLayer);
            DisplayMetrics displayMetrics =ActivityUtil.getDisplayMetrics(getActivity());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pagerLayout.getLayoutParams();
            // Scales the banner from a 640 by 250 design: a 1080 px wide screen gives 1080 / 640 =
            // 1.6875, and 1.6875 × 250 truncates to 421 px.
            float screen = displayMetrics.widthPixels;
            float rate = screen*1/640;
            layoutParams.height=(int) (rate*250);
            totalNumText = (TextView) this.rootView.findViewById(R.id.totalNum);
            this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.pl_listview);
            // Added before setAdapter, which older Android versions require for list header views.
            this.listView.getRefreshableView().addHeaderView(headerView);
            this.listView.setOnItemClickListener(new FindProductItemClickListener(this));
            this.rootView.findViewById(R.id.car).setOnClickListener(this);
            bannerPager = (HintViewPager) headerView.findViewById(R.id.viewPager);

            TextView title = (TextView) this.rootView.findViewById(R.id.top_id_sub_title);
            title.setVisibility(View.VISIBLE);
            title.setText("发现");
            title.setTextColor(getResources().getColor(R.color.green));

            this.productList = new BeanList();
            this.findAdapter = new FindProductAdapter(getActivity(), this.productList);
            this.listView.setAdapter(this.findAdapter);
            this.listView.setOnRefreshListener(new FindRefreshListener(this));

            // The two requests are independent, and their replies may arrive in either order.
            loadFindData();
            loadAdvertisements();
        }
        return this.rootView;
    }

    final void setupBanner() {
        BeanList list = new BeanList();
        // Copies the carousel images into a new list for the pager adapter; bannerInfo must
        // already be set.
        list.addAll(bannerInfo.getCarouselImageVos());

        BannerFindTitleAdapter adapter = new BannerFindTitleAdapter(getActivity(), list);
        bannerPager.setHintVisibility(View.GONE);
        bannerPager.setAdapter(adapter);
    }

    final void loadAdvertisements() {
        RenvaRenApi.getProductIndex(getActivity(), new FindBannerCallback(this));
    }

    /**
     * Sizes every tile from the screen width and binds images by index. The first group needs four
     * images and the second five; a shorter list fails at get().
     */
    final void bindAdvertisements() {

        ((TextView) headerView.findViewById(R.id.find1)).setText("" + firstTypeInfo.getTypeName());

        LinearLayout.LayoutParams bigTileParams = (LinearLayout.LayoutParams) headerView.findViewById(R.id.baopin1).getLayoutParams();
        // Half the screen width, with height at 447/544 of it: a 1080 px screen gives 540 by 443.
        bigTileParams.width = (int) (ActivityUtil.getDisplayMetrics(getActivity()).widthPixels/2.0f);
        bigTileParams.height = (int) ((ActivityUtil.getDisplayMetrics(getActivity()).widthPixels/2.0f)*447/544);

        // layer1 gets the same size as baopin1, so both halves of the row line up.
        LinearLayout.LayoutParams sideColumnParams = (LinearLayout.LayoutParams) headerView.findViewById(R.id.layer1).getLayoutParams();
        sideColumnParams.width = (int) (ActivityUtil.getDisplayMetrics(getActivity()).widthPixels/2.0f);
        sideColumnParams.height = (int) ((ActivityUtil.getDisplayMetrics(getActivity()).widthPixels/2.0f)*447/544);

        LinearLayout.LayoutParams wideTileParams = (LinearLayout.LayoutParams) headerView.findViewById(R.id.baopin4).getLayoutParams();
        // Integer arithmetic: with a 1080 px screen and, for example, a 10 px dimen5, (1080 − 20)
        // × 193 / 600 truncates to 340.
        wideTileParams.height = (ActivityUtil.getDisplayMetrics(getActivity()).widthPixels -
                getResources().getDimensionPixelOffset(R.dimen.dimen5)*2)*193/600;

        // Images 0 to 3 of the first group map in order onto baopin1 to baopin4.
        loadAdImage((ImageView) headerView.findViewById(R.id.baopin1), firstTypeInfo.getCarouselImageVos().get(0));
        loadAdImage((ImageView) headerView.findViewById(R.id.baopin2), firstTypeInfo.getCarouselImageVos().get(1));
        loadAdImage((ImageView) headerView.findViewById(R.id.baopin3), firstTypeInfo.getCarouselImageVos().get(2));
        loadAdImage((ImageView) headerView.findViewById(R.id.baopin4), firstTypeInfo.getCarouselImageVos().get(3));

        ((TextView) headerView.findViewById(R.id.find2)).setText("" + secondTypeInfo.getTypeName());

        LinearLayout.LayoutParams firstPairParams = (LinearLayout.LayoutParams) headerView.findViewById(R.id.layer2).getLayoutParams();
        // Half width minus one margin, then 348/525: with the same example, (540 − 10) × 348 / 525
        // truncates to 351.
        firstPairParams.height = (int) ((ActivityUtil.getDisplayMetrics(getActivity()).widthPixels/2.0f - getResources().getDimensionPixelOffset(R.dimen.dimen5))*348/525);
        LinearLayout.LayoutParams secondPairParams = (LinearLayout.LayoutParams) headerView.findViewById(R.id.layer3).getLayoutParams();
        secondPairParams.height = (int) ((ActivityUtil.getDisplayMetrics(getActivity()).widthPixels/2.0f - getResources().getDimensionPixelOffset(R.dimen.dimen5))*348/525);
        LinearLayout.LayoutParams secondWideTileParams = (LinearLayout.LayoutParams) headerView.findViewById(R.id.tuijian5).getLayoutParams();
        // With the same example, (1080 − 20) × 198 / 600 truncates to 349.
        secondWideTileParams.height = (ActivityUtil.getDisplayMetrics(getActivity()).widthPixels -
                getResources().getDimensionPixelOffset(R.dimen.dimen5)*2)*198/600;

        loadAdImage((ImageView) headerView.findViewById(R.id.tuijian1), secondTypeInfo.getCarouselImageVos().get(0));
        loadAdImage((ImageView) headerView.findViewById(R.id.tuijian2), secondTypeInfo.getCarouselImageVos().get(1));
        loadAdImage((ImageView) headerView.findViewById(R.id.tuijian3), secondTypeInfo.getCarouselImageVos().get(2));
        loadAdImage((ImageView) headerView.findViewById(R.id.tuijian4), secondTypeInfo.getCarouselImageVos().get(3));
        loadAdImage((ImageView) headerView.findViewById(R.id.tuijian5), secondTypeInfo.getCarouselImageVos().get(4));
    }

    /**
     * Stores the ad as the view's tag and makes this fragment the click handler, which is how
     * onClick finds the ad again.
     */
    private void loadAdImage(ImageView imageView, Advertisement ad){
        CommonUtils.displayImage(ad.getHttpImagePath(), imageView);
        imageView.setTag(ad);
        imageView.setOnClickListener(this);
    }

    public void loadFindData() {
        RenvaRenApi.getProductList(getActivity(), new FindProductListCallback(this));
    }

    @Override
    public void onClick(View v) {
        new Intent(getActivity(), UiProductDetail.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        switch (v.getId()) {
            case R.id.car:
                // Signed-out users are sent to the login request instead of the cart.
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    ((BaseActivity) getActivity()).requestLogin();
                } else {
                    startActivity(new Intent(getActivity(), UiEstateProductCart.class));
                }
                break;
            case R.id.baopin1:
            case R.id.baopin2:
            case R.id.baopin3:
            case R.id.baopin4:
            case R.id.tuijian1:
            case R.id.tuijian2:
            case R.id.tuijian3:
            case R.id.tuijian4:
            case R.id.tuijian5:
                Advertisement ad = (Advertisement) v.getTag();
                // The tag is null for a tile that loadAdImage has not bound yet, so such a click
                // does nothing.
                if (ad != null) {
                    AdvertisementClicker.openAdvertisement(getActivity(), ad);
                }
                break;
            default:
                break;
        }
    }

    private void loadCartCount() {
        RenvaRenApi.getBuyAllItemAmount(getActivity(), new FindBadgeCallback(this));
    }

    @Override
    public void onResume() {
        // The count is requested on every resume while the user is signed in; when signed out, no
        // request is sent.
        if (AppPreferences.getInstance().isLoggedIn()) {
            loadCartCount();
        }
        super.onResume();
    }
}
