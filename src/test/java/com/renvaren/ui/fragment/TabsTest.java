/*
 * Robolectric tests of the main screen's tabs and the property order screen's evaluate tab when
 * server answers are sparse. Before each test the backend starts, community c1 and the stored
 * regions are set, and a seeded user logs in, so screens open past the guide as a logged-in user.
 * The banner test skips the network: carousel() builds the answers, each tab's callback gets them
 * directly, and banners() reads the count back. main() returns the activity controller so a test
 * can pause and resume the screen.
 */
package com.renvaren.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.ApiPaths;
import com.renvaren.ui.activity.UiEstateOrder;
import com.renvaren.ui.activity.UiMainActivity;
import com.renvaren.ui.activity.UiSelectCommunityActivity;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.widget.HintViewPager.HintPagerAdapter;
import com.renvaren.widget.HintViewPager.HintViewPager;

import backend.BackendServer;
import backend.Driver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's tabs and the property orders' tabs with answers that hold less than the seed's. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
		AppPreferences.getInstance().setGuided(true);
		AppPreferences.getInstance().setOldVersionCode(ActivityUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community("c1")));
		// the regions as the loading screen stores them
		AppPreferences.getInstance().setCommunitys(server.rows("regions").toJSONString());
		// The login happens before any screen opens, so every screen sees a logged-in user.
		Driver.logIn("13800000001", "123456");
	}

	private static Intent intent(Class<? extends Activity> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	private static ActivityController<UiMainActivity> main() {
		// setup() carries the activity through create, start and resume; the controller is
		// returned so tests can pause and resume it later.
		ActivityController<UiMainActivity> main = Robolectric.buildActivity(UiMainActivity.class, intent(UiMainActivity.class)).setup();
		Driver.settle();
		return main;
	}

	/** The main screen's tab of this tag, once shown. */
	private static Fragment tab(UiMainActivity main, String tag) {
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
		Driver.settle();
		// The fragment is found under the same tag the tab uses, once the switch and settle have
		// added it.
		return main.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** A carousel answer of the index calls, one entry of that many ads for each count. */
	private static JSONObject carousel(int... ads) throws Exception {
		// Builds the JSON by hand: entries are joined by commas, and each holds count ads with ids
		// a0, a1 and so on, with sortNum 1 to count. For example, carousel(2, 4) gives two
		// entries, the first with ads a0 and a1, the second with a0 to a3.
		StringBuilder entries = new StringBuilder();
		for (int count : ads) {
			entries.append(entries.length() == 0 ? "" : ",").append("{\"typeName\":\"推荐\",\"carouselImageVos\":[");
			for (int i = 0; i < count; i++) {
				entries.append(i == 0 ? "" : ",").append("{\"id\":\"a").append(i).append("\",\"title\":\"社区公告\",\"httpImagePath\":\"")
						.append(ApiPaths.baseUrl).append("upload/home1.png\",\"clientType\":\"APP\",\"relationType\":\"ARTICLELIST\",\"operatorValue\":\"t1\",\"sortNum\":")
						.append(i + 1).append("}");
			}
			entries.append("]}");
		}
		// The entries sit under data.carouselImages next to errorCode 200.
		return new JSONObject("{\"errorCode\":200,\"moreInfo\":\"\",\"data\":{\"carouselImages\":[" + entries + "]}}");
	}

	private static int banners(View root) {
		// Reads the banner count from the pager's adapter through getRealCount.
		return ((HintPagerAdapter) ((HintViewPager) root.findViewById(R.id.viewPager)).getAdapter()).getRealCount();
	}

	@Test
	public void homeTabBearsAForecastWithoutDaysAndShowsACommunityChosenWhileBindingAHouse() throws Exception {
		// the stored forecast holds no day; the home tab reads it again on each resume
		server.weather("c1").clear();
		ActivityController<UiMainActivity> main = main();
		// Pause then resume makes the home tab read the emptied forecast again; the community name
		// must still show.
		main.pause().resume();
		assertTrue(Driver.texts(main.get()).contains("鼓楼区阳光花园"));

		// a house of another community is picked for binding, then the user comes back
		main.pause();
		// With main paused, the select screen opens on top of it.
		Activity select = Driver.open(intent(UiSelectCommunityActivity.class));
		select.findViewById(R.id.communityLayer).performClick();
		// The community picker is a popup window; the fourth child of its wheel is clicked, then
		// confirm.
		View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ViewGroup) picker.findViewById(R.id.wv_community)).getChildAt(3).performClick();
		picker.findViewById(R.id.bt_confirm).performClick();
		((EditText) select.findViewById(R.id.key)).setText("3-2-301");
		Driver.settle();
		ListView houses = (ListView) select.findViewById(R.id.listView);
		// Clicks the first house, passing the view the adapter builds for position 0.
		houses.performItemClick(houses.getAdapter().getView(0, null, houses), 0, 0);
		Driver.settle();
		// Binding that house switched the selected community to c2, and after resume main shows
		// c2's name.
		assertEquals("c2", AppPreferences.getInstance().getSelectedCommunity().getId());
		main.resume();
		assertTrue(Driver.texts(main.get()).contains("玄武区翠竹苑"));
	}

	@Test
	public void bannersShowFromAnswersWithFewerEntriesOrAdsThanTheTabsRead() throws Exception {
		UiMainActivity main = main().get();
		HomeFragment home = (HomeFragment) tab(main, "HomeFragment");
		// Each tab gets answers with fewer entries or ads than the seed. For example, carousel(2,
		// 4) must give the Find tab 2 banners, and carousel(3, 3, 4) must give it 3.
		new HomeBannerCallback(home).onSuccess(carousel(1));
		assertEquals(1, banners(home.rootView));

		ServiceFragment service = (ServiceFragment) tab(main, "ServiceFragment");
		new ServiceBannerCallback(service).onSuccess(carousel(1));
		assertEquals(1, banners(service.rootView));
		new ServiceBannerCallback(service).onSuccess(carousel(2, 2));
		assertEquals(2, banners(service.rootView));

		FindFragment find = (FindFragment) tab(main, "FindFragment");
		new FindBannerCallback(find).onSuccess(carousel(1));
		assertEquals(1, banners(find.rootView));
		new FindBannerCallback(find).onSuccess(carousel(2, 4));
		assertEquals(2, banners(find.rootView));
		new FindBannerCallback(find).onSuccess(carousel(3, 3, 4));
		assertEquals(3, banners(find.rootView));
	}

	@Test
	public void aPullOnTheToEvaluateTabEndsOnAnAnswerWithoutData() throws Exception {
		UiEstateOrder screen = Driver.open(intent(UiEstateOrder.class));
		// The click brings up the evaluate fragment, which the loop then finds among the screen's
		// fragments; the last match is kept.
		screen.findViewById(R.id.businesses_rank).performClick();
		Driver.settle();
		EstateEvaluateFragment evaluate = null;
		for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof EstateEvaluateFragment) {
				evaluate = (EstateEvaluateFragment) fragment;
			}
		}
		View page = evaluate.getView();
		((PullToRefreshListView) page.findViewById(R.id.pl_listview)).setRefreshing();
		// setRefreshing puts the list into its refreshing state, which shows the refreshing label.
		assertTrue(Driver.texts(page).contains("正在刷新..."));
		// An answer with errorCode 200 but no data field must still end the refresh.
		new EstateEvaluateLoadCallback(evaluate).onSuccess(new JSONObject("{\"errorCode\":200,\"moreInfo\":\"\"}"));
		assertFalse(Driver.texts(page).contains("正在刷新..."));
		// the pull's own request ends here, not in a later test
		Driver.settle();
	}
}
