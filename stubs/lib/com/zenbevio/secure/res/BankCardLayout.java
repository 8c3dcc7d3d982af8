// Stand-in for the payment SDK's sign form layout (com.zenbevio.secure.res.BankCardLayout; not served by any registry): built in code with the ids of res.ViewIds: account header, card number, the found bank or a bank picker, name and phone, the optional rows (ID number, expiry, CVV2, notice, error), the account type row, SMS code with its button, pay button and links.
package com.zenbevio.secure.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.util.Utils;
import com.zenbevio.secure.widget.InputSmsEditText;

import static com.zenbevio.secure.res.ProgressView.button;
import static com.zenbevio.secure.res.ProgressView.column;
import static com.zenbevio.secure.res.ProgressView.dp;
import static com.zenbevio.secure.res.ProgressView.icon;
import static com.zenbevio.secure.res.ProgressView.input;
import static com.zenbevio.secure.res.ProgressView.row;
import static com.zenbevio.secure.res.ProgressView.text;
import static com.zenbevio.secure.res.ProgressView.weight;

public class BankCardLayout extends ScrollView {

	public BankCardLayout(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		int blue = Utils.getColor(context, "ll_stand_blue_color");
		LinearLayout root = column(context, View.NO_ID, true);
		int pad = dp(context, 16);
		root.setPadding(pad, pad, pad, pad);
		addView(root);

		root.addView(text(context, ViewIds.userName, "", 16, Color.BLACK));
		root.addView(text(context, ViewIds.userAccount, "", 14, Color.GRAY));
		root.addView(text(context, ViewIds.bankInfoHint, "", 14, Color.DKGRAY));

		LinearLayout cardRow = row(context, View.NO_ID, "卡号");
		cardRow.addView(input(context, ViewIds.cardNumberInput, "请输入银行卡号", InputType.TYPE_CLASS_NUMBER, 23),
				weight());
		cardRow.addView(icon(context, ViewIds.cardHint, false));
		root.addView(cardRow);

		LinearLayout selected = row(context, ViewIds.selectedBankRow, "银行");
		selected.setVisibility(View.GONE);
		selected.addView(text(context, ViewIds.bankName1, "", 16, Color.BLACK), weight());
		ImageView select = icon(context, ViewIds.bankSelect, true);
		selected.addView(select);
		root.addView(selected);

		LinearLayout second = row(context, ViewIds.secondRow, "银行");
		second.setVisibility(View.GONE);
		TextView bankName = text(context, ViewIds.bankName, Strings.selectBankHint, 16, blue);
		bankName.setClickable(true);
		second.addView(bankName, weight());
		root.addView(second);

		LinearLayout nameArea = column(context, ViewIds.bankNameArea, false);
		LinearLayout nameRow = row(context, View.NO_ID, "姓名");
		nameRow.addView(input(context, ViewIds.nameInput, "持卡人姓名", InputType.TYPE_CLASS_TEXT, 30), weight());
		nameRow.addView(icon(context, ViewIds.nameHint, false));
		nameArea.addView(nameRow);
		LinearLayout phoneRow = row(context, View.NO_ID, "手机号");
		phoneRow.addView(input(context, ViewIds.phoneInput, "银行预留手机号", InputType.TYPE_CLASS_PHONE, 13), weight());
		nameArea.addView(phoneRow);
		root.addView(nameArea);

		LinearLayout fields = column(context, ViewIds.fieldContainer, false);
		LinearLayout idRow = row(context, ViewIds.idNumberRow, "身份证");
		idRow.setVisibility(View.GONE);
		idRow.addView(input(context, ViewIds.idNumberInput, "持卡人身份证号码", InputType.TYPE_CLASS_TEXT, 18), weight());
		idRow.addView(icon(context, ViewIds.idHint, false));
		fields.addView(idRow);
		View extra = new View(context);
		extra.setId(ViewIds.extraRow);
		extra.setBackgroundColor(Color.LTGRAY);
		fields.addView(extra, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		LinearLayout expiryRow = row(context, ViewIds.expiryRow, "有效期");
		expiryRow.setVisibility(View.GONE);
		TextView expiry = text(context, ViewIds.expiryInput, "", 16, Color.BLACK);
		expiry.setClickable(true);
		expiryRow.addView(expiry, weight());
		expiryRow.addView(icon(context, ViewIds.expiryIcon, true));
		fields.addView(expiryRow);
		LinearLayout cvvRow = row(context, ViewIds.cvv2Row, "CVV2");
		cvvRow.setVisibility(View.GONE);
		cvvRow.addView(input(context, ViewIds.cvv2Input, "卡背面后3位数字", InputType.TYPE_CLASS_NUMBER, 3), weight());
		cvvRow.addView(icon(context, ViewIds.cvv2Hint, false));
		cvvRow.addView(icon(context, ViewIds.cvv2Icon, true));
		fields.addView(cvvRow);
		fields.addView(text(context, ViewIds.noticeRow, "信息仅用于银行验证持卡人身份", 12, Color.GRAY));
		TextView error = text(context, ViewIds.errorMessage, "", 14, Color.RED);
		error.setVisibility(View.GONE);
		fields.addView(error);
		root.addView(fields);

		LinearLayout supportRow = row(context, ViewIds.supportBankRow, null);
		supportRow.setVisibility(View.GONE);
		supportRow.setClickable(true);
		supportRow.addView(text(context, ViewIds.bInfoHint, "账户类型", 16, Color.BLACK),
				new LinearLayout.LayoutParams(dp(context, 72), LinearLayout.LayoutParams.WRAP_CONTENT));
		supportRow.addView(text(context, ViewIds.bInfo, "", 16, blue), new LinearLayout.LayoutParams(dp(context, 160), LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(supportRow);

		LinearLayout smsRow = row(context, View.NO_ID, "验证码");
		InputSmsEditText sms = new InputSmsEditText(context);
		sms.setId(ViewIds.smsCodeInput);
		sms.setHint("短信验证码");
		sms.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		smsRow.addView(sms, weight());
		Button next = button(context, ViewIds.nextButton, Strings.sendCodeText);
		smsRow.addView(next);
		root.addView(smsRow);
		root.addView(button(context, ViewIds.payButton, "确认支付"));
		TextView agreement = text(context, ViewIds.agreementLink, "", 13, Color.GRAY);
		agreement.setPadding(0, dp(context, 8), 0, 0);
		root.addView(agreement);
		root.addView(text(context, ViewIds.supportBanks, "", 13, blue));
		TextView help = text(context, ViewIds.helpLink, "支付说明", 13, blue);
		help.setVisibility(View.GONE);
		root.addView(help);
	}
}
