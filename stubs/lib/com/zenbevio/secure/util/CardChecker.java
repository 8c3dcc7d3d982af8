// Stand-in for the payment SDK's CardChecker (not served by any registry): card checks: a usable bound card, a card number (14 to 19 digits with a valid Luhn check digit) and an expiry (YYMM, not before this month).
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankRules;

import java.util.Calendar;
import java.util.List;

public final class CardChecker {
	private CardChecker() {
	}

	/** True when one of the cards has an agreement number, so it can pay without the card form. */
	public static boolean hasUsableCard(BankRules rules, List<BankCard> cards) {
		if (rules == null || cards == null) {
			return false;
		}
		for (BankCard card : cards) {
			if (card != null && !Utils.isEmpty(card.agreementNo)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isValidCardNo(String cardNo) {
		if (cardNo == null || cardNo.length() < 14 || cardNo.length() > 19) {
			return false;
		}
		int sum = 0;
		boolean doubleIt = false;
		for (int i = cardNo.length() - 1; i >= 0; i--) {
			char c = cardNo.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
			int d = c - '0';
			if (doubleIt) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
			doubleIt = !doubleIt;
		}
		return sum % 10 == 0;
	}

	/** yymm is two year digits plus month, e.g. "2603" for March 2026. */
	public static boolean isValidExpiry(String yymm) {
		if (yymm == null || !yymm.matches("[0-9]{4}")) {
			return false;
		}
		int year = 2000 + Integer.parseInt(yymm.substring(0, 2));
		int month = Integer.parseInt(yymm.substring(2, 4));
		if (month < 1 || month > 12) {
			return false;
		}
		Calendar now = Calendar.getInstance();
		return year * 100 + month >= now.get(Calendar.YEAR) * 100 + now.get(Calendar.MONTH) + 1;
	}
}
