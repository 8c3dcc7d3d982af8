/*
 * Pages advertisements in a HintViewPager as an endless carousel. Each virtual position maps to a
 * real ad by modulo the list size, and the page loads that ad's HTTP image into its thumbnail. The
 * real index is tagged on the page before it is added, so the one onClick shared by every page can
 * look the ad up and open it through AdvertisementClicker.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.Advertisement;
import com.renvaren.bean.BeanList;
import com.renvaren.utils.AdvertisementClicker;
import com.renvaren.utils.CommonUtils;
import com.renvaren.widget.HintViewPager.HintPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BannerFindTitleAdapter extends HintPagerAdapter implements View.OnClickListener{

    private BeanList<Advertisement> advertisements;
    private Context context;

    public BannerFindTitleAdapter(Context context, BeanList<Advertisement> advertisements) {
        this.context = context;
        this.advertisements = advertisements;
    }

    @Override
    public int getCount() {
        // Zero pages for an empty list; otherwise Integer.MAX_VALUE, so swiping seems to never
        // reach an end.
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
        // The tag is the real index, not the virtual position. Example: with four ads, position 10
        // is tagged 2.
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
        // Number of distinct ads behind the virtual pages.
        return advertisements.size();
    }

    @Override
    public void onClick(View v) {
        // Recovers the real index stored as the tag by instantiateItem and uses it as a direct
        // list index.
        int position =Integer.parseInt(""+v.getTag());
        Advertisement advertisement = advertisements.getItem(position);
        AdvertisementClicker.openAdvertisement(context, advertisement);
    }
}
