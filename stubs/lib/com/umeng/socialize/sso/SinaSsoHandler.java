// Stand-in for Umeng share's SinaSsoHandler (not served by any registry): the Sina Weibo platform handler; it connects to nothing.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
