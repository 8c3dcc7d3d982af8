/*
 * Pages advertisements as an endless carousel, mapping each virtual position to a real ad by
 * modulo the list size and tagging the page with that index. Unlike the other banner adapters, a
 * tap is routed here by the ad's fields. A WEB client type opens a web view with the ad's title
 * and operator value as URL. An APP client type with relation type PRODUCT opens product detail,
 * and with ARTICLELIST opens the article list screen. Every route uses the operator value as the
 * target identifier.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.Advertisement;
import com.renvaren.bean.BeanList;
import com.renvaren.ui.activity.UiEstatePresence;
import com.renvaren.ui.activity.UiProductDetail;
import com.renvaren.ui.activity.UiWebViewActivity;
import com.renvaren.utils.CommonUtils;
import com.renvaren.widget.HintViewPager.HintPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BannerServiceTitleAdapter extends HintPagerAdapter implements View.OnClickListener{

    private BeanList<Advertisement> advertisements;
    private Context context;

    public BannerServiceTitleAdapter(Context context, BeanList<Advertisement> advertisements) {
        this.context = context;
        this.advertisements = advertisements;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, which keeps the modulo in instantiateItem from dividing
        // by zero.
        return advertisements.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_image, container, false);
        // Example: with five ads, virtual position 12 is tagged 12 % 5 = 2.
        item.setTag(position % advertisements.size());
        item.setOnClickListener(this);
        ImageView imageView = (ImageView) item.findViewById(R.id.thumbnail);

        ImageLoader.getInstance().displayImage(advertisements.getItem(position % advertisements.size()).getHttpImagePath(),
                imageView, CommonUtils.buildStretchedImageOptions());
        container.addView(item);
        return item;
    }

    @Override
    public int getRealCount() {
        // Count of distinct ads, as opposed to the virtual count from getCount.
        return advertisements.size();
    }

    @Override
    public void onClick(View v) {
        int position =Integer.parseInt(""+v.getTag());
        Advertisement advertisement = advertisements.getItem(position);
        Intent intent = new Intent();
        // CLEAR_TOP is set for every route, so if the target activity is already in the task, the
        // activities above it are finished first.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Client type and relation type are compared case-insensitively, so web and WEB route
        // alike; a null client type matches no branch.
        if ("WEB".equalsIgnoreCase(advertisement.getClientType())) {
            intent.setClass(context, UiWebViewActivity.class);
            intent.putExtra("title", advertisement.getTitle());
            intent.putExtra("url", advertisement.getOperatorValue());
            context.startActivity(intent);

        } else if ("APP".equalsIgnoreCase(advertisement.getClientType())) {
            if ("PRODUCT".equalsIgnoreCase(advertisement.getRelationType())){
                intent.setClass(context, UiProductDetail.class);
                // For a product ad the operator value is the product id, passed as the productid
                // extra.
                intent.putExtra("productid", advertisement.getOperatorValue());
                context.startActivity(intent);
            } else if ("ARTICLELIST".equalsIgnoreCase(advertisement.getRelationType())){
                intent.setClass(context, UiEstatePresence.class);
                // For an article list ad the operator value is the list id, passed with the ad
                // title, which the list screen can show.
                intent.putExtra("id", advertisement.getOperatorValue());
                intent.putExtra("title", advertisement.getTitle());
                // Together with CLEAR_TOP, SINGLE_TOP lets an existing article list instance on
                // top receive the new intent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } else if ("PRODUCTLIST".equalsIgnoreCase(advertisement.getRelationType())){

            }  else if ("ARTICLE".equalsIgnoreCase(advertisement.getRelationType())) {
            }
        }
    }
}
