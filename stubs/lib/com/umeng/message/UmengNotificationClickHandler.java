// Stand-in for Umeng push's UmengNotificationClickHandler (not served by any registry): the app's handler for taps on push notifications. handleMessage() is what the SDK calls on a tap; as the SDK does for a message that opens the app, it calls launchApp(), which by default starts the app's launcher screen. No notification arrives here from a server.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public void handleMessage(Context context, UMessage msg) {
		launchApp(context, msg);
	}

	public void launchApp(Context context, UMessage msg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
