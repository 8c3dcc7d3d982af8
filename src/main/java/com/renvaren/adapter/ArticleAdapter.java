/*
 * Shows a BeanList of ArticleVo as item_estate_presence rows: title, creation date as month and
 * day, description and an optional image. Child views are cached in an ArticleViewHolder kept as
 * the row tag. Every bind resets all text, the image container's visibility and the row layout's
 * click listener, so a recycled row carries nothing over from its previous article. A click goes
 * to ArticleClickListener, which reads this adapter's articles field and context to open the
 * article screen.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.ArticleVo;
import com.renvaren.bean.BeanList;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.StringUtils;

public class ArticleAdapter extends BaseListAdapter {

    /**
     * Typed reference to the same list handed to the superclass; ArticleClickListener reads it
     * directly to get the clicked article's id.
     */
    BeanList<ArticleVo> articles;

    public ArticleAdapter(Context context, BeanList<ArticleVo> vos) {
        super(context, vos);
        articles = vos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_estate_presence, null);
        ArticleViewHolder holder = (ArticleViewHolder) convertView.getTag();

        if (null == holder) {
            holder = new ArticleViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_estate);
            holder.titleView = (TextView) convertView.findViewById(R.id.estate_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.descView = (TextView) convertView.findViewById(R.id.estate_desc);
            holder.imageView = (ImageView) convertView.findViewById(R.id.estate_image);
            holder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.rl_showImage);

            convertView.setTag(holder);
        }

        holder.titleView.setText(articles.getItem(position).getTitle());
        holder.dateView.setText(StringUtils.formatTime("MM月dd日", articles.getItem(position).getCreateTime()));
        holder.descView.setText(articles.getItem(position).getDescription());

        // A null or empty image path hides the image container with GONE so the row collapses.
        // Otherwise the container is made visible again, which a recycled row hidden for an
        // earlier article needs.
        if (articles.getItem(position).getImagePath() == null || articles.getItem(position).getImagePath().equals("")) {
            holder.imageContainer.setVisibility(View.GONE);
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
            CommonUtils.displayImage(articles.getItem(position).getImagePath(),holder.imageView,CommonUtils.buildStretchedImageOptions());

        }

        // A new listener on each bind captures the current position, so a recycled row opens the
        // article it now shows and not the one it showed before.
        holder.layout.setOnClickListener(new ArticleClickListener(this, position));
        return convertView;
    }

    class ArticleViewHolder {
        LinearLayout layout;
        TextView titleView;
        TextView dateView;
        TextView descView;
        ImageView imageView;
        RelativeLayout imageContainer;
    }
}
