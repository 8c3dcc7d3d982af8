// Stand-in for the payment SDK's host activity (com.zenbevio.secure.activity.BaseActivity; not served by any registry): shows the SDK page named by the "activity_proxy" extra for the order handed over last (PayDataLoader), under a title bar, and hands the page its lifecycle. Pages: "PayFlow" (entry, PayFlowPage), "PayMain" (card form, BankCardPayFragment), "SignCard"/"SignQuickCard" (sign form, BankCardPage), "Agreement", "BankSupport" (BankListActivity), "SignCode" (gesture, LockPatternActivity), "PayAuthCard" (card tail, CardTailActivity); "PayFailure" ends the flow with its PAY_RESULT_FAILURE result. Other names are pages this stand-in lacks: they close at once. Leaving an entry or form page with Back ends the flow as cancelled.
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.bankcard.AgreementActivity;
import com.zenbevio.secure.bankcard.BankCardPage;
import com.zenbevio.secure.bankcard.BankCardPayFragment;
import com.zenbevio.secure.bankcard.BankListActivity;
import com.zenbevio.secure.bankcard.BasePage;
import com.zenbevio.secure.bankcard.CardTailActivity;
import com.zenbevio.secure.bankcard.LockPatternActivity;
import com.zenbevio.secure.bankcard.PayFlowPage;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.util.PayDataLoader;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {
	public static final String EXTRA_PAGE = "activity_proxy";
	/** Result of a flow left with Back. */
	public static final String CANCELLED_RESULT = "{'ret_code':'1006','ret_msg':'用户取消支付，订单未支付'}";

	private static final List<BaseActivity> OPEN = new ArrayList<BaseActivity>();

	/** Key of this page's order in PayDataLoader, under each name the pages use. */
	public String payDataKey;
	public String orderKey;
	public String dataKey;
	public String sessionId;

	private BasePage page;
	private String pageName;
	private LinearLayout header;
	private TextView backView;
	private ImageView logoView;
	private TextView titleView;
	private FrameLayout content;

	/** The page shown under this name, or null when this stand-in lacks it. */
	static BasePage createPage(String name) {
		if ("PayFlow".equals(name)) {
			return new PayFlowPage();
		} else if ("PayMain".equals(name)) {
			return new BankCardPayFragment();
		} else if ("SignCard".equals(name) || "SignQuickCard".equals(name)) {
			return new BankCardPage();
		} else if ("Agreement".equals(name)) {
			return new AgreementActivity();
		} else if ("BankSupport".equals(name)) {
			return new BankListActivity();
		} else if ("SignCode".equals(name)) {
			return new LockPatternActivity();
		} else if ("PayAuthCard".equals(name)) {
			return new CardTailActivity();
		}
		return null;
	}

	private boolean isFrontPage() {
		return "PayFlow".equals(pageName) || "PayMain".equals(pageName) || "SignCard".equals(pageName)
				|| "SignQuickCard".equals(pageName);
	}

	/** Closes every open page of the SDK (a flow has ended). */
	public static void finishAll() {
		for (BaseActivity a : new ArrayList<BaseActivity>(OPEN)) {
			a.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page's own title bar replaces the window's.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String key = PayDataLoader.currentKey();
		payDataKey = key;
		orderKey = key;
		dataKey = key;
		sessionId = key;
		pageName = getIntent().getStringExtra(EXTRA_PAGE);
		PayOrder order = PayDataLoader.load(key);
		if (order == null) {
			Toast.makeText(this, "支付信息已失效，请重新下单", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		if ("PayFailure".equals(pageName)) {
			PayResult result = getIntent().getParcelableExtra("PAY_RESULT_FAILURE");
			finish();
			order.setPayResult(result != null ? result
					: new PayResult("{'ret_code':'" + getIntent().getStringExtra("PAY_RESULT_RETCODE")
							+ "','ret_msg':'" + getIntent().getStringExtra("PAY_RESULT_RETMSG") + "'}"));
			return;
		}
		page = createPage(pageName);
		if (page == null) {
			finish();
			return;
		}
		OPEN.add(this);
		buildFrame();
		page.activity = this;
		page.onCreate(savedInstanceState);
	}

	private void buildFrame() {
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		header = new LinearLayout(this);
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setGravity(Gravity.CENTER_VERTICAL);
		header.setPadding(pad, pad, pad, pad);
		backView = new TextView(this);
		backView.setText("〈 返回");
		backView.setTextSize(16);
		backView.setVisibility(View.GONE);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		header.addView(backView);
		logoView = new ImageView(this);
		logoView.setVisibility(View.GONE);
		header.addView(logoView);
		titleView = new TextView(this);
		titleView.setText("安全支付");
		titleView.setTextSize(18);
		titleView.setGravity(Gravity.CENTER);
		header.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(header);
		content = new FrameLayout(this);
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setHeaderStyle(0);
		setContentView(root);
	}

	/** Shows a page's view under the title bar. */
	public void setPageContent(View view) {
		content.removeAllViews();
		content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/** 0: light title bar, anything else: blue title bar. */
	public void setHeaderStyle(int style) {
		int text = style == 0 ? Color.BLACK : Color.WHITE;
		header.setBackgroundColor(style == 0 ? Color.rgb(0xf5, 0xf5, 0xf5) : Color.rgb(0x1e, 0x7c, 0xe6));
		titleView.setTextColor(text);
		backView.setTextColor(text);
	}

	public void setPageTitle(String title) {
		titleView.setText(title);
	}

	public void setTitleLogo(Drawable logo) {
		logoView.setImageDrawable(logo);
		logoView.setVisibility(logo == null ? View.GONE : View.VISIBLE);
	}

	public void setBackButtonVisibility(int visibility) {
		backView.setVisibility(visibility);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (page != null) {
			page.onPostCreate(savedInstanceState);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (page != null) {
			page.onResume();
		}
	}

	@Override
	protected void onPause() {
		if (page != null) {
			page.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (page != null) {
			page.onStop();
		}
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (page != null) {
			page.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (page != null) {
			page.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (page != null && page.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		PayOrder order = PayDataLoader.load(dataKey);
		if (page != null && isFrontPage() && order != null && order.getPayResult() == null) {
			order.setPayResult(new PayResult(CANCELLED_RESULT));
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		OPEN.remove(this);
		if (page != null) {
			page.onDestroy();
		}
		super.onDestroy();
	}
}
