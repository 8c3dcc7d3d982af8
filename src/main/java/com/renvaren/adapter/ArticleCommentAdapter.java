/*
 * Shows article comments in a list and lets the current user like a comment from its row. getView
 * reuses rows through a view holder kept in the row's tag and paints the like icon from
 * getNowUserIsSupport. It also stores the row position and the count TextView as keyed tags on
 * that icon. A click on the icon reads those tags back and calls supportComment. supportComment
 * either shows a toast for a comment that is already liked, or sends addSupportNum with a
 * SupportCommentCallback that updates the same icon, count view and list item when the reply
 * arrives.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.ArticleCommentVo;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;
import com.renvaren.widget.RoundImageView;

import java.util.ArrayList;

public class ArticleCommentAdapter extends BaseAdapter implements View.OnClickListener {
	Context context;
	/**
	 * Package-visible because SupportCommentCallback reads and writes the liked flag and count of
	 * entries in this list after a reply.
	 */
	ArrayList<ArticleCommentVo> items;

	public ArticleCommentAdapter(Context context, ArrayList<ArticleCommentVo> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_estate_artivle_content, null);
		}
		// A freshly inflated row has no tag yet, so the holder is null and is built once below;
		// recycled rows return their stored holder.
		ArticleCommentViewHolder holder = (ArticleCommentViewHolder) convertView.getTag();

		if (holder == null) {
			holder = new ArticleCommentViewHolder();
			holder.headImage = (RoundImageView) convertView.findViewById(R.id.article_head);
			holder.supportIcon = (ImageView) convertView.findViewById(R.id.iv_zan_icon);
			holder.nickName = (TextView) convertView.findViewById(R.id.tv_desc_name);
			holder.supportCount = (TextView) convertView.findViewById(R.id.good_num);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.content = (TextView) convertView.findViewById(R.id.tv_desc_content);

			convertView.setTag(holder);
		}
		
		// The text "1" marks a comment the current user has liked. equals is called on the
		// getter's result, so that value must not be null here.
		if (items.get(position).getNowUserIsSupport().equals("1")) {
			holder.supportIcon.setBackgroundResource(R.drawable.article_good);
		} else {
			holder.supportIcon.setBackgroundResource(R.drawable.article_bad);
		}
		// The tags are reset on every bind rather than only when the holder is made, because a
		// recycled icon now belongs to a different position and count view.
		holder.supportIcon.setOnClickListener(this);
		holder.supportIcon.setTag(R.id.desc_position, position);
		holder.supportIcon.setTag(R.id.desc_num_text, holder.supportCount);

		// headimage
		CommonUtils.displayImage(items.get(position).getImagePath(), holder.headImage, CommonUtils.buildStretchedImageOptions());
		// nickname
		holder.nickName.setText(items.get(position).getNickName());
		// supporrtcount
		holder.supportCount.setText(items.get(position).getSupportNum() + "");
		// time
		holder.time.setText(StringUtils.formatTime("yyyy-MM-dd", items.get(position).getCreateTime()));
		// content
		holder.content.setText(items.get(position).getContent());

		return convertView;
	}

	class ArticleCommentViewHolder {
		ImageView supportIcon;
		RoundImageView headImage;
		TextView nickName;
		TextView supportCount;
		TextView time;
		TextView content;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the like icon registers this adapter as its listener, so its two tags are the ones
		// set in getView.
		case R.id.iv_zan_icon:
			int position = (Integer) v.getTag(R.id.desc_position);
			TextView number = (TextView) v.getTag(R.id.desc_num_text);
			supportComment(position, (ImageView) v, number);
			break;
		default:
			break;

		}
	}

	/**
	 * Checks the liked flag again at click time, so a second tap on an already-liked comment sends
	 * no request and only shows a toast.
	 */
	public void supportComment(final int position, final ImageView supportIcon, final TextView countView) {
		if (items.get(position).getNowUserIsSupport().equals("1")) {
			CustomToast.showText("此评论已经点过赞");
		}else{
		RenvaRenApi.addSupportNum(context, new SupportCommentCallback(this,position,supportIcon,countView), items.get(position).getArticleCommentId());
		}
	}

}
