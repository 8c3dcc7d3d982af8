/*
 * Shows a ranking of waiters, where each row has an avatar, name, duty, score and rank label. The
 * rank comes from list order: it is the position plus one. The first three rows get their own
 * badge backgrounds, and the remaining rows share a fourth style.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.Waiter;
import com.renvaren.common.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WaiterRankAdapter extends BaseListAdapter {
    /**
     * The superclass is used as a raw type, so the same BeanList is kept here with its Waiter type
     * so items can be read without casts.
     */
    BeanList<Waiter> waiters;

    public WaiterRankAdapter(Context _context, BeanList<Waiter> beans) {
        super(_context, beans);
        this.waiters = beans;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_estate_adapter, null);
        }
        //使用setTag方法可以提供一个地方，将你当前显示的数据和View绑定起来，可以加快界面响应速度。
        //如果为空，则新建一个holder实例,保存每个item元素的控件
        WaiterViewHolder holder = (WaiterViewHolder) view.getTag();
        if (holder == null) {
            holder = new WaiterViewHolder();
            // 给holder添加属性，并赋值
            holder.imageView = (ImageView) view.findViewById(R.id.iv_head_icon);
            holder.sortNameText = (TextView) view.findViewById(R.id.sort_name);
            holder.sortLocationText = (TextView) view.findViewById(R.id.sort_weizhi);
            holder.peopleSortText = (TextView) view.findViewById(R.id.tv_people_sort);
            holder.numberSortText = (TextView) view.findViewById(R.id.tv_number_sort);
            view.setTag(holder);
        }
        // Universal Image Loader fetches the icon asynchronously into the cached ImageView.
        ImageLoader.getInstance().displayImage(waiters.getItem(position).getWaiterIcon(), holder.imageView);

        holder.sortNameText.setText(waiters.getItem(position).getWaiterName());
        holder.sortLocationText.setText(waiters.getItem(position).getWaiterDuty());
        // For example, a score of 95 is shown as "95分".
        holder.peopleSortText.setText(waiters.getItem(position).getWaiterScore() + "分");
        // For example, position 0 shows "第1名" and position 4 shows "第5名".
        int sort_num = position + 1;
        holder.numberSortText.setText("第" + sort_num + "名");
        // Every branch sets a background because recycled rows keep their previous badge;
        // positions 3 and above share the fourth style.
        if (position == 0) {
            holder.numberSortText.setBackgroundResource(R.drawable.round_firstsort);
        } else if (position == 1) {
            holder.numberSortText.setBackgroundResource(R.drawable.round_secondsort);
        } else if (position == 2) {
            holder.numberSortText.setBackgroundResource(R.drawable.round_thirdsort);
        } else {
            holder.numberSortText.setBackgroundResource(R.drawable.round_fourthsort);
        }
        return view;
    }

    /**
     * Caches the avatar and the four text views so each row looks them up only once.
     */
    class WaiterViewHolder {
        ImageView imageView;
        TextView sortNameText;
        TextView sortLocationText;
        TextView peopleSortText;
        TextView numberSortText;
    }

}
