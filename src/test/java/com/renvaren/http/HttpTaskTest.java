/*
 * Robolectric tests of RenvaRenApi and its request tasks against a local backend. Every result and
 * error code from both callback types is collected in one list, in order of arrival. The tests
 * cover success, the 401 redirect to login, unreachable hosts and non-200 statuses, answers of the
 * wrong shape, retry logging and request parameters.
 */
package com.renvaren.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.ui.activity.UiLoginActivity;
import com.renvaren.utils.LogUtil;

import backend.BackendServer;
import backend.Driver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

	private BackendServer server;
	private Activity activity;
	/**
	 * A shared log of results, so one assertion can check both the count and the order of answers.
	 */
	private final List<Object> answers = new ArrayList<>();

	/**
	 * Written with its full name because the unqualified HttpCallback here is the generic type of
	 * this package.
	 */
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

	/** Takes answers of any type (an array, a text). */
	private final HttpCallback<Object> anyCallback = new HttpCallback<Object>() {
		@Override
		public void onProgress(int max, int process) {
		}

		@Override
		public void onError(int errorCode, String errorMessage) {
			answers.add(errorCode);
		}

		@Override
		public void onSuccess(Object data) {
			answers.add(data);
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
		// The answer to selectCommunity is a JSON object whose data array holds regions.
		assertEquals("南京", answer.optJSONArray("data").optJSONObject(0).optString("regionName"));
	}

	@Test
	public void errorCode401OpensTheLoginScreenInsteadOfTheCallback() {
		RenvaRenApi.getBuyAllItemAmount(activity, callback);
		Driver.settle();
		// A 401 answer reaches neither callback method; the login screen is started instead.
		assertEquals(0, answers.size());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UiLoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void unreachableServerReportsTheNetworkError() {
		String served = ApiPaths.baseUrl;
		// The address is changed to one no server answers; the saved value is restored further
		// down.
		ApiPaths.baseUrl = "http://127.0.0.1:1/";
		RenvaRenApi.selectCommunity(activity, callback);
		Driver.settle();
		assertEquals(HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE, answers.get(0));
		// Exactly one answer, so a failed connection is reported once and not once for each
		// attempt.
		assertEquals(1, answers.size());
		RenvaRenApi.requestJsonArray(activity, Method.POST, ApiPaths.selectCommunityPath, (HttpCallback) anyCallback, false, new LinkedHashMap<String, Object>());
		Driver.settle();
		assertEquals(List.of(HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE, HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE), answers);
		// a status other than 200 (no such path) is reported once too
		ApiPaths.baseUrl = served;
		// With the real server, an unknown path gives a non-200 status. This is reported as the
		// same network error, once.
		RenvaRenApi.requestString(activity, Method.POST, "no/such.action", (HttpCallback) anyCallback, false, null);
		Driver.settle();
		assertEquals(List.of(HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE, HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE, HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE), answers);
	}

	@Test
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void answersOfTheWrongShapeReportNotJson() {
		// An image path answers with something that is not JSON text.
		RenvaRenApi.requestJsonObject(activity, Method.POST, "upload/notice.png", callback, false, new LinkedHashMap<String, Object>());
		Driver.settle();
		// selectCommunity answers with an object, so asking for an array fails the shape check as
		// well.
		RenvaRenApi.requestJsonArray(activity, Method.POST, ApiPaths.selectCommunityPath, (HttpCallback) anyCallback, false, new LinkedHashMap<String, Object>());
		Driver.settle();
		assertEquals(List.of(HttpCallback.ERROR_CODE_NOT_JSON, HttpCallback.ERROR_CODE_NOT_JSON), answers);
	}

	@Test
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void aTasksOwnRetryCountLeavesLaterTasksTryingOnce() {
		String url = ApiPaths.baseUrl + ApiPaths.selectCommunityPath;
		// These tasks get a retry count of 3 but are never started.
		new HttpTask(activity, url, Method.POST, callback, null, null, 3, false);
		new JsonArrayRequestTask(activity, url, Method.POST, (HttpCallback) anyCallback, null, null, 3, false);
		new StringRequestTask(activity, url, Method.POST, (HttpCallback) anyCallback, null, null, 3, false);
		ApiPaths.baseUrl = "http://127.0.0.1:1/";
		RenvaRenApi.selectCommunity(activity, callback);
		RenvaRenApi.requestJsonArray(activity, Method.POST, ApiPaths.selectCommunityPath, (HttpCallback) anyCallback, false, null);
		RenvaRenApi.requestString(activity, Method.POST, ApiPaths.selectCommunityPath, (HttpCallback) anyCallback, false, null);
		Driver.settle();
		// Three retry= lines, one for each of the three later requests. A count carried over from
		// the tasks above would log more.
		assertEquals(3, ShadowLog.getLogsForTag(LogUtil.TAG).stream().filter(log -> log.msg.startsWith("retry=")).count());
	}

	@Test
	public void parametersReachTheServer() {
		UserInfo user = new UserInfo();
		user.setId("u1");
		// The stored user id lets saveCommunity name whose record the server changes.
		AppPreferences.getInstance().saveUserInfo(user);
		RenvaRenApi.saveCommunity(activity, callback, "c2", false);
		Driver.settle();
		assertEquals(200, ((JSONObject) answers.get(0)).optInt("errorCode"));
		assertEquals("c2", server.user("u1").getString("communityId"));
		// No screen was started, so the call did not fall into the 401 login redirect.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
