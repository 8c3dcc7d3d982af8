// Stand-in for the payment SDK's FormatChecker (not served by any registry): the sign form's ID number and phone checks, the same rules as IdCardUtils and PatternUtils.
package com.zenbevio.secure.util;

public final class FormatChecker {
	private FormatChecker() {
	}

	public static boolean isIdNumber(String id) {
		return IdCardUtils.isValidIdNo(id);
	}

	public static boolean isPhoneNumber(String phone) {
		return PatternUtils.isValidPhone(phone);
	}
}
