/*
 * Binds a list of WaiterComment items to rows that show an avatar, a nickname and the comment
 * text. The avatar is handed to Universal Image Loader by its image path, and the two texts are
 * set directly.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.WaiterComment;
import com.renvaren.common.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WaiterCommentAdapter extends BaseListAdapter {
    BeanList<WaiterComment> waiterComments;

    public WaiterCommentAdapter(Context context, BeanList<WaiterComment> data) {
        super(context, data);
        waiterComments = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when the list offers none to reuse. Its child views are
        // looked up once and kept in a DiscussHolder set as the view's tag, so reused rows skip
        // those lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_estate_discuss,
                    null);
        }

        DiscussHolder holder = (DiscussHolder) convertView.getTag();
        if (holder == null) {
            holder = new DiscussHolder();

            holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);

            convertView.setTag(holder);
        }

        // Every bind passes the current item's path for this ImageView, so a reused row is pointed
        // at its new comment's avatar.
        ImageLoader.getInstance().displayImage(
                waiterComments.getItem(position).getImagePath(),
                holder.headImage);
        holder.nameText.setText(waiterComments.getItem(position).getNickName());

        holder.descText.setText(waiterComments.getItem(position).getContent());
        return convertView;
    }

    /**
     * Cached child views of one comment row.
     */
    class DiscussHolder {
        ImageView headImage;// 评论人头像
        TextView nameText;// 评论人名字
        TextView descText;// 评论内容
    }
}
