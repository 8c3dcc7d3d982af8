// Stand-in for the payment SDK's gesture (lock pattern) view (com.zenbevio.secure.widget.LockPatternView; not served by any registry): a 3x3 grid of dots; a touch drawn across the dots builds the pattern (each dot once), reported to the listener as cells are added and when the finger lifts.
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {

	public enum DisplayMode {
		Correct, Animate, Wrong
	}

	/** One dot of the grid. */
	public static final class Cell {
		public final int row;
		public final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			return CELLS[row][column];
		}

		/** 0 to 8, row by row. */
		public int index() {
			return row * 3 + column;
		}

		@Override
		public String toString() {
			return "(" + row + "," + column + ")";
		}
	}

	private static final Cell[][] CELLS = new Cell[3][3];
	static {
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				CELLS[r][c] = new Cell(r, c);
			}
		}
	}

	private final List<Cell> pattern = new ArrayList<Cell>();
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener listener;
	private boolean drawing;

	public LockPatternView(Context context) {
		super(context);
		dotPaint.setColor(Color.GRAY);
		linePaint.setColor(Color.rgb(0x1e, 0x7c, 0xe6));
		linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void clearPattern() {
		pattern.clear();
		drawing = false;
		invalidate();
		if (listener != null) {
			listener.onPatternCleared();
		}
	}

	private float cellSize() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int column) {
		return (getWidth() - cellSize() * 3) / 2 + cellSize() * (column + 0.5f);
	}

	private float centerY(int row) {
		return (getHeight() - cellSize() * 3) / 2 + cellSize() * (row + 0.5f);
	}

	/** The dot within a third of a cell of (x, y), or null. */
	private Cell hit(float x, float y) {
		float radius = cellSize() / 3;
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				float dx = x - centerX(c);
				float dy = y - centerY(r);
				if (dx * dx + dy * dy <= radius * radius) {
					return CELLS[r][c];
				}
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || cellSize() <= 0) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pattern.clear();
			drawing = true;
			if (listener != null) {
				listener.onPatternStart();
			}
			addHit(event.getX(), event.getY());
			return true;
		case MotionEvent.ACTION_MOVE:
			if (drawing) {
				for (int i = 0; i < event.getHistorySize(); i++) {
					addHit(event.getHistoricalX(i), event.getHistoricalY(i));
				}
				addHit(event.getX(), event.getY());
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (drawing) {
				addHit(event.getX(), event.getY());
				drawing = false;
				if (!pattern.isEmpty() && listener != null) {
					listener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void addHit(float x, float y) {
		Cell cell = hit(x, y);
		if (cell != null && !pattern.contains(cell)) {
			pattern.add(cell);
			invalidate();
			if (listener != null) {
				listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float dot = cellSize() / 8;
		for (int i = 1; i < pattern.size(); i++) {
			Cell a = pattern.get(i - 1);
			Cell b = pattern.get(i);
			canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
		}
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				dotPaint.setColor(pattern.contains(CELLS[r][c]) ? linePaint.getColor() : Color.GRAY);
				canvas.drawCircle(centerX(c), centerY(r), dot, dotPaint);
			}
		}
	}
}
