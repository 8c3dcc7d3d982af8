// Stand-in for Umeng push's IUmengUnregisterCallback (not served by any registry): the callback of PushAgent.disable(); the stand-in registers with no server, so it is never called.
package com.umeng.message;

public interface IUmengUnregisterCallback {
	void onUnregistered(String registrationId);
}
