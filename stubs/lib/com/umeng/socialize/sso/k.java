// Stand-in for the short-named Sina Weibo handler of Umeng share (not served by any registry): it connects to nothing.
package com.umeng.socialize.sso;

public class k extends UMSsoHandler {
}
