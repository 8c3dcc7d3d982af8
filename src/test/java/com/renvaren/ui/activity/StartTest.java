/*
 * Robolectric tests of how the app starts and what its main screen shows, run against the backend
 * that Driver.startServer gives before every test. The loading screen leads to the guide or to the
 * main screen depending on the stored guided flag and old version code. A simulated GPS fix
 * decides the community chosen on a first start. openMain stores a returning user's preferences
 * and opens the main screen directly, so later tests can check its tabs, a home entry that needs
 * login, and the upgrade dialog.
 */
package com.renvaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.common.AppPreferences;
import com.renvaren.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Driver;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Backend of the current test; tests read communities from it and change the version it
	 * reports.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
	}


	/**
	 * The guided flag is set and the old version code equals the current one, which the second
	 * test shows keeps the guide away.
	 */
	private Activity openMain(String communityId) throws Exception {
		AppPreferences.getInstance().setGuided(true);
		AppPreferences.getInstance().setOldVersionCode(ActivityUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		// Preferences hold the community as fastjson text; getSelectedCommunity parses it back.
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community(communityId)));
		return Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiMainActivity.class));
	}

	@Test
	public void firstStartChoosesTheNearestCommunityThenTheGuideLeadsToTheMainScreen() throws Exception {
		// The permission and the GPS fix are in place before the loading screen opens, so the fix
		// already exists when that screen looks for one.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(32.051);
		here.setLongitude(118.809);
		// A current time keeps this fix newest where fixes are compared by time, as
		// LocationClient.requestLocation does.
		here.setTime(System.currentTimeMillis());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);

		Activity screen = Driver.follow(Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiLoadingActivity.class)));
		assertEquals(UiGuideActivity.class, screen.getClass());
		// For this point the start must have stored community c2.
		assertEquals("c2", AppPreferences.getInstance().getSelectedCommunity().getId());

		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		// One click on the first child of the current page for each of three guide pages; after
		// that, following the screen must reach the main screen.
		for (int page = 0; page < 3; page++) {
			((ViewGroup) pager.getChildAt(pager.getCurrentItem())).getChildAt(0).performClick();
		}
		assertEquals(UiMainActivity.class, Driver.follow(screen).getClass());
	}

	@Test
	public void laterStartOpensTheMainScreenAndANewVersionShowsTheGuideAgain() throws Exception {
		AppPreferences.getInstance().setGuided(true);
		AppPreferences.getInstance().setOldVersionCode(ActivityUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), UiLoadingActivity.class);
		assertEquals(UiMainActivity.class, Driver.follow(Driver.open(launch)).getClass());

		// An old version code of 0 differs from the current one, so the same launch intent shows
		// the guide again.
		AppPreferences.getInstance().setOldVersionCode(0);
		assertEquals(UiGuideActivity.class, Driver.follow(Driver.open(launch)).getClass());
	}

	@Test
	public void mainScreenTabsShowWhatTheServerSent() throws Exception {
		Activity main = openMain("c1");
		assertTrue(Driver.texts(main).contains("家政服务"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.open).getVisibility());
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);

		tabs.setCurrentTabByTag("ServiceFragment");
		Driver.settle();
		main.findViewById(R.id.left_image).performClick();
		// The service tab's left image starts a screen whose productid extra is p2.
		assertEquals("p2", shadowOf(main).getNextStartedActivity().getStringExtra("productid"));

		tabs.setCurrentTabByTag("FindFragment");
		Driver.settle();
		ListAdapter products = ((PullToRefreshListView) main.findViewById(R.id.pl_listview)).getRefreshableView().getAdapter();
		assertEquals("新鲜苹果 5斤装", ((ProductInfoVo) products.getItem(2)).getName());

		tabs.setCurrentTabByTag("MyFragment");
		Driver.settle();
		assertTrue(Driver.texts(main).contains(main.getString(R.string.just_login)));

		// For community c2 the open view is gone, where c1 had it visible.
		assertEquals(View.GONE, openMain("c2").findViewById(R.id.open).getVisibility());
	}

	@Test
	public void homeEntryThatNeedsLoginAsksForItFirst() throws Exception {
		Activity main = openMain("c1");
		View entry = null;
		// Among all touchable views, keeps the one whose text child reads the entry's label; the
		// last match wins.
		for (View view : main.getWindow().getDecorView().getTouchables()) {
			if (view.findViewById(R.id.text) instanceof TextView
					&& "访客授权".equals(((TextView) view.findViewById(R.id.text)).getText().toString())) {
				entry = view;
			}
		}
		entry.performClick();
		// Without a login the entry shows a prompt, and the prompt's confirm button starts the
		// login screen.
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("请先登录", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
		prompt.findViewById(R.id.confirm).performClick();
		assertEquals(UiLoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newerVersionShowsTheUpgradeDialogAndTheSameVersionNone() throws Exception {
		openMain("c2");
		assertEquals(0, upgradeDialogs().size());

		// A newer server version makes the next open show exactly one upgrade dialog.
		server.setVersion("2.0");
		openMain("c2");
		assertEquals(1, upgradeDialogs().size());

		// External storage is reported mounted before confirm is clicked; the download service
		// must then hold one request.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		upgradeDialogs().get(0).findViewById(R.id.confirm).performClick();
		DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
		assertEquals(1, shadowOf(downloads).getRequestCount());
	}

	/**
	 * Keeps the dialogs shown so far in the test whose content view reads the upgrade question,
	 * skipping dialogs with no content view. Because the list spans the whole test, a count of one
	 * after the second open also shows the first open added none.
	 */
	private static List<Dialog> upgradeDialogs() {
		List<Dialog> found = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView content = (TextView) dialog.findViewById(R.id.content);
			if (content != null && "检测到新版本，是否升级？".equals(content.getText().toString())) {
				found.add(dialog);
			}
		}
		return found;
	}
}
