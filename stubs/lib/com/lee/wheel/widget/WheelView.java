// Stand-in for the com.lee.wheel library's WheelView (not served by any registry): the picker of TosGallery, also under the names setViewAdapter and addChangingListener that some callers use.
package com.lee.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

public class WheelView extends TosGallery {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(BaseAdapter adapter) {
		setAdapter(adapter);
	}

	public void addChangingListener(TosGallery.OnEndFlingListener listener) {
		setOnEndFlingListener(listener);
	}
}
