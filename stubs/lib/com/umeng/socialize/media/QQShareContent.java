// Stand-in for Umeng share's QQShareContent (not served by any registry): share content for QQ; it is never sent.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
