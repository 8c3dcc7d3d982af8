package com.renvaren.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.ui.activity.UiLoginActivity;

import backend.BackendServer;
import backend.Driver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

	private BackendServer server;
	private Activity activity;
	private final List<Object> answers = new ArrayList<>();

	private final com.renvaren.http.callback.HttpCallback callback = new com.renvaren.http.callback.HttpCallback() {
		@Override
		public void onSuccess(JSONObject result) {
			answers.add(result);
		}

		@Override
		public void onFailure(int errorCode, String err) {
			answers.add(errorCode);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void successfulAnswerReachesTheCallback() {
		RenvaRenApi.selectCommunity(activity, callback);
		Driver.settle();
		JSONObject answer = (JSONObject) answers.get(0);
		assertEquals(200, answer.optInt("errorCode"));
		assertEquals("南京", answer.optJSONArray("data").optJSONObject(0).optString("regionName"));
	}

	@Test
	public void errorCode401OpensTheLoginScreenInsteadOfTheCallback() {
		RenvaRenApi.getBuyAllItemAmount(activity, callback);
		Driver.settle();
		assertEquals(0, answers.size());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UiLoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void unreachableServerReportsTheNetworkError() {
		ApiPaths.baseUrl = "http://127.0.0.1:1/";
		RenvaRenApi.selectCommunity(activity, callback);
		Driver.settle();
		assertEquals(HttpCallback.ERROR_CODE_1, answers.get(0));
	}

	@Test
	public void parametersReachTheServer() {
		UserInfo user = new UserInfo();
		user.setId("u1");
		AppPreferences.getInstance().saveUserInfo(user);
		RenvaRenApi.saveCommunity(activity, callback, "c2", false);
		Driver.settle();
		assertEquals(200, ((JSONObject) answers.get(0)).optInt("errorCode"));
		assertEquals("c2", server.user("u1").getString("communityId"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
