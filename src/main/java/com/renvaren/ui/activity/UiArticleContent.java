/*
 * Shows one article: it asks RenvaRenApi.getArticleInfoById for the article named by the
 * "articleId" extra, and CommentListCallback handles the answer. showContent renders the article
 * HTML into a TextView, and ArticleImageGetter supplies the images. Each image starts as a
 * ResizedDrawable placeholder. An ImageDownloadTask saves the image to a local file, scales it to
 * the usable screen width, swaps it into the placeholder and then re-sets the text so the layout
 * picks up the new size. The comments list is shared with the adapter and is handed to
 * UiDescrible_List. The static instance lets that screen ask this one to reload after it closes.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.ArticleCommentAdapter;
import com.renvaren.bean.ArticleCommentVo;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.ActivityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class UiArticleContent extends BaseActivity implements View.OnClickListener {	

	private TextView contentView;
	private String articleId;
	private TextView descContentView;
	private LinearLayout descClickLayout;
	Intent intent;
	private LinearLayout descNumLayout;
	TextView zanNumView;
	/**
	 * Set in onCreate and never cleared, so getInstance returns null until some instance has been
	 * created. UiDescrible_List relies on it being set.
	 */
	private static UiArticleContent instance;

	public static UiArticleContent getInstance() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Published before the layout is built, so other screens can reach loadComments through
		// getInstance.
		instance = this;
		setContentView(R.layout.activity_article_content);
		// articleId may be null if the extra is absent; it is passed on unchanged to the API call
		// and to the screens opened from onClick.
		articleId = getIntent().getStringExtra("articleId");

		setBackVisible(true);
		setBackText(R.string.back);

		contentView = (TextView) findViewById(R.id.tv_article_news);
		// comments must exist before the adapter is built, because ArticleCommentAdapter receives
		// this same list object.
		comments = new ArrayList<ArticleCommentVo>();
		adapter = new ArticleCommentAdapter(this, comments);
		descNumLayout = (LinearLayout) findViewById(R.id.rl_descNum); // 描述量布局
		descNumLayout.setOnClickListener(this);
		descContentView = (TextView) findViewById(R.id.tv_desc_content); // xx条描述
		zanNumView = (TextView) findViewById(R.id.tv_zan_num); // 点赞数
		descClickLayout = (LinearLayout) findViewById(R.id.ll_desc_click); // 描述按钮
																			// 点击布局
		descClickLayout.setOnClickListener(this);
		loadComments();
		adjustDescWidth();

	}

	/**
	 * Sets the comment-count block to one third of the screen width; for example, a 1080 px
	 * display gives 360 px. The LayoutParams object is changed in place without calling
	 * setLayoutParams, which works because this runs in onCreate before the first layout pass.
	 */
	private void adjustDescWidth() {
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) descNumLayout.getLayoutParams();
		params.width = width / 3;
	}

	/**
	 * page, comments and adapter are package-visible so that CommentListCallback can read and
	 * update them; this screen only ever requests the current page value.
	 */
	int page = 1;
	ArrayList<ArticleCommentVo> comments;
	ArticleCommentAdapter adapter;

	public void loadComments() {
		RenvaRenApi.getArticleInfoById(this, new CommentListCallback(this),
				articleId, page);
	}

	public void showContent(String html) {
		// Images in the HTML are resolved by ArticleImageGetter; passing null means no custom tag
		// handling.
		contentView.setText(Html.fromHtml(html, new ArticleImageGetter(this), null));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_descNum:
			intent = new Intent(this, UiDescrible_List.class); // 描述列表
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Passes the current comment list to the list screen. putParcelableArrayListExtra
			// compiles only because ArticleCommentVo is Parcelable.
			intent.putParcelableArrayListExtra("list_desc", comments);
			intent.putExtra("articleId", articleId);
			startActivity(intent);
			break;
		case R.id.ll_desc_click:
			intent = new Intent(this, UiPublishDescribe.class); // 描述发布界面
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("articleId", articleId);
			// The tag "01" marks a launch from this screen; UiDescrible_List starts the same
			// publish screen with "02".
			intent.putExtra("tag", "01");
			startActivity(intent);
			break;
		}
	}

	/**
	 * Placeholder drawable handed to the TextView. It draws whatever inner drawable it currently
	 * holds, so swapping the inner image changes what is shown without replacing the span object
	 * the TextView already has.
	 */
	public class ResizedDrawable extends BitmapDrawable {

		public ResizedDrawable(Drawable d) {
			setDrawable(d);
		}

		private Drawable drawable;

		/**
		 * Replaces the inner image and sizes both it and this wrapper to the intrinsic size times
		 * getImageScale. For example, a 340×200 image with a scale of 2.0 becomes 680×400. The
		 * wrapper's own bounds are what the TextView uses for layout.
		 */
		private void setScaledDrawable(Drawable d) {
			drawable = d;
			float scale = getImageScale(drawable.getIntrinsicWidth());
			drawable.setBounds(0, 0,
					(int) (drawable.getIntrinsicWidth() * scale),
					(int) (drawable.getIntrinsicHeight() * scale));
			setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale),
					(int) (drawable.getIntrinsicHeight() * scale));
		}

		/**
		 * Initial state: the placeholder keeps its intrinsic size, with no scaling applied.
		 */
		private void setDrawable(Drawable d) {
			drawable = d;
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
		}

		@Override
		public void draw(Canvas canvas) {
			drawable.draw(canvas);
		}
	}

	/**
	 * Scale = (screen width − 2 × dimen10) ÷ image width. For example, with a 720 px screen and a
	 * 20 px margin, the usable width is 680; a 340 px image gets a scale of 2.0 and a 1360 px
	 * image gets 0.5.
	 */
	float getImageScale(int imageWidth) {
		DisplayMetrics dm = ActivityUtil.getDisplayMetrics(this);
		float availableWidth = dm.widthPixels - getResources().getDimensionPixelOffset(R.dimen.dimen10) * 2;
		return availableWidth * 1.0f / imageWidth;
	}

	/* 下载图片保存到本地路径，再作为 Drawable 返回 */
	class ImageDownloadTask extends AsyncTask<String, Object, Drawable> {

		/**
		 * The placeholder to return when the download or the save fails; applyDrawable treats
		 * getting it back as "leave as is".
		 */
		private ResizedDrawable fallback;

		public ImageDownloadTask(ResizedDrawable fallback) {
			this.fallback = fallback;
		}

		@Override
		protected Drawable doInBackground(String... params) {
			return download(params);
		}

		/**
		 * params[0] is the local file path and params[1] is the URL; both are required.
		 * BufferedHttpEntity reads the whole response into memory first, so any network failure
		 * leaves is null and the placeholder is returned.
		 */
		protected Drawable download(String... params) {
			String imagePath = params[0];
			String url = params[1];
			InputStream is = null;
			try {
				HttpGet httpget = new HttpGet(url);
				HttpResponse response = new DefaultHttpClient()
						.execute(httpget);
				HttpEntity entity = response.getEntity();
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(
						entity);
				is = bufHttpEntity.getContent();
			} catch (Exception e) {
				if (null != is)
					try {
						is.close();
					} catch (Exception e1) {
					}
			}
			if (is == null)
				return fallback;
			FileOutputStream fos = null;
			try {
				File file = new File(imagePath);
				String path = file.getParent();
				File shareDir = new File(path);
				// Creates the missing parent directories before createNewFile, which would
				// otherwise fail for a new cache folder.
				if (!shareDir.exists()) {
					shareDir.mkdirs();
				}
				file.createNewFile();
				fos = new FileOutputStream(file);
				byte[] buf = new byte[1024 * 4];
				int len;
				while ((len = is.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
				fos.flush();
				fos.close();
				// Drawable.createFromPath can return null if the saved bytes do not decode;
				// applyDrawable ignores a null result.
				return Drawable.createFromPath(imagePath);
			} catch (Exception e) {
				if (null != fos)
					try {
						fos.close();
					} catch (Exception e1) {
					}
				return fallback;
			}
		}

		@Override
		protected void onPostExecute(Drawable result) {
			applyDrawable(result);
		}

		protected void applyDrawable(Drawable result) {
			super.onPostExecute(result);
			// Resetting the same text forces the TextView to re-measure with the new image bounds.
			// On failure the placeholder stays: wrapping the fallback in itself would recurse in draw.
			if (result != null && result != fallback) {
				fallback.setScaledDrawable(result);
				contentView.setText(contentView.getText());
			}
		}
	}

}
