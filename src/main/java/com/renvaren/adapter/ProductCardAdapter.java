/*
 * Shows product cards in a list. Each card has an image, the product name, the selling price, the
 * market price struck through, and the discount expressed in tenths with the 折 suffix. Cached
 * views are filled again from the item at the position on every bind.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.utils.CommonUtils;

public class ProductCardAdapter extends BaseListAdapter<ProductInfoVo> {

    public ProductCardAdapter(Context _context,
                              BeanList<ProductInfoVo> beans) {
        super(_context, beans);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_medical_examination_card, null);
        }
        //使用setTag方法可以提供一个地方，将你当前显示的数据和View绑定起来，可以加快界面响应速度。
        //如果为空，则新建一个holder实例,保存每个item元素的控件
        ProductViewHolder holder = (ProductViewHolder) view.getTag();
        if (holder == null) {
            holder = new ProductViewHolder();
            // 给holder添加属性，并赋值
            holder.imageView = (ImageView) view.findViewById(R.id.find_product_image);
            holder.discountText = (TextView) view.findViewById(R.id.iv_discount);
            holder.descText = (TextView) view.findViewById(R.id.tv_product_desc);
            holder.priceText = (TextView) view.findViewById(R.id.tv_price);
            holder.marketPriceText = (TextView) view.findViewById(R.id.tv_allprice);
            view.setTag(holder);
        }
        // The image loads through CommonUtils with its default image options.
        CommonUtils.displayImage(list.getItem(position).getImagePath(), holder.imageView, CommonUtils.buildDefaultImageOptions());
        holder.descText.setText(list.getItem(position).getName());
        holder.priceText.setText("￥" + list.getItem(position).getSellprice());
        holder.marketPriceText.setText("￥" + list.getItem(position).getMarketprice());
        // The strike-through flag is applied on every bind, so any recycled row shows it.
        holder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The discount is the selling price over the market price in tenths; for example, a
        // selling price of 80 and a market price of 100 give 8.0, shown as "8.0折".
        double discount = list.getItem(position).getSellprice() * 10 / list.getItem(position).getMarketprice();
        holder.discountText.setText(String.format("%.1f折", discount));
        return view;
    }

    /**
     * Caches the card's five child views on the row's tag.
     */
    class ProductViewHolder {
        ImageView imageView;
        TextView discountText;
        TextView descText;
        TextView priceText;
        TextView marketPriceText;
    }

}
