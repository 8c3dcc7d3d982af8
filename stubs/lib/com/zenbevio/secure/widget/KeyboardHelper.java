// Stand-in for the payment SDK's KeyboardHelper (com.zenbevio.secure.widget.KeyboardHelper; not served by any registry): the card form's 60-second SMS resend countdown, one per id. reset starts it, and prepare, close and dismiss end it early; each end calls onFinish.
package com.zenbevio.secure.widget;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class KeyboardHelper {
	private static final HashMap<Integer, KeyboardHelper> INSTANCES = new HashMap<Integer, KeyboardHelper>();
	private static final long TOTAL_MILLIS = 60000;
	private static final long STEP_MILLIS = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private SmsTimerListener listener;
	private long millisLeft;
	private boolean running;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			if (millisLeft <= 0) {
				running = false;
				if (listener != null) {
					listener.onFinish();
				}
				return;
			}
			if (listener != null) {
				listener.onTick(millisLeft);
			}
			millisLeft -= STEP_MILLIS;
			handler.postDelayed(this, STEP_MILLIS);
		}
	};

	protected KeyboardHelper() {
	}

	/** A new countdown under this id. */
	public static KeyboardHelper create(int id) {
		KeyboardHelper helper = new KeyboardHelper();
		register(id, helper);
		return helper;
	}

	protected static synchronized void register(int id, KeyboardHelper helper) {
		INSTANCES.put(id, helper);
	}

	/** The countdown under this id, made when there is none. */
	public static synchronized KeyboardHelper getInstance(int id) {
		KeyboardHelper helper = INSTANCES.get(id);
		return helper != null ? helper : create(id);
	}

	public void setListener(SmsTimerListener listener) {
		this.listener = listener;
	}

	/** Starts the countdown from the full time. */
	public void reset() {
		handler.removeCallbacks(tick);
		millisLeft = TOTAL_MILLIS;
		running = true;
		tick.run();
	}

	/** True when no countdown runs. */
	public boolean isReady() {
		return !running;
	}

	protected void end() {
		handler.removeCallbacks(tick);
		if (running) {
			running = false;
			if (listener != null) {
				listener.onFinish();
			}
		}
	}

	public void prepare() {
		end();
	}

	public void close() {
		end();
	}

	public void dismiss() {
		end();
	}
}
