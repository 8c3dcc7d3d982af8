// Stand-in for a short-named settings class of Umeng analytics (not served by any registry): d() turns a tracking switch on or off; nothing is tracked or reported either way.
package com.umeng.analytics;

public class c {

	public static void d(boolean on) {
	}
}
