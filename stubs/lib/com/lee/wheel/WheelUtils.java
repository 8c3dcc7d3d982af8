// Stand-in for the com.lee.wheel library's WheelUtils (not served by any registry): converts dip to pixels with the screen's density.
package com.lee.wheel;

import android.content.Context;

public class WheelUtils {

	public static float dipToPx(Context context, float dip) {
		return dip * context.getResources().getDisplayMetrics().density;
	}
}
