/*
 * Builds the pulsing scale animation used on the popup background layer.
 */
package com.renvaren.utils;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 弹窗出现和关闭时背景层的动画
 *
 */
public class AnimationHelper {

	/**
	 * 以中心为基点缩放到 scale 再恢复原大小
	 *
	 * @param duration 缩放一次的时长（毫秒）
	 * @param scale 缩放到的比例
	 */
	public static Animation createAnimation(int duration, float scale) {
		ScaleAnimation animation = new ScaleAnimation(1.0f, scale, 1.0f, scale,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(duration);
		// One repeat in REVERSE mode plays the scale back to full size, so a duration of 300 ms
		// gives a 600 ms pulse.
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		return animation;
	}
}
