// Stand-in for the payment SDK's NameChecker (not served by any registry): the sign form's name check, the same rule as PatternUtils.isValidName.
package com.zenbevio.secure.util;

public final class NameChecker {
	private NameChecker() {
	}

	public static boolean isValid(String name) {
		return PatternUtils.isValidName(name);
	}
}
