/*
 * Checks two AsyncTask behaviours under Robolectric. The first test starts the backend through
 * Driver, sends a JSON request through RenvaRenApi, and pauses the returned task; no callback may
 * fire until the task is resumed. The second test occupies every core thread of
 * THREAD_POOL_EXECUTOR with latch-blocked work. It then checks that a serial AsyncTask.execute run
 * still completes, and that work queued on the pool still runs once the threads are released.
 */
package com.renvaren.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renvaren.http.ApiPaths;
import com.renvaren.http.Method;
import com.renvaren.http.RenvaRenApi;

import backend.Driver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskTest {

	@Test
	public void aPausedRequestRunsAgainOnResume() throws Exception {
		Driver.startServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Object> answers = new ArrayList<>();
		AsyncTask task = RenvaRenApi.requestJsonObject(activity, Method.POST, ApiPaths.selectCommunityPath, new com.renvaren.http.callback.HttpCallback() {
			@Override
			public void onSuccess(JSONObject result) {
				// The success callback records only errorCode (optInt yields 0 if it is absent),
				// so the final assertion expects exactly one 200 and no failure message.
				answers.add(result.optInt("errorCode"));
			}

			@Override
			public void onFailure(int errorCode, String err) {
				answers.add(err);
			}
		}, false, new LinkedHashMap<String, Object>());
		// The task is paused before the first settle, so settling alone must leave answers empty;
		// only after resume does the callback add 200.
		task.pause();
		Driver.settle();
		assertEquals(0, answers.size());
		task.resume();
		Driver.settle();
		assertEquals(List.of(200), answers);
	}

	@Test
	public void workWaitingInThePoolStillRunsAfterASerialTask() throws Exception {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Counts one serial task plus core−1 pool tasks; with a core size of 4 that is 1 + 3 = 4
		// countdowns before every core thread is occupied.
		CountDownLatch busy = new CountDownLatch(pool.getCorePoolSize());
		CountDownLatch serialGo = new CountDownLatch(1);
		CountDownLatch poolGo = new CountDownLatch(1);
		CountDownLatch serialDone = new CountDownLatch(1);
		CountDownLatch waited = new CountDownLatch(1);
		try {
			AsyncTask.execute(() -> hold(busy, serialGo));
			for (int i = 1; i < pool.getCorePoolSize(); i++) {
				pool.execute(() -> hold(busy, poolGo));
			}
			assertTrue(busy.await(5, TimeUnit.SECONDS));
			// Submitted while every core thread is blocked, so it cannot finish until poolGo
			// releases them.
			pool.execute(waited::countDown);
			AsyncTask.execute(serialDone::countDown);
			// Releasing only the serial holder must let the second serial task run, even though
			// the other pool threads stay blocked.
			serialGo.countDown();
			assertTrue(serialDone.await(5, TimeUnit.SECONDS));
		} finally {
			// Runs even when an assertion above fails, so the blocked pool threads never stay
			// parked for later tests.
			poolGo.countDown();
		}
		assertTrue(waited.await(5, TimeUnit.SECONDS));
	}

	/** Keeps a pool thread busy until it is let go. */
	private static void hold(CountDownLatch busy, CountDownLatch go) {
		busy.countDown();
		try {
			go.await();
		} catch (InterruptedException e) {
			// Runnable cannot throw checked exceptions, so an interrupt is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
}
