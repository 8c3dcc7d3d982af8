/*
 * Lays children out in a grid of four equal columns. onMeasure and onLayout walk the visible
 * children in the same order: each fills the next cell and every fourth one ends a row. A row is
 * as tall as its tallest child. Both passes must keep the same cell rules so that the positions
 * agree with the measured height.
 */
package com.renvaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能图标的格子布局：子视图按行排列，每行四个等宽的格子，放满换行
 */
public class SharingLayout extends ViewGroup {

	private static final int COLUMNS = 4;

	public SharingLayout(Context context) {
		super(context);
	}

	public SharingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SharingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Integer division drops the remainder. A 963px width without padding gives 240px cells
		// and leaves 3px free on the right.
		int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
		// Padding wider than the view would make the cell negative, so it is clamped to 0.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(cellWidth, 0), MeasureSpec.EXACTLY);
		int height = getPaddingTop() + getPaddingBottom();
		int rowHeight = 0;
		int column = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children take no cell; the next visible child fills the cell instead.
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Children are exactly one cell wide and choose their own height.
			child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			column++;
			if (column == COLUMNS) {
				height += rowHeight;
				rowHeight = 0;
				column = 0;
			}
		}
		// Adds the unfinished last row. When the count is a multiple of four, rowHeight is already
		// 0 here.
		height += rowHeight;
		// resolveSize keeps the summed height within an AT_MOST or EXACTLY limit from the parent.
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Uses the laid-out width, which can differ from the measured spec.
		int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / COLUMNS;
		int top = getPaddingTop();
		int rowHeight = 0;
		int column = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int left = getPaddingLeft() + column * cellWidth;
			// Each child is placed at its measured size, at the left and top of its cell.
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			column++;
			if (column == COLUMNS) {
				top += rowHeight;
				rowHeight = 0;
				column = 0;
			}
		}
	}
}
