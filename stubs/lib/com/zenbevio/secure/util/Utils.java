// Stand-in for the payment SDK's Utils (not served by any registry): text checks, masks and formats, dialogs and toasts, and the SDK's own drawables, colours and strings looked up by name (the app's resource of that name when it has one, else a plain built-in).
package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;

public final class Utils {
	private Utils() {
	}

	/** Null, empty or only spaces. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** Every character but the last becomes "*", e.g. "张三丰" gives "**丰". */
	public static String maskName(String name) {
		if (isEmpty(name)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length() - 1; i++) {
			sb.append('*');
		}
		return sb.append(name.charAt(name.length() - 1)).toString();
	}

	/** First four and last four characters kept, e.g. "1101**********1234". */
	public static String maskIdNo(String idNo) {
		if (isEmpty(idNo)) {
			return "";
		}
		if (idNo.length() <= 8) {
			return idNo;
		}
		StringBuilder sb = new StringBuilder(idNo.substring(0, 4));
		for (int i = 4; i < idNo.length() - 4; i++) {
			sb.append('*');
		}
		return sb.append(idNo.substring(idNo.length() - 4)).toString();
	}

	public static String maskIdNumber(String idNumber) {
		return maskIdNo(idNumber);
	}

	/** Digits in groups of four, e.g. "6222 0212 3456 7890". */
	public static String formatCardNo(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		String digits = cardNo.replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		return sb.toString();
	}

	public static String formatCardNumber(String cardNumber) {
		return formatCardNo(cardNumber);
	}

	/** The key an SMS code is bound to: the last four digits of the card. */
	public static String cardNumberKey(String cardNumber) {
		if (cardNumber == null) {
			return "";
		}
		String digits = cardNumber.replace(" ", "");
		return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
	}

	/** A copy of a bound card for a payment request, with the order's user as card user when it has none. */
	public static BankCard buildPayCard(BankCard card, PayOrder order) {
		BankCard copy = new BankCard();
		copy.cardId = card.cardId;
		copy.agreementNo = card.agreementNo;
		copy.signNo = card.signNo;
		copy.bankCode = card.bankCode;
		copy.bankName = card.bankName;
		copy.cardType = card.cardType;
		copy.cardNo = card.cardNo;
		copy.cardNumber = isEmpty(card.cardNumber) ? card.cardNo : card.cardNumber;
		copy.userName = isEmpty(card.userName) && order != null ? order.getUserInfo().realName : card.userName;
		copy.idNumber = isEmpty(card.idNumber) && order != null ? order.getUserInfo().idNo : card.idNumber;
		copy.phone = card.phone;
		copy.validDate = card.validDate;
		copy.cvv2 = card.cvv2;
		copy.userType = card.userType;
		return copy;
	}

	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static void dismiss(Dialog dialog) {
		dismissDialog(dialog);
	}

	public static void showDialog(Dialog dialog) {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public static void showToast(Context context, String text, int duration) {
		if (context != null && !isEmpty(text)) {
			Toast.makeText(context, text, duration).show();
		}
	}

	public static int dpToPx(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	private static int resId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getColor(Context context, String name) {
		int id = resId(context, name, "color");
		if (id != 0) {
			return context.getResources().getColor(id, context.getTheme());
		}
		return Color.rgb(0x1e, 0x7c, 0xe6);
	}

	public static Drawable getDrawable(Context context, String name) {
		int id = resId(context, name, "drawable");
		if (id != 0) {
			return context.getResources().getDrawable(id, context.getTheme());
		}
		GradientDrawable d = new GradientDrawable();
		d.setShape(name.endsWith("hint") ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
		d.setColor(getColor(context, "ll_stand_blue_color"));
		int size = dpToPx(context, name.endsWith("hint") ? 16 : 48);
		d.setSize(size * (name.startsWith("ll_credit") ? 3 : 1), size);
		return d;
	}

	public static String getString(Context context, String name) {
		int id = resId(context, name, "string");
		if (id != 0) {
			return context.getString(id);
		}
		return "ll_title".equals(name) ? "安全支付" : "";
	}
}
