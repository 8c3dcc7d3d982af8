/*
 * RelativeLayout that forces its height to equal its measured width, so whatever it wraps is laid
 * out as a square.
 */
package com.renvaren.widget.takephoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(final Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// The first pass takes the size each spec allows, with 0 as the default; only the
    	// resulting width is used afterwards.
    	int width = getDefaultSize(0, widthMeasureSpec);
    	int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
        //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
