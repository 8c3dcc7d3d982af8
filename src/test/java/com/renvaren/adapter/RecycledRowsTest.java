/*
 * Robolectric tests against a local backend, which check that list and grid rows reused while
 * scrolling show their new item's images, cancel state and photo selection. setUp starts the
 * server, stores a selected community and logs in. The helpers open a tab of the repair order
 * screen, pull it to refresh and read the rows; the album test fills a PhotoAibum and passes it to
 * the photo picker.
 */
package com.renvaren.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.ApiPaths;
import com.renvaren.ui.activity.UiEstateOrder;
import com.renvaren.ui.fragment.EstateEvaluateFragment;
import com.renvaren.ui.fragment.EstateOrderFragment;
import com.renvaren.ui.fragment.EstateReworkFragment;
import com.renvaren.widget.takephoto.OnePackagePhotoActivity;
import com.renvaren.widget.takephoto.PhotoAibum;
import com.renvaren.widget.takephoto.PhotoItem;

import backend.BackendServer;
import backend.Driver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rows that a list or grid reuses show what their new item holds, not what the row showed before. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {

	/**
	 * Each test gets a new server from setUp, so data changes stay within one test.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community("c1")));
		Driver.logIn("13800000001", "123456");
	}

	/** Gives every repair order these images, as the server stores them. */
	private void images(String one, String two, String three) {
		// Changes the server's stored rows directly, so the next fetch returns these values.
		for (Object order : server.rows("repairOrders")) {
			((JSONObject) order).put("imageOne", one);
			((JSONObject) order).put("imageTwo", two);
			((JSONObject) order).put("imageThree", three);
		}
	}

	/** Pulls a tab's list down and waits for its rows. */
	private static ListView refresh(Fragment tab) {
		// setRefreshing starts the same fetch as a pull. The refreshable view behind the pull
		// wrapper holds the rows and headers.
		PullToRefreshListView pull = (PullToRefreshListView) tab.getView().findViewById(R.id.pl_listview);
		pull.setRefreshing();
		Driver.settle();
		return pull.getRefreshableView();
	}

	/** Taps one of the three tabs (orders, to evaluate, rework) and returns its page. */
	private static Fragment tab(UiEstateOrder screen, int page) {
		// The two arrays run in parallel: page 0 taps service_rank and expects
		// EstateOrderFragment, 1 and 2 pick the next pair.
		screen.findViewById(new int[] {R.id.service_rank, R.id.businesses_rank, R.id.home_rank}[page]).performClick();
		Driver.settle();
		Class<?> type = new Class<?>[] {EstateOrderFragment.class, EstateEvaluateFragment.class, EstateReworkFragment.class}[page];
		for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return fragment;
			}
		}
		// Fails the test when no attached fragment has the tab's type.
		throw new AssertionError(type + " not shown");
	}

	@Test
	public void eachRepairTabShowsOnlyTheOneImageOfAnOrder() throws Exception {
		UiEstateOrder screen = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiEstateOrder.class));
		// Only the first image is set. The checks below expect it in the image3 slot, with the
		// other two slots hidden.
		images(ApiPaths.baseUrl + "upload/home1.png", "", "");
		for (int page = 0; page < 3; page++) {
			ListView list = refresh(tab(screen, page));
			// There must be at least one data row below the headers, or the checks below would
			// check nothing.
			assertTrue(list.getChildCount() > list.getHeaderViewsCount());
			for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
				assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.image3).getVisibility());
				assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.image2).getVisibility());
				assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.image1).getVisibility());
			}
		}
	}

	@Test
	public void aRowReusedForAnOrderWithoutAStateCannotCancel() throws Exception {
		// four pending orders above the three seeded ones, which come without a state
		for (Object order : server.rows("repairOrders")) {
			((JSONObject) order).remove("orderState");
		}
		for (int i = 0; i < 4; i++) {
			// Index 0 is still a seeded order, because clones are appended at the end. Each clone
			// therefore starts without a state before it gets 待修中.
			JSONObject order = (JSONObject) server.rows("repairOrders").getJSONObject(0).clone();
			order.put("orderCode", "BX20161102000" + i);
			order.put("orderState", "待修中");
			// Each clone gets a creation time one lower than the previous, so the four stay
			// distinct and ordered, above the seeded ones.
			order.put("createTime", 1795000000000L - i);
			server.rows("repairOrders").add(order);
		}
		UiEstateOrder screen = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiEstateOrder.class));
		ListView list = refresh(tab(screen, 0));
		// The first data row is a pending order, and its cancel button must respond.
		assertTrue(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_cancle_order).isClickable());

		// a finger scrolls the pending orders off; their rows come back for the others
		while (list.getFirstVisiblePosition() < list.getHeaderViewsCount() + 4) {
			// Scrolls 100px at a time until the four pending rows plus the headers are above the
			// first visible position.
			list.scrollListBy(100);
		}
		for (int i = 0; i < list.getChildCount(); i++) {
			// All rows on screen now belong to orders without a state. A recycled row that kept a
			// clickable cancel button fails here.
			assertFalse(list.getChildAt(i).findViewById(R.id.tv_cancle_order).isClickable());
		}
	}

	@Test
	public void aReusedPhotoCellShowsItsOwnPhotosSelection() throws Exception {
		PhotoAibum album = new PhotoAibum();
		album.setName("Camera");
		for (int i = 0; i < 30; i++) {
			// Media ids start at 1; paths differ only by index.
			album.getBitList().add(new PhotoItem(i + 1, "/sdcard/DCIM/IMG_" + i + ".jpg"));
		}
		album.setCount("30");
		Activity one = Driver.open(new Intent(RuntimeEnvironment.getApplication(), OnePackagePhotoActivity.class)
				.putExtra("listphotos", album).putExtra("phonenum", 0));
		GridView grid = (GridView) one.findViewById(R.id.gv_photos);
		((CheckBox) grid.getChildAt(0).findViewById(R.id.photo_check_box)).setChecked(true);

		// a finger scrolls the first two rows off; their cells come back lower down
		grid.scrollListBy(grid.getChildAt(0).getHeight() * 2 + 10);
		// Shows the scroll took effect before the cells are checked.
		assertTrue(grid.getFirstVisiblePosition() > 0);
		for (int i = 0; i < grid.getChildCount(); i++) {
			assertFalse(((CheckBox) grid.getChildAt(i).findViewById(R.id.photo_check_box)).isChecked());
			// No reused cell may keep photo 1's check mark or its back_photo overlay.
			assertEquals(View.GONE, grid.getChildAt(i).findViewById(R.id.back_photo).getVisibility());
		}

		grid.setSelection(0);
		Driver.settle();
		// Back at the top, photo 1 is still checked and photo 2 is not, so the selection stays
		// with the item and not with the view.
		assertTrue(((CheckBox) grid.getChildAt(0).findViewById(R.id.photo_check_box)).isChecked());
		assertFalse(((CheckBox) grid.getChildAt(1).findViewById(R.id.photo_check_box)).isChecked());
	}
}
