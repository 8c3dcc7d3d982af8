// Stand-in for Umeng share's CircleShareContent (not served by any registry): share content for WeChat Moments; it is never sent.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
