/*
 * Robolectric tests of the product order list and its detail screen, and of the product
 * collections grid. setUp starts the backend and selects community c1. It then copies the server's
 * user u1 into preferences and sets the logged-in flag, so no login screen is needed. The tests
 * reuse ShopTest's click and intent helpers and the tapRow helper here, then check both the shown
 * texts and the server's collections table.
 */
package com.renvaren.ui.activity;

import static com.renvaren.ui.activity.ShopTest.click;
import static com.renvaren.ui.activity.ShopTest.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.renvaren.adapter.CollectionProductAdapter;
import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.umeng.socialize.controller.UMSocialService;

import backend.BackendServer;
import backend.Driver;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductOrdersTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community("c1")));
		// Copies the user by serializing the server row to JSON and parsing it back as a UserInfo.
		AppPreferences.getInstance().saveUserInfo(JSON.parseObject(server.user("u1").toJSONString(), UserInfo.class));
		AppPreferences.getInstance().setLoggedIn(true);
	}

	/** Taps the row at the position (the list's own, header included) of a pull-to-refresh list or grid. */
	private static void tapRow(Activity screen, int listId, int position) {
		AbsListView list = ((PullToRefreshAdapterViewBase<?>) screen.findViewById(listId)).getRefreshableView();
		// The position serves as both the child index and the item id. It matches the adapter
		// position only while the first row is in view.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void orderListShowsStateAndTotalAndARowOpensItsDetail() throws Exception {
		Activity menu = Driver.open(intent(UiOrderActivity.class));
		click(menu.getWindow().getDecorView(), "服务订单");
		// The service orders entry only shows a toast and opens nothing.
		assertEquals("正在建设中，敬请期待", ShadowToast.getTextOfLatestToast());
		click(menu.getWindow().getDecorView(), "商品订单");
		UiOrderProductActivity orders = (UiOrderProductActivity) Driver.follow(menu);
		assertTrue(Driver.texts(orders).containsAll(List.of("已完成", "￥80.0", "家庭保洁 2小时")));

		click(orders.getWindow().getDecorView(), "待付款");
		// The chosen tab is marked by its green text.
		assertEquals(orders.getResources().getColor(R.color.green), orders.tabObligation.getCurrentTextColor());
		click(orders.getWindow().getDecorView(), "全部");
		// Position 1 skips the list header to reach the first order.
		tapRow(orders, R.id.listView, 1);
		Activity detail = Driver.follow(orders);
		assertEquals(UiProductOrderDetailsActivity.class, detail.getClass());
		assertTrue(Driver.texts(detail).containsAll(List.of("已完成", "201611050001", "张三", "13800000001",
				"南京市鼓楼区阳光花园1栋1单元101室", "家庭保洁 2小时", "80.0")));
	}

	@Test
	public void collectionsOpenShareOrInEditModeDeleteTheProduct() throws Exception {
		Activity collections = Driver.open(intent(UiMyColectionActivity.class));
		assertTrue(Driver.texts(collections).containsAll(List.of("健康体检卡", "299.0")));
		// The grid has no header, so position 0 is the first product.
		tapRow(collections, R.id.gridView, 0);
		Activity product = Driver.follow(collections);
		assertTrue(Driver.texts(product).contains("健康体检卡"));

		// outside edit mode the row's button shares the product (the share stand-in sends nothing) and keeps the collection
		collections.findViewById(R.id.action).performClick();
		Driver.settle();
		// The adapter keeps its share service in a private field, so reflection reads it to check
		// the share content and the open panel.
		Field shareService = CollectionProductAdapter.class.getDeclaredField("shareService");
		shareService.setAccessible(true);
		UMSocialService share = (UMSocialService) shareService.get(((PullToRefreshAdapterViewBase<?>) collections.findViewById(R.id.gridView)).getRefreshableView().getAdapter());
		assertEquals("健康体检卡", share.getShareContent());
		assertTrue(share.isPanelOpen());
		// Sharing leaves the stored collection in place.
		assertEquals(1, server.rows("collections").size());

		click(collections.getWindow().getDecorView(), "编辑");
		assertTrue(Driver.texts(collections).contains("完成"));
		// In edit mode the same button deletes the product from the server and from the grid.
		collections.findViewById(R.id.action).performClick();
		Driver.settle();
		assertEquals(0, server.rows("collections").size());
		assertTrue(!Driver.texts(collections).contains("健康体检卡"));
	}
}
