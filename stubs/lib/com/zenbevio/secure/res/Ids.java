// Stand-in for the payment SDK's view ids of its card form and agreement page (com.zenbevio.secure.res.Ids; not served by any registry); ProgressView and AgreementLayout give their views these ids.
package com.zenbevio.secure.res;

public final class Ids {
	private Ids() {
	}

	public static final int cardSection = 0x5a010001;
	public static final int inputContainer = 0x5a010002;
	public static final int bottomContainer = 0x5a010003;
	public static final int nameRow = 0x5a010004;
	public static final int idNoRow = 0x5a010005;
	public static final int cvvRow = 0x5a010006;
	public static final int expiryRow = 0x5a010007;
	public static final int extraRow = 0x5a010008;
	public static final int agreementLink = 0x5a010009;
	public static final int errorText = 0x5a01000a;
	public static final int expiryDate = 0x5a01000b;
	public static final int cardInfo = 0x5a01000c;
	public static final int introIcon = 0x5a01000d;
	public static final int limitIcon = 0x5a01000e;
	public static final int tipIcon = 0x5a01000f;
	public static final int bankHelpIcon = 0x5a010010;
	public static final int cardNoInput = 0x5a010011;
	public static final int nameInput = 0x5a010012;
	public static final int idNoInput = 0x5a010013;
	public static final int cvvInput = 0x5a010014;
	public static final int phoneInput = 0x5a010015;
	public static final int smsInput = 0x5a010016;
	public static final int submitButton = 0x5a010017;
	public static final int smsButton = 0x5a010018;
	public static final int hintLink = 0x5a010019;
	public static final int bankLimitRow = 0x5a01001a;
	public static final int noticeText = 0x5a01001b;
	public static final int limitLabel = 0x5a01001c;
	public static final int creditTimeIcon = 0x5a01001d;
	public static final int cvv2Icon = 0x5a01001e;
	public static final int agreementWebView = 0x5a01001f;
}
