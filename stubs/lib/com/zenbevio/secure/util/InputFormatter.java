// Stand-in for the payment SDK's InputFormatter (not served by any registry): formats a mobile number as typed, "138 0013 8000", keeping the cursor after the same digit.
package com.zenbevio.secure.util;

public final class InputFormatter {
	private InputFormatter() {
	}

	public static void formatMobile(InputState state) {
		String text = state.text;
		int digitsBefore = 0;
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				if (digits.length() < 11) {
					digits.append(c);
					if (i < state.selection) {
						digitsBefore++;
					}
				}
			}
		}
		StringBuilder out = new StringBuilder();
		int selection = 0;
		for (int i = 0; i < digits.length(); i++) {
			if (i == 3 || i == 7) {
				out.append(' ');
			}
			out.append(digits.charAt(i));
			if (i < digitsBefore) {
				selection = out.length();
			}
		}
		state.text = out.toString();
		state.selection = Math.min(selection, out.length());
	}
}
