/*
 * Pages an advertisement list as an endless carousel, each page an item_image view whose thumbnail
 * loads from the ad's HTTP image path. Virtual page positions are reduced modulo the list size.
 * That real index is stored as the page's tag, so the shared onClick can tell which ad was tapped
 * and pass it to AdvertisementClicker.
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

public class BannerAdapter extends HintPagerAdapter implements View.OnClickListener{

    private BeanList<Advertisement> advertisements;
    private Context context;

    public BannerAdapter(Context context, BeanList<Advertisement> advertisements) {
        this.context = context;
        this.advertisements = advertisements;
    }

    // Endless paging: positions wrap around the real list
    @Override
    public int getCount() {
        // An empty list reports zero pages, so instantiateItem is never asked for a page and its
        // modulo never divides by zero.
        return advertisements.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated views themselves, so identity comparison matches a page to its
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_image, container, false);
        ImageView imageView = (ImageView) item.findViewById(R.id.thumbnail);

        // Example: with three ads, virtual position 7 gives 7 % 3 = 1, so the page shows and is
        // tagged with the second ad.
        ImageLoader.getInstance().displayImage(advertisements.getItem(position % advertisements.size()).getHttpImagePath(),
                imageView, CommonUtils.buildStretchedImageOptions());
        item.setTag(position % advertisements.size());
        item.setOnClickListener(this);
        container.addView(item);
        return item;
    }

    @Override
    public int getRealCount() {
        // Gives the number of distinct ads, while getCount gives the virtual page count.
        return advertisements.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the real index as a boxed Integer; turning it into text and parsing it
        // yields a value from 0 to size minus 1.
        int position =Integer.parseInt(""+v.getTag());
        Advertisement advertisement = advertisements.getItem(position);
        AdvertisementClicker.openAdvertisement(context, advertisement);
    }
}
