// Stand-in for the payment SDK's texts of its sign-code, card-tail and bank-list pages (com.zenbevio.secure.ui.Strings; not served by any registry), and the request paths those pages send.
package com.zenbevio.secure.ui;

import com.zenbevio.secure.request.PayServer;

public final class Strings {
	private Strings() {
	}

	public static final String BANK_LIST_TITLE = "支持银行";
	public static final String CARD_TAIL_HINT_FORMAT = "请输入您%s%s（尾号%s）卡号的后%s位";
	public static final String CARD_TYPE_CREDIT = "信用卡";
	public static final String CARD_TYPE_DEBIT = "储蓄卡";
	/** Month then year, e.g. "03月/2026年"; the card form reads both back by position. */
	public static final String EXPIRY_DATE_FORMAT = "%s月/%s年";
	public static final String GET_SMS_CODE = "获取验证码";
	public static final String RESEND_COUNTDOWN_FORMAT = "重新发送(%d)";
	public static final String PATTERN_SET_TITLE = "设置手势密码";
	public static final String PATTERN_DRAW_HINT = "请绘制手势密码";
	public static final String PATTERN_DRAW_AGAIN = "请再次绘制手势密码";
	public static final String PATTERN_VERIFY_HINT = "请绘制手势密码完成验证";
	public static final String PATTERN_MISMATCH = "两次绘制的手势不一致，请重新绘制";
	public static final String PATTERN_TOO_SHORT = "至少连接4个点，请重新绘制";
	public static final String PATTERN_SET_SUCCESS = "手势密码设置成功";
	public static final String PATH_SET_PATTERN = PayServer.PATTERN_SET;
	public static final String PATH_VERIFY_PATTERN = PayServer.PATTERN_CHECK;
	public static final String PATH_VERIFY_CARD_TAIL = PayServer.CARD_TAIL;
	public static final String PAYING = "正在支付…";
	public static final String SMS_SENT = "验证码已发送";
	public static final String ADD_PAY_PARA_TITLE = "补充信息";
	public static final String ADD_PAY_PARA_FORMAT = "银行要求补充以下信息：%s";
	public static final String LOCK_FORGOT_TEXT = "忘记手势密码？";
	public static final String CARD_TAIL_INPUT_HINT = "银行卡号后4位";
	public static final String CONFIRM = "确定";
}
