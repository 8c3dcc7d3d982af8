// Stand-in for the payment SDK's view ids of its sign-code, card-tail and bank-list pages (com.zenbevio.secure.ui.Ids; not served by any registry); the layouts in this package give their views these ids.
package com.zenbevio.secure.ui;

public final class Ids {
	private Ids() {
	}

	public static final int LOCK_PATTERN_VIEW = 0x5a020001;
	public static final int LOCK_INDICATOR = 0x5a020002;
	public static final int LOCK_TITLE = 0x5a020003;
	public static final int LOCK_FORGOT = 0x5a020004;
	public static final int CARD_TAIL_HINT = 0x5a020005;
	public static final int CARD_TAIL_INPUT = 0x5a020006;
	public static final int CONFIRM_BUTTON = 0x5a020007;
	public static final int BANK_LIST_WEBVIEW = 0x5a020008;
}
