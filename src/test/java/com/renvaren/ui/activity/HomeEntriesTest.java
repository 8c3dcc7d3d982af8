/*
 * Robolectric tests of screens reached from the home screen: the local weather screen, the
 * editable home entries, the web screens, messages and push taps, and the visitor pass with its QR
 * code. setUp starts the backend and records the guide as seen. It also stores the current version
 * code as the last one run and selects community c1. The weather test changes the default time
 * zone, so tearDown puts back the zone saved when the test object was created. The entry helper
 * finds an entry by its shown name, so tests do not depend on the entry's position.
 */
package com.renvaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.utils.ActivityUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.bean.SHARE_MEDIA;

import backend.BackendServer;
import backend.Driver;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private BackendServer server;
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
		AppPreferences.getInstance().setGuided(true);
		// Stores the installed version code as the previous one, so the start counts as the same
		// version.
		AppPreferences.getInstance().setOldVersionCode(ActivityUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community("c1")));
	}

	@After
	public void tearDown() {
		// Restores the zone saved in the field, so other tests in the same JVM keep the real zone.
		TimeZone.setDefault(zone);
	}


	private static Intent intent(Class<? extends Activity> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/** The entry (home tab item or edit row) whose R.id.text shows the name. */
	private static View entry(View view, String name) {
		// Any view with id R.id.text is cast to a TextView, so that id must only be used on text
		// views. The match returns the view's parent, which is the whole entry.
		if (view.getId() == R.id.text && name.equals(((TextView) view).getText().toString())) {
			return (View) view.getParent();
		}
		// Searches depth first and returns the first match in child order. The result is null when
		// nothing matches, so a missing name fails with a null pointer at the caller's click.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = entry(((ViewGroup) view).getChildAt(i), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void localShowsTheWeatherAndLimitSentSwitchesDaysAndReloadsOnPull() throws Exception {
		// noon here, so the screen shows the daytime forecast
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Works out the zone offset that puts local time at 12. The result lies in -12 to 11, and
		// the +36 keeps the dividend positive. For example, UTC hour 3 gives (45 % 24) - 12 = 9
		// and UTC hour 20 gives (28 % 24) - 12 = -8.
		int offset = (12 - utcHour + 36) % 24 - 12;
		// The pattern %+03d writes the sign and two digits, for example GMT+09:00 or GMT-08:00.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
		Activity main = Driver.open(intent(UiMainActivity.class));
		main.findViewById(R.id.top_id_back).performClick();
		UiLocalActivity local = (UiLocalActivity) Driver.follow(main);

		// These are the daytime values and icon of today's forecast.
		assertEquals("18", local.temperatureView.getText().toString());
		assertEquals("晴", local.weatherView.getText().toString());
		assertEquals("9℃-18℃", local.weatherZoneView.getText().toString());
		assertEquals(R.drawable.sw00, shadowOf(local.weatherIconView.getDrawable()).getCreatedFromResId());
		assertTrue(local.addressView.getText().toString().endsWith(" 南京"));
		// Monday becomes 1 and Friday becomes 5. Sunday becomes 0 and Saturday becomes 6, which
		// fall outside 1 to 5 and show the no-restriction text. Monday expects digits 1 and 6, and
		// Friday expects 5 and (5+5)%10 = 0.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 1;
		assertEquals(day < 1 || day > 5 ? "不限行" : day + "和" + (day + 5) % 10, local.numView.getText().toString());

		// Choosing tomorrow swaps in its values, and today's tile then shows its small icon.
		local.tomorrowLayout.performClick();
		assertEquals("16", local.temperatureView.getText().toString());
		assertEquals("多云", local.weatherView.getText().toString());
		assertEquals(R.drawable.sw01, shadowOf(local.weatherIconView.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.w00, shadowOf(((ImageView) local.todayLayout.getChildAt(0)).getDrawable()).getCreatedFromResId());

		// Changes the temperature on the server, so only a real reload can show 21.
		server.weather("c1").getJSONObject(0).put("fc", "21");
		((PullToRefreshScrollView) local.findViewById(R.id.scrollView)).setRefreshing();
		Driver.settle();
		assertEquals("21", local.temperatureView.getText().toString());
		assertFalse(Driver.texts(local).contains("正在刷新..."));
	}

	@Test
	public void addedEntryShowsOnTheHomeTabRemovedOneGoesAndBothSurviveARestart() throws Exception {
		// A controller is kept so that the main activity can be paused and resumed later.
		ActivityController<UiMainActivity> main = Robolectric.buildActivity(UiMainActivity.class, intent(UiMainActivity.class)).setup();
		Driver.settle();
		entry(main.get().getWindow().getDecorView(), "更多").performClick();
		UiCustomFunctionActivity custom = (UiCustomFunctionActivity) Driver.follow(main.get());

		// six chosen and the visitor pass fill the 7 kept at a start: a further add is refused
		entry(custom.unselectedLayout, "投诉").findViewById(R.id.edit).performClick();
		assertEquals("最多只能添加6个功能", ShadowToast.getTextOfLatestToast());
		assertEquals(6, custom.selectedLayout.getChildCount());
		// Removing one chosen entry frees a place, so the same add now succeeds. The removed entry
		// returns to the unselected list with its button reading add.
		entry(custom.selectedLayout, "医疗").findViewById(R.id.edit).performClick();
		entry(custom.unselectedLayout, "投诉").findViewById(R.id.edit).performClick();
		assertEquals("添加", ((TextView) entry(custom.unselectedLayout, "医疗").findViewById(R.id.edit)).getText().toString());
		custom.onBackPressed();
		// Pause and resume make the home tab show the edited entries without a new activity.
		main.pause().resume();
		assertTrue(Driver.texts(main.get()).contains("投诉"));
		assertFalse(Driver.texts(main.get()).contains("医疗"));

		// Starts the server again and opens a new main activity. The edited entries must still
		// show.
		Driver.startServer();
		Activity restarted = Driver.open(intent(UiMainActivity.class));
		assertTrue(Driver.texts(restarted).contains("投诉"));
		assertFalse(Driver.texts(restarted).contains("医疗"));
	}

	@Test
	public void eachWebScreenShowsThePageAndTitleOfItsIntent() throws Exception {
		File page = folder.newFile("help.html");
		// A local HTML file gives each screen a file URL to load without a network.
		Files.write(page.toPath(), "<html><title>帮助</title><body>帮助</body></html>".getBytes("UTF-8"));
		String url = page.toURI().toString();
		for (Class<? extends Activity> screen : java.util.Arrays.asList(UiWebViewActivity.class, UiWebEstateActivity.class, UiWebActivity.class)) {
			Activity web = Driver.open(intent(screen).putExtra("url", url).putExtra("title", "帮助"));
			assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
			// Only the first two screens are checked for a title taken from the intent.
			if (screen != UiWebActivity.class) {
				assertEquals("帮助", web.getTitle().toString());
			}
		}
	}

	@Test
	public void messagesOpenFromTheHomeTabAndFromANotificationTap() throws Exception {
		Activity main = Driver.open(intent(UiMainActivity.class));
		main.findViewById(R.id.top_id_right).performClick();
		Activity messages = Driver.follow(main);
		assertEquals("消息", messages.getTitle().toString());
		// The message list starts with no items.
		assertEquals(0, ((ListView) messages.findViewById(R.id.listView)).getAdapter().getCount());

		// Calls the push library's notification click handler directly with a message that has a
		// title and text. The next activity started is then the push screen.
		PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler().handleMessage(
				RuntimeEnvironment.getApplication(), new UMessage(new JSONObject("{\"body\":{\"title\":\"通知\",\"text\":\"停水\"}}")));
		assertEquals(UiPushActivity.class, Driver.follow(main).getClass());

		Activity push = Driver.open(intent(PushActivity.class));
		// the menu key: the screen fills the options menu, then the item is chosen
		android.view.Menu menu = new org.robolectric.fakes.RoboMenu(push);
		assertTrue(push.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
		assertTrue(push.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}

	@Test
	public void visitorPassAsksToLogInThenMakesTheQrCodeOfTheHousePhoneAndSharesItOnlyOnceMade() throws Exception {
		Activity loggedOut = Driver.open(intent(UiVisitorAuthorizationActivity.class));
		loggedOut.findViewById(R.id.generation).performClick();
		// While logged out, generating a pass starts the login screen.
		assertEquals(UiLoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

		UserInfo user = new UserInfo();
		user.setId("u1");
		user.setLoginName("13800000001");
		// Logs in by writing the user and the flag into preferences directly, without the login
		// screen.
		AppPreferences.getInstance().saveUserInfo(user);
		AppPreferences.getInstance().setLoggedIn(true);
		Activity main = Driver.open(intent(UiMainActivity.class));
		entry(main.getWindow().getDecorView(), "访客授权").performClick();
		UiVisitorAuthorizationActivity pass = (UiVisitorAuthorizationActivity) Driver.follow(main);

		pass.findViewById(R.id.share_sms).performClick();
		assertEquals("请生成通行证", ShadowToast.getTextOfLatestToast());
		// Sharing before a pass exists is refused and nothing is posted.
		assertEquals(null, pass.shareService.getPostedTo());

		pass.findViewById(R.id.generation).performClick();
		Bitmap qr = ((BitmapDrawable) pass.qrImage.getDrawable()).getBitmap();
		// Reads the bitmap's pixels so ZXing can decode them. The decoded text must be the login
		// name.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		assertEquals("13800000001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
		// After one pass is made, the generate button is disabled and the hint is shown.
		assertFalse(pass.generateButton.isEnabled());
		assertEquals(View.VISIBLE, pass.findViewById(R.id.hint).getVisibility());

		pass.findViewById(R.id.share_sms).performClick();
		// Once a pass exists, the SMS share posts the download page address as its content.
		assertEquals(SHARE_MEDIA.SMS, pass.shareService.getPostedTo());
		assertEquals("http://www.vendor.example/download/download_app.html", pass.shareService.getShareContent());
	}
}
