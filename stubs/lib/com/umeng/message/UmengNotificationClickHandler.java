// Stand-in for Umeng push's UmengNotificationClickHandler (not served by any registry): the app's handler for taps on push notifications; no notification arrives here, so it is never called.
package com.umeng.message;

public class UmengNotificationClickHandler {
}
