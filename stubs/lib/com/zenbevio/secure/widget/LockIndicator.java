// Stand-in for the payment SDK's gesture indicator (com.zenbevio.secure.widget.LockIndicator; not served by any registry): a small 3x3 grid that shows the pattern drawn first.
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockIndicator extends View {
	private final List<LockPatternView.Cell> pattern = new ArrayList<LockPatternView.Cell>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LockPatternView.DisplayMode displayMode = LockPatternView.DisplayMode.Correct;

	public LockIndicator(Context context) {
		super(context);
	}

	public void clear() {
		pattern.clear();
		invalidate();
	}

	public void setPattern(List cells) {
		pattern.clear();
		for (Object o : cells) {
			pattern.add((LockPatternView.Cell) o);
		}
		invalidate();
	}

	public void setDisplayMode(LockPatternView.DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = Math.min(getWidth(), getHeight()) / 3f;
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				paint.setColor(pattern.contains(LockPatternView.Cell.of(r, c))
						? (displayMode == LockPatternView.DisplayMode.Wrong ? Color.RED : Color.rgb(0x1e, 0x7c, 0xe6))
						: Color.LTGRAY);
				canvas.drawCircle(cell * (c + 0.5f), cell * (r + 0.5f), cell / 4, paint);
			}
		}
	}
}
