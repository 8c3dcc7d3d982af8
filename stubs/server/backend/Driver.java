// Part of the start program and the tests (not the app): starts the backend stand-in, points the app at it and
// drives the app's screens under Robolectric as the Android system would (waits for the app's background
// requests, starts the activities the app asks for).
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.AppPreferences;
import com.renvaren.http.ApiPaths;
import com.renvaren.service.LocationService;
import com.renvaren.task.AsyncTask;
import com.renvaren.ui.activity.UiLoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Driver {

	public static BackendServer server;

	/**
	 * Starts a fresh backend stand-in, points ApiPaths.baseUrl at it, and lets the app's preferences and location client
	 * start anew. Robolectric's media player decodes nothing, so it is told that each sound (the door's beep) lasts 0.1 s.
	 */
	public static BackendServer startServer() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		java.lang.reflect.Field preferences = AppPreferences.class.getDeclaredField("instance");
		preferences.setAccessible(true);
		preferences.set(null, null);
		java.lang.reflect.Field location = LocationService.class.getDeclaredField("locationClient");
		location.setAccessible(true);
		location.set(null, null);
		if (server != null) {
			server.stop();
		}
		server = new BackendServer();
		ApiPaths.baseUrl = server.start();
		return server;
	}

	/** Runs the main looper (advancing its clock) until the app's requests are answered and nothing is left to do. */
	public static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int quiet = 0;
		for (int i = 0; i < 500 && quiet < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
				quiet = 0;
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			} else {
				quiet++;
			}
		}
	}

	/** Starts the activities that the app asked for, one after the other, and returns the last one. */
	public static Activity follow(Activity current) throws Exception {
		settle();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			current = open(next);
		}
		return current;
	}

	/** Starts the services that the app asked for, as the system would. */
	@SuppressWarnings("unchecked")
	public static void startServices() throws Exception {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
			// Each intent here builds a new service and calls onCreate, unlike Android, which
			// creates a running service only once and passes later intents to onStartCommand with
			// a rising startId; here the flags are always 0 and the startId always 1.
			Robolectric.buildService(type, next).create().startCommand(0, 1);
		}
	}

	/** Starts one activity with its intent, as the system would, and waits until it settles. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		startServices();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Opens the login screen, types the phone and the password, taps log in and waits; returns the login screen. */
	public static Activity logIn(String phone, String password) throws Exception {
		Activity login = open(new Intent(RuntimeEnvironment.getApplication(), UiLoginActivity.class));
		((TextView) login.findViewById(R.id.username)).setText(phone);
		((TextView) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		settle();
		return login;
	}

	/** The texts that an activity's window shows, depth first. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts that a view shows, depth first. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collectTexts(view, out);
		return out;
	}

	private static void collectTexts(View view, List<String> out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
