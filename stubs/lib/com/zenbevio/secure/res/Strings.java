// Stand-in for the payment SDK's texts of its pay flow, card form and sign form (com.zenbevio.secure.res.Strings; not served by any registry).
package com.zenbevio.secure.res;

public final class Strings {
	private Strings() {
	}

	public static final String queryProgress = "正在查询…";
	public static final String creditQueryProgress = "正在查询授信信息…";
	public static final String payProgress = "正在支付…";
	public static final String payingMessage = "正在支付…";
	public static final String smsPayMessage = "正在支付…";
	public static final String bankQueryFailed = "暂不支持该银行卡，请更换银行卡";
	public static final String cardNotSupported = "暂不支持该银行卡";
	public static final String selectBankHint = "请选择银行";
	public static final String cardTypeLabel = "信用卡";
	public static final String otherCardTypeLabel = "储蓄卡";
	public static final String typeOneCardLabel = "信用卡";
	public static final String otherCardLabel = "储蓄卡";
	public static final String limitLabelText = "银行限额";
	public static final String limitSelectText = "选择银行限额";
	/** Month then year, e.g. "03月/2026年"; the forms read both back by position. */
	public static final String expiryDateFormat = "%s月/%s年";
	public static final String expiryFormat = "%s月/%s年";
	public static final String agreementText = "同意《用户支付服务协议》";
	public static final String agreementTextAlt = "同意《实名支付服务协议》";
	public static final String agreementTextTypeOne = "同意《快捷支付服务协议》";
	public static final String agreementTitle = "用户支付服务协议";
	public static final String invalidName = "请输入正确的持卡人姓名";
	public static final String invalidCvv = "请输入正确的CVV2（卡背面3位数字）";
	public static final String invalidCvv2 = "请输入正确的CVV2（卡背面3位数字）";
	public static final String invalidCardNo = "请输入正确的银行卡号";
	public static final String invalidCardNumber = "请输入正确的银行卡号";
	public static final String invalidIdNo = "请输入正确的身份证号码";
	public static final String invalidIdNumber = "请输入正确的身份证号码";
	public static final String invalidPhone = "请输入正确的手机号码";
	public static final String cardHelpTitle = "银行限额说明";
	public static final String cardHelpFormat = "单笔及单日支付限额以银行规定为准，如有疑问请联系%s";
	public static final String creditTimeTitle = "有效期说明";
	public static final String creditTimeFormat = "有效期印在信用卡正面，格式为月/年。如有疑问请联系%s";
	public static final String cvv2Title = "CVV2说明";
	public static final String cvv2Format = "CVV2是印在信用卡背面签名栏后的3位数字。如有疑问请联系%s";
	public static final String infoHelpTitle = "持卡人信息说明";
	public static final String infoHelpFormat = "姓名和身份证号码须与银行卡开户信息一致，如有疑问请联系%s";
	public static final String expiryHelpTitle = "有效期说明";
	public static final String expiryHelpFormat = "有效期印在信用卡正面，格式为月/年。如有疑问请联系%s";
	public static final String cvv2HelpTitle = "CVV2说明";
	public static final String cvv2HelpFormat = "CVV2是印在信用卡背面签名栏后的3位数字。如有疑问请联系%s";
	public static final String sendCodeText = "获取验证码";
	public static final String countdownFormat = "重新发送(%d)";
	public static final String accountSuffix = "（付款账户）";
	public static final String bankInfoHintDefault = "请输入本人银行卡信息";
	public static final String bankInfoHintTypeOne = "请使用本人实名银行卡签约";
	public static final String bankInfoHintTypeTwo = "请输入银行卡信息完成签约";
	public static final String bankInfoHintTypeThree = "请输入银行卡信息并选择账户类型";
	public static final String supportBankText = "请选择账户类型";
	public static final String supportBanksFormat = "支持银行：%s";
}
