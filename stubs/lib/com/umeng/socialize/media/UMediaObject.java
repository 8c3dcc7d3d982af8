// Stand-in for Umeng share's UMediaObject (not served by any registry): the type of what a share carries (an image or a platform's share content).
package com.umeng.socialize.media;

public interface UMediaObject {
}
