// Stand-in for the payment SDK's IdCardUtils (not served by any registry): checks an 18-digit resident ID number: area digits, a real birth date not in the future, and the check digit (ISO 7064 MOD 11-2).
package com.zenbevio.secure.util;

import java.util.Calendar;

public final class IdCardUtils {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	private IdCardUtils() {
	}

	public static boolean isValidIdNo(String id) {
		if (id == null || id.length() != 18) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			char c = id.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
			sum += (c - '0') * WEIGHTS[i];
		}
		if (id.charAt(0) == '0') {
			return false;
		}
		if (!isBirthDate(id.substring(6, 14))) {
			return false;
		}
		return Character.toUpperCase(id.charAt(17)) == CHECK[sum % 11];
	}

	private static boolean isBirthDate(String yyyyMMdd) {
		int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
		int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
		int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
		if (year < 1900 || month < 1 || month > 12 || day < 1) {
			return false;
		}
		Calendar c = Calendar.getInstance();
		c.clear();
		c.setLenient(true);
		c.set(year, month - 1, 1);
		if (day > c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return false;
		}
		c.set(Calendar.DAY_OF_MONTH, day);
		return !c.after(Calendar.getInstance());
	}
}
