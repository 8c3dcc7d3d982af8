// Stand-in for the payment SDK's SmsTimer (com.zenbevio.secure.widget.SmsTimer; not served by any registry): the sign form's SMS resend countdown, the same countdown as KeyboardHelper.
package com.zenbevio.secure.widget;

public class SmsTimer extends KeyboardHelper {

	protected SmsTimer() {
	}

	public static SmsTimer create(int id) {
		SmsTimer timer = new SmsTimer();
		register(id, timer);
		return timer;
	}

	public void start() {
		reset();
	}

	public void stop() {
		end();
	}

	public boolean isIdle() {
		return isReady();
	}

	public boolean isRunning() {
		return !isReady();
	}
}
