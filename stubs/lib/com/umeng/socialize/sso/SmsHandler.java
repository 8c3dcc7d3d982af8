// Stand-in for Umeng share's SmsHandler (not served by any registry): the text-message platform handler; it sends nothing.
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
}
