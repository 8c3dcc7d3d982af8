// Stand-in for the payment SDK's TextFormatter (not served by any registry): phone formatting for the sign form, the same as InputFormatter.formatMobile.
package com.zenbevio.secure.util;

public final class TextFormatter {
	private TextFormatter() {
	}

	public static void formatPhone(TextFormat format) {
		InputFormatter.formatMobile(format);
	}
}
