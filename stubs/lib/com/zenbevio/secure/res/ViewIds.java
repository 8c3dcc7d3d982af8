// Stand-in for the payment SDK's view ids of its sign form (com.zenbevio.secure.res.ViewIds; not served by any registry); BankCardLayout gives its views these ids.
package com.zenbevio.secure.res;

public final class ViewIds {
	private ViewIds() {
	}

	public static final int selectedBankRow = 0x5a030001;
	public static final int secondRow = 0x5a030002;
	public static final int fieldContainer = 0x5a030003;
	public static final int bankNameArea = 0x5a030004;
	public static final int idNumberRow = 0x5a030005;
	public static final int expiryRow = 0x5a030006;
	public static final int cvv2Row = 0x5a030007;
	public static final int extraRow = 0x5a030008;
	public static final int noticeRow = 0x5a030009;
	public static final int userName = 0x5a03000a;
	public static final int userAccount = 0x5a03000b;
	public static final int agreementLink = 0x5a03000c;
	public static final int errorMessage = 0x5a03000d;
	public static final int expiryInput = 0x5a03000e;
	public static final int bankName1 = 0x5a03000f;
	public static final int bankName = 0x5a030010;
	public static final int cardHint = 0x5a030011;
	public static final int nameHint = 0x5a030012;
	public static final int idHint = 0x5a030013;
	public static final int cvv2Hint = 0x5a030014;
	public static final int cardNumberInput = 0x5a030015;
	public static final int idNumberInput = 0x5a030016;
	public static final int nameInput = 0x5a030017;
	public static final int cvv2Input = 0x5a030018;
	public static final int phoneInput = 0x5a030019;
	public static final int smsCodeInput = 0x5a03001a;
	public static final int nextButton = 0x5a03001b;
	public static final int payButton = 0x5a03001c;
	public static final int bankSelect = 0x5a03001d;
	public static final int bankInfoHint = 0x5a03001e;
	public static final int supportBanks = 0x5a03001f;
	public static final int helpLink = 0x5a030020;
	public static final int supportBankRow = 0x5a030021;
	public static final int bInfoHint = 0x5a030022;
	public static final int bInfo = 0x5a030023;
	public static final int expiryIcon = 0x5a030024;
	public static final int cvv2Icon = 0x5a030025;
}
