/*
 * Robolectric tests that drive the property repair order screens against the BackendServer that
 * Driver starts in setUp. Each test checks the shown rows and also the rows the server stored.
 * setUp selects community c1 and logs in through Driver before any screen opens. Each test clicks
 * views and then calls Driver.settle before asserting, so that requests started by the clicks have
 * finished. The helpers list and rows read the inner ListView of a pull-to-refresh list and count
 * its data rows without the header views.
 */
package com.renvaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.common.AppPreferences;

import backend.BackendServer;
import backend.Driver;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EstateOrderTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
		// Screens read the selected community from preferences as JSON, so this stores the
		// server's community c1 in that form.
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community("c1")));
		Driver.logIn("13800000001", "123456");
		// Stops here if the login failed, so later failures point at the screens and not at the
		// session.
		assertTrue(AppPreferences.getInstance().isLoggedIn());
	}


	private static ListView list(View page) {
		return ((PullToRefreshListView) page.findViewById(R.id.pl_listview)).getRefreshableView();
	}

	private static int rows(View page) {
		// The adapter count includes header views, so they are subtracted. For example, 11 adapter
		// items with one header give 10 data rows.
		return list(page).getAdapter().getCount() - list(page).getHeaderViewsCount();
	}

	@Test
	public void ordersTabPagesAndCancelsAPendingOrderWithAReason() throws Exception {
		// Clones the second stored order ten times so the stored row itself is not changed. Each
		// clone gets a code ending in 0 to 9 and a createTime one millisecond earlier than the
		// clone before it.
		for (int i = 0; i < 10; i++) {
			JSONObject order = (JSONObject) server.rows("repairOrders").getJSONObject(1).clone();
			order.put("orderCode", "BX2016090100" + i);
			order.put("createTime", 1790000000000L - i);
			server.rows("repairOrders").add(order);
		}
		Activity myOrders = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiOrderActivity.class));
		myOrders.findViewById(R.id.repairOrderLayer).performClick();
		UiEstateOrder screen = (UiEstateOrder) Driver.follow(myOrders);
		View page = screen.orderFragment.getView();
		// The first page holds 10 rows even though more matching orders are stored.
		assertEquals(10, rows(page));
		((PullToRefreshListView) page.findViewById(R.id.pl_listview)).setRefreshingFromEnd();
		// Pulling from the end appends the next page, which gives 13 rows. Pulling from the top
		// then reloads only the first page, which gives 10 rows again.
		Driver.settle();
		assertEquals(13, rows(page));
		((PullToRefreshListView) page.findViewById(R.id.pl_listview)).setRefreshing();
		Driver.settle();
		assertEquals(10, rows(page));

		// Child 0 is the header, so child 1 is the first data row.
		View row = list(page).getChildAt(1);
		assertTrue(Driver.texts(row).contains("待修中"));
		row.findViewById(R.id.tv_cancle_order).performClick();
		// The cancel click opens a popup window. Its reason list fills in only after settle.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		Driver.settle();
		popup.findViewById(R.id.confirm).performClick();
		// Confirming with no reason ticked is refused with a toast.
		assertEquals("请勾选取消原因", ShadowToast.getTextOfLatestToast());
		((ListView) popup.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.iv_check).performClick();
		popup.findViewById(R.id.confirm).performClick();
		Driver.settle();
		assertTrue(Driver.texts(list(page).getChildAt(1)).contains("已退单"));
		// The first shown row is the server's first repairOrders row.
		JSONObject stored = server.rows("repairOrders").getJSONObject(0);
		assertEquals("已退单", stored.getString("orderState"));
		assertEquals("时间不合适", stored.getString("cancelReason"));
	}

	@Test
	public void anOrderIsEvaluatedFromTheToEvaluateTabAndLeavesIt() throws Exception {
		UiEstateOrder screen = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiEstateOrder.class));
		// This tab button shows the evaluate fragment.
		screen.findViewById(R.id.businesses_rank).performClick();
		Driver.settle();
		View page = screen.evaluateFragment.getView();
		assertEquals(1, rows(page));
		list(page).getChildAt(1).findViewById(R.id.tv_evaluate).performClick();
		// The intent is kept so that UiEvaluate's result can be handed back to the screen later.
		Intent open = shadowOf(screen).getNextStartedActivity();
		UiEvaluate evaluate = Driver.open(open);

		((RatingBar) evaluate.findViewById(R.id.ratingBar1)).setRating(5);
		((RatingBar) evaluate.findViewById(R.id.ratingBar2)).setRating(4);
		((RatingBar) evaluate.findViewById(R.id.ratingBar3)).setRating(3);
		// Submitting ratings with no text is refused with a toast.
		evaluate.findViewById(R.id.submit).performClick();
		assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) evaluate.findViewById(R.id.tv_evaluate)).setText("师傅很专业");
		evaluate.findViewById(R.id.submit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		Driver.settle();
		assertTrue(evaluate.isFinishing());
		JSONObject score = server.rows("repairScores").getJSONObject(0);
		assertEquals("BX201610200002", score.getString("orderCode"));
		assertEquals("师傅很专业", score.getString("description"));
		// The ratings 5, 4 and 3 add up to the allScore of 12 stored on the evaluated order.
		assertEquals("12", server.rows("repairOrders").getJSONObject(1).getString("allScore"));

		// Robolectric does not deliver activity results by itself. Passing UiEvaluate's result
		// back makes the screen drop the evaluated order, leaving 0 rows.
		shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(evaluate).getResultIntent());
		assertEquals(0, rows(page));
	}

	@Test
	public void reworkTabListsFinishedOrdersAndOpensTheReworkForm() throws Exception {
		UiEstateOrder screen = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiEstateOrder.class));
		// This tab button shows the rework fragment, which lists finished orders.
		screen.findViewById(R.id.home_rank).performClick();
		Driver.settle();
		View page = screen.reworkFragment.getView();
		assertEquals(2, rows(page));
		assertTrue(Driver.texts(list(page).getChildAt(1)).contains("BX201610200002"));
		list(page).getChildAt(1).findViewById(R.id.tv_rework).performClick();
		Activity rework = Driver.follow(screen);
		assertEquals(UiEstateRework.class, rework.getClass());
		assertTrue(Driver.texts(rework.getWindow().getDecorView()).contains("物业返修"));
	}

	@Test
	public void rankingOpensAStaffPageWhereLikesLabelsAndCommentsAreCounted() throws Exception {
		Activity main = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiMainActivity.class));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("ServiceFragment");
		Driver.settle();
		main.findViewById(R.id.estate_sort).performClick();
		UiEstateSort sort = (UiEstateSort) Driver.follow(main);
		ListView ranking = ((PullToRefreshListView) sort.findViewById(R.id.pull_torefresh_listview)).getRefreshableView();
		// The first four texts of a ranking row are the name, service, score and rank.
		assertEquals(Arrays.asList("刘阿姨", "保洁", "5.0分", "第1名"), Driver.texts(ranking.getChildAt(1)).subList(0, 4));
		assertEquals(Arrays.asList("王师傅", "水电维修", "4.6分", "第2名"), Driver.texts(ranking.getChildAt(2)).subList(0, 4));

		// Position 2 is the second data row, because position 0 is the header.
		ranking.performItemClick(ranking.getChildAt(2), 2, 0);
		UiEstateDiscuss discuss = (UiEstateDiscuss) Driver.follow(sort);
		View page = discuss.getWindow().getDecorView();
		// The staff page shows 12 likes, 1 dislike, each label with its count, and one existing
		// comment.
		assertTrue(Driver.texts(page).containsAll(Arrays.asList("王师傅", "(12)", "(1)", "态度好+1", "很准时+0", "王师傅修得又快又好")));

		discuss.findViewById(R.id.ll_good).performClick();
		Driver.settle();
		assertEquals("(13)", discuss.goodNumText.getText().toString());
		// After a like, a dislike is refused with a toast and the dislike count stays at 1.
		discuss.findViewById(R.id.ll_bad).performClick();
		Driver.settle();
		assertEquals("您已经评价过了", ShadowToast.getTextOfLatestToast());
		assertEquals("(1)", discuss.badNumText.getText().toString());

		TextView first = (TextView) discuss.labelsLayout.getChildAt(0);
		// Tapping a label adds one to its count, so 1 becomes 2.
		first.performClick();
		Driver.settle();
		assertEquals("态度好+2", first.getText().toString());

		discuss.findViewById(R.id.rl_more_icon).performClick();
		MoreIconActivity more = (MoreIconActivity) Driver.follow(discuss);
		ViewGroup goodRow = (ViewGroup) more.firstRow.getChildAt(0);
		// The label count raised on the staff page carries over to this screen.
		assertEquals("态度好+2", ((TextView) goodRow.getChildAt(0)).getText().toString());
		TextView onTime = (TextView) goodRow.getChildAt(2);
		assertEquals("很准时+0", onTime.getText().toString());
		onTime.performClick();
		Driver.settle();
		assertEquals("很准时+1", onTime.getText().toString());
		more.onBackPressed();
		Driver.settle();
		// Going back shows both raised counts on the staff page.
		assertTrue(Driver.texts(page).containsAll(Arrays.asList("态度好+2", "很准时+1")));

		discuss.findViewById(R.id.bt_ducess).performClick();
		// An empty comment is refused with a toast.
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) discuss.findViewById(R.id.et_text)).setText("随叫随到");
		discuss.findViewById(R.id.bt_ducess).performClick();
		Driver.settle();
		assertTrue(Driver.texts(page).contains("随叫随到"));
		// The comment list grows from the one existing comment to 2.
		assertEquals(2, discuss.commentList.size());
	}
}
