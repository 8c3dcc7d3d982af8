// Stand-in for Umeng share's WeiXinShareContent (not served by any registry): share content for WeChat friends; it is never sent.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
