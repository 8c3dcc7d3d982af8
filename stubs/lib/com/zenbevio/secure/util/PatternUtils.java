// Stand-in for the payment SDK's PatternUtils (not served by any registry): checks a card holder's name and a mainland mobile number.
package com.zenbevio.secure.util;

import java.util.regex.Pattern;

public final class PatternUtils {
	/** Chinese names with an optional middle dot, or Latin names with dots, 2 to 30 characters. */
	private static final Pattern NAME = Pattern
			.compile("^([\\u4e00-\\u9fa5]+([\\u00b7\\u2022][\\u4e00-\\u9fa5]+)*|[A-Za-z]+([.\\u00b7][A-Za-z]+)*)$");
	private static final Pattern PHONE = Pattern.compile("^1[3-9][0-9]{9}$");

	private PatternUtils() {
	}

	public static boolean isValidName(String name) {
		return name != null && name.length() >= 2 && name.length() <= 30 && NAME.matcher(name).matches();
	}

	public static boolean isValidPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}
}
