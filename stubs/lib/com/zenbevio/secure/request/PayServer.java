// Stand-in for the payment SDK's pay server (not rebuilt; in-process, no network): answers the rules, credit and card-bin queries from the small bank table below so the forms can open, and answers every payment, SMS code, card check, card-tail check and gesture (pattern) check as unpaid or refused, after checking the fields it gets. Only a test's own call to setAnswerForTest may make it answer anything else.
package com.zenbevio.secure.request;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayConfig;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.util.CardChecker;
import com.zenbevio.secure.util.IdCardUtils;
import com.zenbevio.secure.util.PatternUtils;
import com.zenbevio.secure.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayServer {
	public static final String RULES = "bank/rules";
	public static final String CREDIT = "credit/query";
	public static final String CARD_BIN = "card/bin";
	public static final String PAY = "pay/card";
	public static final String SMS = "pay/sms";
	public static final String VERIFY = "card/verify";
	public static final String PATTERN_SET = "signcode/set";
	public static final String PATTERN_CHECK = "signcode/check";
	public static final String CARD_TAIL = "card/tail";

	/** Code of every refused payment, SMS code and check: the order stays unpaid. */
	public static final String CODE_REFUSED = "1004";
	public static final String CODE_BAD_FIELD = "1005";
	public static final String CODE_BAD_CARD = "1008";

	/** Card bin prefix, bank code, bank name, card type ("1" credit), card length. Sample data. */
	private static final String[][] BANKS = {
			{ "622202", "01020000", "中国工商银行", "2", "19" },
			{ "621700", "01050000", "中国建设银行", "2", "19" },
			{ "622848", "01030000", "中国农业银行", "2", "19" },
			{ "621661", "01040000", "中国银行", "2", "19" },
			{ "622588", "03080000", "招商银行", "1", "16" },
	};
	private static final String DEBIT_FLAGS = "0100001";
	private static final String CREDIT_FLAGS = "0100011";

	private static final HashMap<String, String> TEST_ANSWERS = new HashMap<String, String>();

	private PayServer() {
	}

	/**
	 * For tests only: from now on the request kind `path` (one of the constants above) is
	 * answered with this JSON instead of the stand-in's own answer; null restores it.
	 */
	public static synchronized void setAnswerForTest(String path, String json) {
		if (json == null) {
			TEST_ANSWERS.remove(path);
		} else {
			TEST_ANSWERS.put(path, json);
		}
	}

	/** For tests only: drops every answer set by setAnswerForTest. */
	public static synchronized void clearAnswersForTest() {
		TEST_ANSWERS.clear();
	}

	private static synchronized String testAnswer(String path) {
		return TEST_ANSWERS.get(path);
	}

	public static JSONObject answer(String path, String[] params, PayOrder order, UserInfo user, BankCard card,
			BankItem item) {
		String forced = testAnswer(path);
		if (forced != null) {
			try {
				return new JSONObject(forced);
			} catch (JSONException e) {
				return json("9999", "交易异常，请联系客服");
			}
		}
		if (RULES.equals(path)) {
			return rules(user);
		} else if (CREDIT.equals(path)) {
			return credit(user);
		} else if (CARD_BIN.equals(path)) {
			return cardBin(param(params, 0));
		} else if (PAY.equals(path) || SMS.equals(path) || VERIFY.equals(path)) {
			JSONObject bad = checkFields(params, card, item);
			if (bad != null) {
				return bad;
			}
			if (SMS.equals(path)) {
				return json(CODE_REFUSED, "短信验证码发送失败：支付服务未开通，订单未支付");
			} else if (VERIFY.equals(path)) {
				return json(CODE_REFUSED, "银行卡验证未通过：支付服务未开通，订单未支付");
			}
			return json(CODE_REFUSED, "支付服务未开通，订单未支付");
		} else if (PATTERN_SET.equals(path)) {
			return json(CODE_REFUSED, "手势密码设置失败：支付服务未开通");
		} else if (PATTERN_CHECK.equals(path)) {
			return json(CODE_REFUSED, "手势密码校验未通过");
		} else if (CARD_TAIL.equals(path)) {
			if (!param(params, 0).matches("[0-9]{3}[0-9xX]")) {
				return json(CODE_BAD_FIELD, "请输入银行卡号后4位");
			}
			return json(CODE_REFUSED, "银行卡尾号验证未通过");
		}
		return json("9999", "交易异常，请联系客服");
	}

	private static String param(String[] params, int i) {
		return params != null && params.length > i && params[i] != null ? params[i].trim() : "";
	}

	private static JSONObject json(String code, String msg) {
		JSONObject o = new JSONObject();
		try {
			o.put("ret_code", code);
			o.put("ret_msg", msg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	private static JSONObject rules(UserInfo user) {
		if (user == null || Utils.isEmpty(user.oidPartner) || Utils.isEmpty(user.userToken)) {
			return json("600103", "商户请求签名错误");
		}
		JSONObject o = json("0000", "");
		try {
			o.put("pay_type", "1");
			o.put("agreement_no", "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	private static JSONObject credit(UserInfo user) {
		if (user == null || Utils.isEmpty(user.oidPartner) || Utils.isEmpty(user.userToken)) {
			return json("600103", "商户请求签名错误");
		}
		JSONObject o = json("0000", "");
		try {
			o.put("credit_data", "");
			o.put("display_name", "支付客服");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	private static JSONObject cardBin(String bin) {
		JSONObject o = json("0000", "");
		try {
			o.put("card_bin", bin);
			for (String[] bank : BANKS) {
				if (bin.length() >= 6 && bin.startsWith(bank[0])) {
					o.put("bank_code", bank[1]);
					o.put("bank_name", bank[2]);
					o.put("card_type", bank[3]);
					o.put("card_length", bank[4]);
					break;
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	/** The bank of a card-bin answer, or null when the bin matched no bank. */
	public static BankItem bankItem(JSONObject binAnswer) {
		String code = binAnswer.optString("bank_code", "");
		String type = binAnswer.optString("card_type", "");
		for (String[] bank : BANKS) {
			if (bank[1].equals(code) && bank[3].equals(type)) {
				return newBankItem(bank);
			}
		}
		return null;
	}

	private static BankItem newBankItem(String[] bank) {
		boolean credit = "1".equals(bank[3]);
		HashMap<String, String> limits = new HashMap<String, String>();
		if (credit) {
			limits.put("单笔限额", "2万元");
		} else {
			limits.put("单笔限额", "5万元");
			limits.put("单日限额", "20万元");
		}
		return new BankItem(bank[1], bank[2], bank[3], credit ? CREDIT_FLAGS : DEBIT_FLAGS, limits);
	}

	/** Row flags by bank code plus card type. */
	public static HashMap<String, String> fieldFlags() {
		HashMap<String, String> flags = new HashMap<String, String>();
		for (String[] bank : BANKS) {
			flags.put(bank[1] + bank[3], "1".equals(bank[3]) ? CREDIT_FLAGS : DEBIT_FLAGS);
		}
		return flags;
	}

	public static List<BankItem> banks() {
		List<BankItem> list = new ArrayList<BankItem>();
		for (String[] bank : BANKS) {
			list.add(newBankItem(bank));
		}
		return list;
	}

	public static String supportedBankNames(boolean creditOnly) {
		StringBuilder sb = new StringBuilder();
		for (String[] bank : BANKS) {
			if (creditOnly && !"1".equals(bank[3])) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('、');
			}
			sb.append(bank[2]);
		}
		return sb.toString();
	}

	public static PayConfig payConfigFor(PayOrder order) {
		PayConfig config = new PayConfig();
		config.transactionId = "T" + order.orderNo;
		config.fieldFlags = fieldFlags();
		config.bankInfos = banks();
		config.scanBanks = new ArrayList<BankItem>();
		config.serviceInfo = "支付客服";
		return config;
	}

	/**
	 * Checks what a payment, SMS or card request carries; null when nothing is malformed. Fields
	 * left empty are not checked. From the card form the parameters are SMS code, phone, expiry
	 * (YYMM), CVV2 and user token; from the sign form the card carries them.
	 */
	private static JSONObject checkFields(String[] params, BankCard card, BankItem item) {
		String cardNo = "";
		String name = "";
		String idNo = "";
		String phone = "";
		String expiry = "";
		String cvv = "";
		if (item != null) {
			cardNo = item.cardNo;
			name = item.userName;
			idNo = "0".equals(item.certType) ? item.idNo : "";
			phone = param(params, 1);
			expiry = "1".equals(item.cardType) ? param(params, 2) : "";
			cvv = param(params, 3);
		} else if (card != null) {
			cardNo = Utils.isEmpty(card.agreementNo) ? card.cardNumber : "";
			name = card.userName;
			idNo = card.idNumber;
			phone = card.phone;
			expiry = card.validDate;
			cvv = card.cvv2;
		}
		if (!Utils.isEmpty(cardNo) && !CardChecker.isValidCardNo(cardNo)) {
			return json(CODE_BAD_CARD, "银行卡号无效");
		}
		if (!Utils.isEmpty(name) && !PatternUtils.isValidName(name)) {
			return json(CODE_BAD_FIELD, "持卡人姓名有误");
		}
		if (!Utils.isEmpty(idNo) && !IdCardUtils.isValidIdNo(idNo)) {
			return json(CODE_BAD_FIELD, "身份证号码有误");
		}
		if (!Utils.isEmpty(phone) && !PatternUtils.isValidPhone(phone)) {
			return json(CODE_BAD_FIELD, "手机号码有误");
		}
		if (!Utils.isEmpty(expiry) && !CardChecker.isValidExpiry(expiry)) {
			return json(CODE_BAD_FIELD, "信用卡有效期有误");
		}
		if (!Utils.isEmpty(cvv) && !cvv.matches("[0-9]{3}")) {
			return json(CODE_BAD_FIELD, "信用卡CVV2有误");
		}
		return null;
	}
}
