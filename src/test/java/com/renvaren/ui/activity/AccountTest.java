/*
 * Drives the account screens end to end against a BackendServer that Driver starts fresh for each
 * test: registration, login, password reset, profile edits, settings, about pages, feedback and
 * invite. openMy seeds preferences and opens the main screen on its My tab. click asserts that a
 * view is enabled, clicks it, and passes through Driver.follow to reach the next screen. type
 * fills an EditText. Each flow is checked twice: on screen through texts, toasts and dialogs, and
 * in the server's rows through find or server.user.
 */
package com.renvaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.utils.ActivityUtil;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import backend.BackendServer;
import backend.Driver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Replaced in setUp before every test, so rows changed by one test never reach the next.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
	}


	/** The main screen on its My tab. */
	private Activity openMy() throws Exception {
		// The guide flag, a stored version code equal to the installed one, and community c1 are
		// written before the activity opens, so every test starts from the same stored state.
		AppPreferences.getInstance().setGuided(true);
		AppPreferences.getInstance().setOldVersionCode(ActivityUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community("c1")));
		Activity main = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiMainActivity.class));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("MyFragment");
		// Lets the tab's fragment and its requests finish before callers read the screen.
		Driver.settle();
		return main;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Clicks a view as a user can: only when it is enabled. */
	private static Activity click(Activity activity, int id) throws Exception {
		// performClick fires even on a disabled view, so this check stands in for what a user
		// could actually touch.
		assertTrue(activity.findViewById(id).isEnabled());
		activity.findViewById(id).performClick();
		return Driver.follow(activity);
	}

	private static JSONObject find(BackendServer server, String loginName) {
		// Linear scan over the users rows; returns the first match by loginName, or null, which
		// callers then dereference.
		for (Object user : server.rows("users")) {
			if (loginName.equals(((JSONObject) user).getString("loginName"))) {
				return (JSONObject) user;
			}
		}
		return null;
	}

	private static String toast() {
		// Null when no toast has been shown yet.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void registerWithAPhoneCodeAndPasswordLogsTheNewUserIn() throws Exception {
		Activity login = click(openMy(), R.id.myLayer);
		Activity register = click(login, R.id.register);
		type(register, R.id.username, "1380000009");
		// Ten digits leave the code button disabled; the eleven-digit number typed next enables
		// it.
		assertFalse(register.findViewById(R.id.verificationCode).isEnabled());
		type(register, R.id.username, "13800000099");
		click(register, R.id.verificationCode);
		TextView countdown = (TextView) register.findViewById(R.id.verificationCode);
		// After sending, the button shows a countdown ending in the suffix and stays disabled
		// until it runs out.
		assertTrue(countdown.getText().toString().endsWith("秒后重新获取"));
		assertFalse(countdown.isEnabled());
		String code = server.verifyCode("13800000099");

		// Picks a code guaranteed to differ from the server's: 111111 if the server issued 000000,
		// otherwise 000000.
		type(register, R.id.code, "000000".equals(code) ? "111111" : "000000");
		click(register, R.id.next);
		assertEquals("手机验证码错误", toast());
		type(register, R.id.code, code);
		// The first click clears the agreement box, which disables next; the second click restores
		// it.
		register.findViewById(R.id.check).performClick();
		assertFalse(register.findViewById(R.id.next).isEnabled());
		register.findViewById(R.id.check).performClick();
		Activity password = click(register, R.id.next);
		// Registration continues on UiFindPasswordActivity, where the password is set.
		assertEquals(UiFindPasswordActivity.class, password.getClass());
		type(password, R.id.password, "abc123");
		type(password, R.id.passwordAgain, "abc124");
		click(password, R.id.complete);
		assertEquals("两次输入的密码不一致", toast());
		type(password, R.id.passwordAgain, "abc123");
		Activity main = click(password, R.id.complete);

		// The server row stores the password as typed, so the test compares the plain string.
		assertEquals("abc123", find(server, "13800000099").getString("passWord"));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("MyFragment");
		Driver.settle();
		// The new user is shown as 用户 plus the last four digits of the phone number, 13800000099 →
		// 用户0099.
		assertTrue(Driver.texts(main).contains("用户0099"));
	}

	@Test
	public void loginShowsTheUserOnMyAndAWrongPasswordTheServersMessage() throws Exception {
		Activity login = click(openMy(), R.id.myLayer);
		type(login, R.id.username, "13800000001");
		type(login, R.id.password, "000000");
		click(login, R.id.login);
		// A wrong password surfaces the server's error text as a toast, and the login screen stays
		// open.
		assertEquals("密码错误", toast());
		type(login, R.id.password, "123456");
		click(login, R.id.login);
		assertTrue(login.isFinishing());

		// Reopening My must show u1's nickname and bound house, which proves the login was stored.
		List<String> my = Driver.texts(openMy());
		assertTrue(my.contains("张三"));
		assertTrue(my.contains("1栋1单元101室"));
	}

	@Test
	public void forgottenPasswordIsResetWithACode() throws Exception {
		Activity login = click(openMy(), R.id.myLayer);
		Activity forget = click(login, R.id.findPassword);
		type(forget, R.id.username, "13800000001");
		click(forget, R.id.verificationCode);
		type(forget, R.id.code, server.verifyCode("13800000001"));
		Activity reset = click(forget, R.id.next);
		type(reset, R.id.password, "newpass1");
		type(reset, R.id.passwordAgain, "newpass1");
		login = click(reset, R.id.complete);
		assertEquals("密码重置成功，请重新登录", toast());
		assertEquals(UiLoginActivity.class, login.getClass());

		type(login, R.id.username, "13800000001");
		type(login, R.id.password, "123456");
		click(login, R.id.login);
		// After the reset, the old password 123456 is rejected by the server.
		assertEquals("密码错误", toast());
		type(login, R.id.password, "newpass1");
		click(login, R.id.login);
		assertTrue(AppPreferences.getInstance().isLoggedIn());
	}

	/** Logged in as u1, stored the way LoginCallback stores the user. */
	private void loginAsU1() {
		// Round-trips the server's u1 row through fastjson into UserInfo, skipping the login
		// screen entirely.
		AppPreferences.getInstance().saveUserInfo(JSON.parseObject(server.user("u1").toJSONString(), UserInfo.class));
		AppPreferences.getInstance().setLoggedIn(true);
	}

	/** Clicks the view that shows the text (e.g. the title bar's right button). */
	private static Activity clickText(Activity activity, String text) throws Exception {
		// Only touchable views are searched, and the first TextView whose text matches exactly is
		// clicked; if none matches, an AssertionError is thrown.
		for (View view : activity.getWindow().getDecorView().getTouchables()) {
			if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
				view.performClick();
				return Driver.follow(activity);
			}
		}
		throw new AssertionError("no " + text);
	}

	@Test
	public void passwordNicknameAndAvatarAreChangedOnMyAccount() throws Exception {
		loginAsU1();
		Activity account = click(openMy(), R.id.myLayer);
		assertTrue(Driver.texts(account).contains("张三"));

		Activity password = click(account, R.id.updatePasswordLayer);
		type(password, R.id.passwordOld, "123456");
		type(password, R.id.password, "abc123");
		type(password, R.id.passwordAgain, "abc124");
		click(password, R.id.confirm);
		// Mismatched new passwords are caught with a toast before anything changes.
		assertEquals("两次密码不一致", toast());
		type(password, R.id.password, "abc");
		type(password, R.id.passwordAgain, "abc");
		click(password, R.id.confirm);
		// Even with matching entries, the three-character abc leaves the server password at
		// 123456.
		assertEquals("123456", server.user("u1").getString("passWord"));
		type(password, R.id.password, "abc123");
		type(password, R.id.passwordAgain, "abc123");
		click(password, R.id.confirm);
		assertEquals("abc123", server.user("u1").getString("passWord"));

		account.findViewById(R.id.nicknameLayer).performClick();
		// The nickname screen is started for a result; the test opens that intent itself and later
		// hands the result back by hand.
		Intent toNickname = shadowOf(account).getNextStartedActivityForResult().intent;
		Activity nickname = Driver.open(toNickname);
		// A nickname of only a space is not saved, and the screen stays open.
		type(nickname, R.id.nickname, " ");
		clickText(nickname, "保存");
		assertFalse(nickname.isFinishing());
		type(nickname, R.id.nickname, "王五");
		clickText(nickname, "保存");
		assertEquals("王五", server.user("u1").getString("nickName"));
		// Feeding back the nickname screen's result code is what makes the account screen show the
		// new name.
		shadowOf(account).receiveResult(toNickname, shadowOf(nickname).getResultCode(), null);
		assertTrue(Driver.texts(account).contains("王五"));

		account.findViewById(R.id.headLayer).performClick();
		// The avatar flow opens a popup window; tv_pick_photo in it leads to the gallery pick
		// intent.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pick_photo).performClick();
		Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picked = new File(account.getCacheDir(), "picked.jpg");
		writeImage(picked);
		// Returning the picked file makes the account screen start a crop intent; the test plays
		// the crop app by writing a JPEG to its EXTRA_OUTPUT path.
		shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
		writeImage(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(account).receiveResult(crop, Activity.RESULT_OK, null);
		Driver.settle();
		String avatar = server.user("u1").getString("httpImagePath");
		assertTrue(avatar.endsWith(".jpg"));
		// The uploaded path must agree between the server row and the locally stored user.
		assertEquals(avatar, AppPreferences.getInstance().getUserInfo().getHttpImagePath());
	}

	private static void writeImage(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Produces a real 400×300 JPEG at quality 90, so decoding and uploading get valid
			// image bytes.
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void settingsSwitchPushCheckTheVersionAndLogOut() throws Exception {
		loginAsU1();
		Activity settings = click(openMy(), R.id.top_id_right);
		Switch push = (Switch) settings.findViewById(R.id.switch_push);
		push.performClick();
		// Each click flips the switch, and PushAgent's enabled state must follow it both ways.
		assertEquals(push.isChecked(), PushAgent.getInstance(settings).isEnabled());
		push.performClick();
		assertEquals(push.isChecked(), PushAgent.getInstance(settings).isEnabled());

		click(settings, R.id.checkLayer);
		// With an equal version the reply is a plain AlertDialog message; after setVersion("2.0")
		// a custom dialog's content view offers the upgrade.
		assertEquals("当前已是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		server.setVersion("2.0");
		click(settings, R.id.checkLayer);
		assertEquals("检测到新版本，是否升级？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());

		// Logging out returns to the main screen, whose My tab then shows the just_login prompt.
		Activity main = click(settings, R.id.logout);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("MyFragment");
		Driver.settle();
		assertTrue(Driver.texts(main).contains(main.getString(R.string.just_login)));
	}

	@Test
	public void aboutScoreTermsPrivacyAndAccountPagesOpen() throws Exception {
		// About is reached through settings (top_id_right), and it shows "V" followed by the
		// installed version name.
		Activity about = click(click(openMy(), R.id.top_id_right), R.id.aboutLayer);
		assertTrue(Driver.texts(about).contains("V" + ActivityUtil.getVersionName(about)));
		// The terms and privacy pages are opened from the register screen, which is started
		// directly without logging in.
		Activity register = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiRegisterActivity.class));
		assertEquals(UiServiceTermsActivity.class, click(register, R.id.terms).getClass());
		assertEquals(UiPrivacySecurityActivity.class, click(register, R.id.privacySecurity).getClass());
		assertTrue(Driver.texts(Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiAboutScore.class))).contains("关于积分"));
		assertTrue(Driver.texts(Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiAccountActivity.class))).contains("账单详情"));
	}

	@Test
	public void feedbackIsStoredAndAnEmptyOneRefused() throws Exception {
		Activity feedback = click(openMy(), R.id.feedbackLayer);
		// An empty submission is refused with a toast and stores nothing.
		click(feedback, R.id.submit);
		assertEquals("请输入您的宝贵意见", toast());
		type(feedback, R.id.content, "希望增加停车位");
		click(feedback, R.id.submit);
		// The feedback lands as the first advises row, with the typed text as its description.
		assertEquals("希望增加停车位", server.rows("advises").getJSONObject(0).getString("description"));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void inviteSharesNothing() throws Exception {
		UiInviteActivity invite = (UiInviteActivity) click(openMy(), R.id.invite_friendLayer);
		click(invite, R.id.share_wx);
		// The invite screen's shareService records WEIXIN as the share target, and no toast is
		// shown.
		assertEquals(SHARE_MEDIA.WEIXIN, invite.shareService.getPostedTo());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
