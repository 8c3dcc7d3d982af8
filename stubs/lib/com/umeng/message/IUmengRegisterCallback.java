// Stand-in for Umeng push's IUmengRegisterCallback (not served by any registry): the callback of PushAgent.enable(); the stand-in registers with no server, so it is never called.
package com.umeng.message;

public interface IUmengRegisterCallback {
	void onRegistered(String registrationId);
}
