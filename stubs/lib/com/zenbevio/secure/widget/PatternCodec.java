// Stand-in for the payment SDK's gesture codec (com.zenbevio.secure.widget.PatternCodec; not served by any registry): a pattern as the digits of its dots (0 to 8, row by row), e.g. "0124", and back.
package com.zenbevio.secure.widget;

import java.util.ArrayList;
import java.util.List;

public final class PatternCodec {
	private PatternCodec() {
	}

	public static String patternToString(List cells) {
		StringBuilder sb = new StringBuilder();
		if (cells != null) {
			for (Object o : cells) {
				sb.append(((LockPatternView.Cell) o).index());
			}
		}
		return sb.toString();
	}

	public static List<LockPatternView.Cell> stringToPattern(String text) {
		List<LockPatternView.Cell> cells = new ArrayList<LockPatternView.Cell>();
		if (text != null) {
			for (int i = 0; i < text.length(); i++) {
				int index = text.charAt(i) - '0';
				if (index >= 0 && index <= 8) {
					cells.add(LockPatternView.Cell.of(index / 3, index % 3));
				}
			}
		}
		return cells;
	}
}
