// Stand-in for the payment SDK's countdown listener (com.zenbevio.secure.widget.SmsTimerListener; not served by any registry): a tick each second with the time left, then the end.
package com.zenbevio.secure.widget;

public interface SmsTimerListener {
	void onTick(long millisLeft);

	void onFinish();
}
