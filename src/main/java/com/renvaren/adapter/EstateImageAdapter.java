/*
 * Shows a fixed series of ten estate drawables as full-width rows whose height scales with the
 * screen width. getItem returns the drawable id at the position, and getItemId returns 0 for every
 * row.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.firstcare.ihome.R;

import com.renvaren.utils.ActivityUtil;

public class EstateImageAdapter extends BaseAdapter {
	
	Context context;
	int[] imageIds = null;
	AbsListView.LayoutParams itemLayoutParams;
	public EstateImageAdapter(Context context)
	{
		
		imageIds = new int[]{R.drawable.estate_1,
				R.drawable.estate_2,
				R.drawable.estate_3,
				R.drawable.estate_4,
				R.drawable.estate_5,
				R.drawable.estate_6,
				R.drawable.estate_7,
				R.drawable.estate_8,
				R.drawable.estate_9,
				R.drawable.estate_10
			};
		
		this.context = context;
		
		// 以 640 宽的设计稿为基准，按屏幕宽度缩放 150 的高度
		float scale = ActivityUtil.getDisplayMetrics(context).widthPixels * 1.0f / 640f;
		// For example, a 1080-pixel-wide screen gives a scale of 1.6875 and a height of 253 pixels
		// after truncation.
		int itemHeight = (int) (scale * 150);
		itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.item_imageview, null);
		}
		//使用setTag方法可以提供一个地方，将你当前显示的数据和View绑定起来，可以加快界面响应速度。
		//如果为空，则新建一个holder实例,保存每个item元素的控件
		ImageHolder holder = (ImageHolder) view.getTag();
		if (holder == null) {
			holder = new ImageHolder();
			// 给holder添加属性，并赋值
			holder.imageView = (ImageView)view.findViewById(R.id.imageview);
			// The layout params are applied once, when the holder is created, and recycled rows
			// keep them.
			holder.imageView.setLayoutParams(itemLayoutParams);
			view.setTag(holder);
		}
		// This is set on every bind so a recycled row shows the image for its new position.
		holder.imageView.setBackground(context.getResources().getDrawable(imageIds[position]));
		return view;
	}
	
	 class ImageHolder {
		 ImageView imageView;
	}

}
