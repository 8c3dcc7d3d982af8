/*
 * Lists collected products with one action button per row whose role depends on editMode. In edit
 * mode the button deletes the collection entry; otherwise it opens a share panel for that product.
 * setEditMode stores the flag and redraws, so every button swaps between the delete and share
 * backgrounds. The constructor creates the social share service and registers the share platforms
 * once. onClick fills per-platform content from the product's name and image before opening the
 * panel. Deletion goes through deleteCollectionInfo with a CollectionProductDeleteCallback. The
 * context is cast to Activity for the QQ handler and for openShare, so it must be an Activity.
 */
package com.renvaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.ColectionProductInfo;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class CollectionProductAdapter extends BaseListAdapter<ColectionProductInfo> implements View.OnClickListener {

	private boolean editMode;
	/**
	 * One share service is kept for the adapter's life; each share click overwrites its content
	 * before opening the panel.
	 */
	final UMSocialService shareService;

	public CollectionProductAdapter(Context context, BeanList<ColectionProductInfo> list) {
		super(context, list);
		shareService = UMServiceFactory.getUMSocialService("");
		// Must run after shareService is assigned, because initShareSdk configures platforms
		// through shareService.getConfig().
		initShareSdk();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_colection_product, null);
		}

		CollectionProductViewHolder holder = (CollectionProductViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new CollectionProductViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.actionButton = convertView.findViewById(R.id.action);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		}

		ColectionProductInfo product = list.getItem(position);
		// The position tag is reset on each bind because a recycled button may now stand for
		// another product.
		holder.actionButton.setTag(position);
		holder.actionButton.setOnClickListener(this);
		if (editMode) {
			holder.actionButton.setBackgroundResource(R.drawable.btn_delete_bg);
		} else {
			holder.actionButton.setBackgroundResource(R.drawable.btn_share_bg);
		}
		// 显示图片
		CommonUtils.displayImage(product.getImagePath(), holder.image);
		// Concatenating with an empty string hands setText a String whatever type the getter
		// returns, so a numeric price is never taken as a string resource id.
		holder.name.setText("" + product.getName());
		holder.price.setText("" + product.getSellprice());
		return convertView;
	}

	/**
	 * Registers a handler for each share platform and removes two platforms from the panel. It
	 * then fixes the order in which the remaining platforms appear.
	 */
	private void initShareSdk() {
		// 1.添加微信平台支持
		UMWXHandler wxHandler = new UMWXHandler(context, "", "");
		wxHandler.addToSocialSDK();

		// 2.添加微信朋友圈平台支持
		UMWXHandler circleHandler = new UMWXHandler(context, "", "");
		circleHandler.setToCircle(true);
		circleHandler.addToSocialSDK();

		// 3.添加QQ平台支持
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context, "", "");
		qqSsoHandler.addToSocialSDK();

		// 4.添加短信
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();

		// 移除QQ空间
		shareService.getConfig().removePlatform(SHARE_MEDIA.QZONE);

		// 移除腾讯微博
		shareService.getConfig().removePlatform(SHARE_MEDIA.TENCENT);

		// 设置分享平台顺序
		shareService.getConfig().setPlatformOrder(SHARE_MEDIA.SMS, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
				SHARE_MEDIA.QQ);
	}

	@Override
	public void onClick(View v) {
		// Reads back the position set as the button's tag in getView.
		int position = Integer.parseInt("" + v.getTag());
		ColectionProductInfo product = list.getItem(position);
		if (editMode) {
			unbindCollection(position);
		}
		else {

			// A generic text and image are set first, then one content object for each platform.
			// This lets each platform receive a title, image and target of its own.
			shareService.setShareContent(product.getName() + "");
			shareService.setShareMedia(new UMImage(context, product.getImagePath() + ""));
			shareService.d("");
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setTitle("");
			qqShareContent.setShareImage(new UMImage(context, product.getImagePath()));
			qqShareContent.setTargetUrl("");
			qqShareContent.setShareContent(product.getName() + "");
			shareService.setShareMedia(qqShareContent);
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent(product.getName() + "");
			weixinContent.setTitle("");
			weixinContent.setTargetUrl("");
			weixinContent.setShareImage(new UMImage(context, product.getImagePath()));
			shareService.setShareMedia(weixinContent);
			// 设置朋友圈分享的内容

			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent(product.getName() + "");
			circleMedia.setTitle("");
			circleMedia.setShareImage(new UMImage(context, product.getImagePath()));
			circleMedia.setTargetUrl("");
			shareService.setShareMedia(circleMedia);
			// Opens the share panel over the hosting activity with the content set above.
			shareService.openShare((Activity) context, false);
		}
	}

	/**
	 * 删除收藏
	 */
	private void unbindCollection(int position) {
		// Sends the entry's collection id; the callback gets the row position so it can drop that
		// row after a successful reply.
		RenvaRenApi.deleteCollectionInfo(context, new CollectionProductDeleteCallback(CollectionProductAdapter.this, position),list.getItem(position).getCollectionInfoId());
	}

	private class CollectionProductViewHolder {
		TextView name;
		TextView price;
		View actionButton;
		ImageView image;
	}

}
