/*
 * Tests community choice, house binding and unbinding, and calling the property office. The main
 * screen is reached through UiLoadingActivity in start. Users are stored in preferences by logIn,
 * and binding is checked against the server's userHouses rows by bound. Here type settles after
 * setting text, because search fields filter as text changes. clickRow builds a fresh row view
 * from the adapter, so rows need not be attached to be clicked.
 */
package com.renvaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.HouseInfo;
import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.utils.ActivityUtil;

import backend.BackendServer;
import backend.Driver;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
		AppPreferences.getInstance().setGuided(true);
		AppPreferences.getInstance().setOldVersionCode(ActivityUtil.getVersionCode(RuntimeEnvironment.getApplication()));
	}


	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		// Unlike a bare setText, this waits for the search the text triggers, so results are in
		// place before the next assertion.
		Driver.settle();
	}

	private static Activity click(Activity activity, View view) throws Exception {
		view.performClick();
		return Driver.follow(activity);
	}

	private static Activity clickRow(Activity activity, ListView list, int position) throws Exception {
		// The row view comes straight from the adapter with no recycled view; the position doubles
		// as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return Driver.follow(activity);
	}

	/** The view showing this text (such as the title bar's right button). */
	private static View shown(Activity activity, String text) {
		for (View view : activity.getWindow().getDecorView().getTouchables()) {
			if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
				return view;
			}
		}
		// The failure message lists every text on screen to show what was there instead.
		throw new AssertionError(text + " not in " + Driver.texts(activity));
	}

	/** Stores a user as LoginCallback does. */
	private void logIn(String userId) {
		AppPreferences.getInstance().saveUserInfo(JSON.parseObject(server.user(userId).toJSONString(), UserInfo.class));
		AppPreferences.getInstance().setLoggedIn(true);
	}

	private Activity start() throws Exception {
		// Opens the loading screen and returns whatever it starts next, normally the main screen.
		return Driver.follow(Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiLoadingActivity.class)));
	}

	private boolean bound(String userId, String houseId) {
		// Linear scan; true only when one row pairs this user with this house.
		for (Object row : server.rows("userHouses")) {
			if (userId.equals(((JSONObject) row).getString("userId")) && houseId.equals(((JSONObject) row).getString("houseId"))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void chooseAnotherCommunityFromTheListOrBySearch() throws Exception {
		logIn("u1");
		// c2 is selected with a Suzhou address, so the main screen's subtitle shows c2's district
		// and name.
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community("c2")));
		AppPreferences.getInstance().setAddress("江苏省苏州市工业园区");
		Activity main = start();
		assertTrue(Driver.texts(main).contains("玄武区翠竹苑"));

		Activity communitys = click(main, main.findViewById(R.id.top_id_sub_title));
		ExpandableListView list = (ExpandableListView) communitys.findViewById(R.id.expandableListView);
		// The city from the stored address appears as the third text on the list screen.
		assertEquals("苏州", Driver.texts(communitys).get(2));
		type(communitys, R.id.key, "海景");
		// A key matching no community leaves zero groups.
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());

		type(communitys, R.id.key, "阳光");
		// 阳光 leaves one group, 南京, holding 阳光花园; in the flat list, position 0 is that group and
		// position 1 its child.
		assertEquals("[选择小区, 阳光, 南京, 阳光花园]", Driver.texts(communitys).subList(1, 5).toString());
		main = clickRow(communitys, list, 1);
		assertEquals(UiMainActivity.class, main.getClass());
		assertTrue(Driver.texts(main).contains("鼓楼区阳光花园"));
		// Choosing stores c1 as the selected community, along with u1's first house there.
		assertEquals("c1", AppPreferences.getInstance().getSelectedCommunity().getId());
		assertEquals("1栋1单元101室", AppPreferences.getInstance().getSelectedHouses().get(0).getHouseName());
	}

	@Test
	public void aUserWhoChoseNoCommunityYetSeesNoHouseAndNoOrders() throws Exception {
		Activity login = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiLoginActivity.class));
		type(login, R.id.username, "13800000001");
		type(login, R.id.password, "123456");
		click(login, login.findViewById(R.id.login));
		Activity main = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiMainActivity.class));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("MyFragment");
		Driver.settle();
		// A user logged in without choosing a community sees the bind prompt on My.
		assertTrue(Driver.texts(main).contains("您还没绑定本社区房屋，去绑定"));
		Activity myOrders = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiOrderActivity.class));
		UiEstateOrder orders = (UiEstateOrder) click(myOrders, myOrders.findViewById(R.id.repairOrderLayer));
		ListView list = ((PullToRefreshListView) orders.orderFragment.getView().findViewById(R.id.pl_listview)).getRefreshableView();
		// Header views are subtracted because the pull-to-refresh list counts them in its adapter.
		assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
	}

	@Test
	public void bindAHouseByItsOwnersPhone() throws Exception {
		Activity main = start();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("MyFragment");
		Driver.settle();
		Activity login = click(main, main.findViewById(R.id.myLayer));
		type(login, R.id.username, "13900000002");
		type(login, R.id.password, "654321");
		click(login, login.findViewById(R.id.login));
		// u2 logs in through the screen, and success finishes the login activity.
		assertTrue(login.isFinishing());

		Activity account = click(main, main.findViewById(R.id.myLayer));
		Activity select = click(account, account.findViewById(R.id.bindHomeLayer));
		click(select, select.findViewById(R.id.communityLayer));
		View picker = ((UiSelectCommunityActivity) select).popupWindow.getContentView();
		((ViewGroup) picker.findViewById(R.id.wv_community)).getChildAt(3).performClick();
		picker.findViewById(R.id.bt_confirm).performClick();
		assertTrue(Driver.texts(select).contains("玄武区翠竹苑"));
		ListView houses = (ListView) select.findViewById(R.id.listView);
		// A partial code such as 3-2 matches no house; the full code 3-2-301 matches 3栋2单元301室.
		type(select, R.id.key, "3-2");
		assertEquals(0, houses.getAdapter().getCount());
		type(select, R.id.key, "3-2-301");
		assertEquals("3栋2单元301室", ((HouseInfo) houses.getAdapter().getItem(0)).getHouseName());

		Activity binding = clickRow(select, houses, 0);
		// The binding page shows the owner's masked phone and the property office number.
		assertTrue(Driver.texts(binding).containsAll(List.of("3栋2单元301室", "134****0006", "02584000001")));
		clickRow(binding, (ListView) binding.findViewById(R.id.listView), 0);
		// Choosing the owner splits the phone into 134 and - 0006, leaving the middle four digits
		// to type: 1234 fails and 0000 binds h4.
		assertTrue(Driver.texts(binding).containsAll(List.of("134", " - 0006")));
		type(binding, R.id.middle, "1234");
		click(binding, shown(binding, "绑定"));
		assertEquals("手机号码验证失败，请重新输入", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(bound("u2", "h4"));

		type(binding, R.id.middle, "0000");
		click(binding, shown(binding, "绑定"));
		Dialog success = ShadowDialog.getLatestDialog();
		assertEquals("绑定成功", ((TextView) success.findViewById(R.id.content)).getText().toString());
		success.findViewById(R.id.confirm).performClick();
		assertTrue(binding.isFinishing());
		assertTrue(bound("u2", "h4"));

		// Once a house is bound, bindHomeLayer opens UiBindHomeActivity instead of the selection
		// flow.
		Activity bindHome = click(account, account.findViewById(R.id.bindHomeLayer));
		assertEquals(UiBindHomeActivity.class, bindHome.getClass());
		assertTrue(Driver.texts(bindHome).contains("3栋2单元301室"));
		main = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiMainActivity.class));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("MyFragment");
		Driver.settle();
		assertTrue(Driver.texts(main).contains("3栋2单元301室"));
	}

	@Test
	public void unbindAHouseAfterTheConfirmDialog() throws Exception {
		logIn("u1");
		Activity bindHome = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiBindHomeActivity.class));
		ListView houses = (ListView) bindHome.findViewById(R.id.listView);
		assertEquals(1, houses.getAdapter().getCount());
		// The delete button is on a freshly built row view; the unbind waits on the confirm
		// dialog.
		houses.getAdapter().getView(0, null, houses).findViewById(R.id.delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("解绑房屋后，一些功能将不可用，您确定要解绑？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
		confirm.findViewById(R.id.confirm).performClick();
		Driver.settle();
		// After confirming, the list is empty and the userHouses row for u1 and h1 is gone.
		assertEquals(0, houses.getAdapter().getCount());
		assertFalse(bound("u1", "h1"));
	}

	@Test
	public void thePropertysNumberIsDialledAfterItsDialog() throws Exception {
		logIn("u1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UiBindingHouseActivity.class);
		// Community and house go in as extras parsed into beans, the form the binding screen
		// receives.
		intent.putExtra("communityInfo", JSON.parseObject(server.community("c1").toJSONString(), CommunityVo.class));
		intent.putExtra("houseInfo", JSON.parseObject("{\"houseId\":\"h2\",\"houseCode\":\"1-1-102\",\"houseName\":\"1栋1单元102室\"}", HouseInfo.class));
		Activity binding = Driver.open(intent);
		binding.findViewById(R.id.tel).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("拨打02583000001?", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		dialog.findViewById(R.id.confirm).performClick();
		Intent call = shadowOf(binding).getNextStartedActivity();
		// Confirming starts ACTION_CALL directly to the number shown in the dialog.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02583000001", call.getDataString());
	}
}
