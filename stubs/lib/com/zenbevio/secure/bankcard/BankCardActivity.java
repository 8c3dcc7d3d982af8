// Stand-in for the payment SDK's older card page (com.zenbevio.secure.bankcard.BankCardActivity; not served by any registry, and not opened by any flow here): only what its date and pay callbacks use.
package com.zenbevio.secure.bankcard;

import android.widget.TextView;

import java.util.Calendar;

public class BankCardActivity extends BasePage {
	final Calendar calendar = Calendar.getInstance();
	TextView expiryDateText;
	/** Help flags of the last pay answer. */
	String helpFlags = "";

	static void setHelpFlags(BankCardActivity page, String helpFlags) {
		page.helpFlags = helpFlags;
	}
}
