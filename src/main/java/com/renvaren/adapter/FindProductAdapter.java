/*
 * Shows products as item_find_adapter rows: round image, name, selling price, struck-through
 * market price and a discount badge. Child views are cached in a ProductViewHolder kept as the row
 * tag. The badge is the selling price as tenths of the market price, with one decimal.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.utils.CommonUtils;
import com.renvaren.widget.RoundImageView;

public class FindProductAdapter extends BaseListAdapter {

    /**
     * Typed reference to the raw list given to the superclass, so product getters can be called
     * without casts.
     */
    BeanList<ProductInfoVo> products;

    public FindProductAdapter(Context context, BeanList beanList) {
        super(context, beanList);
        products = beanList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_find_adapter, null);
        ProductViewHolder holder = (ProductViewHolder) convertView.getTag();
        if (null == holder) {
            holder = new ProductViewHolder();
            holder.image = (RoundImageView) convertView.findViewById(R.id.find_product_image);
            holder.discountView = (TextView) convertView.findViewById(R.id.iv_discount);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_product_desc);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.marketPriceView = (TextView) convertView.findViewById(R.id.tv_allprice);
            convertView.setTag(holder);
        }

        // Loads the product image through the shared helper into the round image view.
        CommonUtils.displayImage(products.getItem(position).getImagePath(), holder.image);
        holder.descView.setText(products.getItem(position).getName());
        // Both prices get a leading yuan sign; the market price is the one shown struck through.
        holder.priceView.setText("￥" + products.getItem(position).getSellprice());
        holder.marketPriceView.setText("￥" + products.getItem(position).getMarketprice());
        // The strike-through is added to the paint's flags on every bind, so recycled rows keep it
        // too.
        holder.marketPriceView.getPaint().setFlags(holder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Example: selling price 80 and market price 100 give 80 × 10.0 / 100 = 8.0, shown as 8.0
        // followed by 折. The 10.0 keeps the arithmetic in floating point.
        double discount = products.getItem(position).getSellprice() * 10.0 / products.getItem(position).getMarketprice();
        holder.discountView.setText(String.format("%.1f折", discount));


        return convertView;
    }


    class ProductViewHolder {
        RoundImageView image;
        TextView descView;
        TextView priceView;
        TextView marketPriceView;
        TextView discountView;
    }
}
