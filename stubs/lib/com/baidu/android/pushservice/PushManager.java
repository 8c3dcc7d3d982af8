// Stand-in for Baidu push's PushManager (not served by any registry): starting the push service registers with no server and receives nothing.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
