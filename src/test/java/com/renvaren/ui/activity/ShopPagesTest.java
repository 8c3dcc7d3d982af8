/*
 * Robolectric tests that drive shop-related screens against a backend server started for each test
 * and check what the screens show and which screens or web pages their clicks start. setUp first
 * writes preferences: the guide is marked done, the stored version matches the running one, and
 * community c1 from the server's data is selected. The medical test walks from the main screen
 * through the card list to a product page; the goods test checks type highlighting and the shop
 * detail's share panel; the last test opens the balance, bonus, points, sign-in and open-shop
 * screens in turn.
 */
package com.renvaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.common.AppPreferences;
import com.renvaren.utils.ActivityUtil;

import backend.Driver;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {

	@Before
	public void setUp() throws Exception {
		// The server is started before the preferences are written because the selected community
		// is read from its data.
		Driver.startServer();
		AppPreferences.getInstance().setGuided(true);
		AppPreferences.getInstance().setOldVersionCode(ActivityUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		// The community is stored as the fastjson serialization of the server's c1 row.
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(Driver.server.community("c1")));
	}


	private static Activity open(Class<? extends Activity> screen) throws Exception {
		return Driver.open(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	@Test
	public void medicalEntryOpensItsWebPagesAndTheCardsOfItsType() throws Exception {
		Activity main = open(UiMainActivity.class);
		// Every touchable whose R.id.text child reads 医疗 is clicked; there is no break, so several
		// matching entries would all be clicked.
		for (View view : main.getWindow().getDecorView().getTouchables()) {
			TextView text = (TextView) view.findViewById(R.id.text);
			if (text != null && "医疗".equals(text.getText().toString())) {
				view.performClick();
			}
		}
		Activity medical = Driver.follow(main);
		assertEquals(UiMedicalActivity.class, medical.getClass());

		medical.findViewById(R.id.reservationPhysicalExamination).performClick();
		// getNextStartedActivity removes the intent it returns, so the check after the second
		// click sees only that click's intent.
		Intent web = shadowOf(medical).getNextStartedActivity();
		assertEquals(UiWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://m.ikang.com/#serviceList", web.getStringExtra("url"));
		medical.findViewById(R.id.medicalCenter).performClick();
		assertEquals("http://m.ikang.com/#hosp", shadowOf(medical).getNextStartedActivity().getStringExtra("url"));

		medical.findViewById(R.id.order).performClick();
		Activity cards = Driver.follow(medical);
		ListView list = (ListView) cards.findViewById(R.id.listView);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(Driver.texts(list).containsAll(java.util.Arrays.asList("健康体检卡", "老年人体检卡", "￥299.0", "7.5折")));
		// Position 1 is the second card, which this test expects to open product p4.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity product = Driver.follow(cards);
		assertEquals(UiProductDetail.class, product.getClass());
		assertEquals("p4", product.getIntent().getStringExtra("productid"));
	}

	@Test
	public void shopGoodsShowsTypesAndGoodsAndItsShopDetailSharesAndCloses() throws Exception {
		Activity goods = open(UiShopGoodsActivity.class);
		ListView types = (ListView) goods.findViewById(R.id.lv_goods_type);
		assertEquals(7, types.getAdapter().getCount());
		ListView goodsList = ((PullToRefreshListView) goods.findViewById(R.id.pl_goods)).getRefreshableView();
		// The pull-to-refresh list adds header views, so they are subtracted to count only goods
		// rows.
		assertEquals(8, goodsList.getCount() - goodsList.getHeaderViewsCount());
		// After the type at position 2 is chosen and pending work settles, its name is green while
		// the first type's is some other color.
		types.performItemClick(types.getChildAt(2), 2, 2);
		Driver.settle();
		int green = goods.getResources().getColor(R.color.green);
		assertEquals(green, ((TextView) types.getChildAt(2).findViewById(R.id.name)).getCurrentTextColor());
		assertFalse(green == ((TextView) types.getChildAt(0).findViewById(R.id.name)).getCurrentTextColor());

		goods.findViewById(R.id.top_id_sub_title).performClick();
		UiShopDetailActivity detail = (UiShopDetailActivity) Driver.follow(goods);
		for (View view : detail.getWindow().getDecorView().getTouchables()) {
			if (view instanceof TextView && "分享".equals(((TextView) view).getText().toString())) {
				view.performClick();
			}
		}
		assertTrue(detail.shareService.isPanelOpen());
		detail.findViewById(R.id.btn_goto).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void balanceListsItsItemsBonusesRefreshOnPullAndPointsSignInAndOpenShopOpen() throws Exception {
		Activity balance = open(UiBalanceActivity.class);
		assertEquals("财务", balance.getTitle().toString());
		// getChildCount counts rows that are laid out, so four rows must be on screen.
		assertEquals(4, ((ListView) balance.findViewById(R.id.lv_account)).getChildCount());

		Activity bonuses = open(UiBonusesActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) bonuses.findViewById(R.id.listView);
		list.setRefreshing();
		// Once the refresh is started, the refreshing label must be gone and four bonus rows must
		// be shown below the headers.
		assertFalse(Driver.texts(list).contains("正在刷新..."));
		assertEquals(4, list.getRefreshableView().getCount() - list.getRefreshableView().getHeaderViewsCount());

		assertTrue(Driver.texts(open(UiIntegralActivity.class).getWindow().getDecorView()).contains("每日签到领积分"));
		Activity sign = open(UiSignActivity.class);
		assertTrue(Driver.texts(sign.getWindow().getDecorView()).contains("每日签到领积分"));
		// the menu key: the screen fills the options menu, then the item is chosen
		android.view.Menu menu = new org.robolectric.fakes.RoboMenu(sign);
		assertTrue(sign.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
		assertTrue(sign.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		assertTrue(Driver.texts(open(UiOpenShopActivity.class).getWindow().getDecorView()).contains("申请开店请联系客服。"));
	}
}
