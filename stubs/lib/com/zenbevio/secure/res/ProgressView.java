// Stand-in for the payment SDK's card form layout (com.zenbevio.secure.res.ProgressView; not served by any registry): built in code with the ids of res.Ids: card number first; the bank section, limit row, input rows (name, expiry, ID number, CVV2, phone, error text) and the SMS/pay/agreement part stay hidden until the card's bank is known.
package com.zenbevio.secure.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.util.Utils;
import com.zenbevio.secure.widget.InputSmsEditText;

public class ProgressView extends ScrollView {

	public ProgressView(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		LinearLayout root = column(context, View.NO_ID, true);
		int pad = dp(context, 16);
		root.setPadding(pad, pad, pad, pad);
		addView(root);

		LinearLayout cardRow = row(context, View.NO_ID, "卡号");
		cardRow.addView(input(context, Ids.cardNoInput, "请输入银行卡号", InputType.TYPE_CLASS_NUMBER, 23), weight());
		cardRow.addView(icon(context, Ids.introIcon, false));
		root.addView(cardRow);

		LinearLayout cardSection = row(context, Ids.cardSection, null);
		cardSection.setVisibility(View.GONE);
		cardSection.addView(text(context, Ids.cardInfo, "", 15, Color.DKGRAY), weight());
		cardSection.addView(icon(context, Ids.limitIcon, false));
		cardSection.addView(icon(context, Ids.tipIcon, false));
		cardSection.addView(icon(context, Ids.bankHelpIcon, false));
		root.addView(cardSection);

		LinearLayout limitRow = row(context, Ids.bankLimitRow, null);
		limitRow.setVisibility(View.GONE);
		limitRow.setClickable(true);
		limitRow.addView(text(context, Ids.limitLabel, Strings.limitLabelText, 15, Color.DKGRAY),
				new LinearLayout.LayoutParams(dp(context, Dimens.limitLabelWidth), LinearLayout.LayoutParams.WRAP_CONTENT));
		limitRow.addView(text(context, Ids.noticeText, "", 14, Color.GRAY), weight());
		root.addView(limitRow);

		LinearLayout inputs = column(context, Ids.inputContainer, false);
		LinearLayout nameRow = row(context, Ids.nameRow, "姓名");
		nameRow.setVisibility(View.GONE);
		nameRow.addView(input(context, Ids.nameInput, "持卡人姓名", InputType.TYPE_CLASS_TEXT, 30), weight());
		inputs.addView(nameRow);
		LinearLayout expiryRow = row(context, Ids.expiryRow, "有效期");
		TextView expiry = text(context, Ids.expiryDate, "", 16, Color.BLACK);
		expiry.setClickable(true);
		expiryRow.addView(expiry, weight());
		expiryRow.addView(icon(context, Ids.creditTimeIcon, true));
		inputs.addView(expiryRow);
		LinearLayout idRow = row(context, Ids.idNoRow, "身份证");
		idRow.setVisibility(View.GONE);
		idRow.addView(input(context, Ids.idNoInput, "持卡人身份证号码", InputType.TYPE_CLASS_TEXT, 18), weight());
		inputs.addView(idRow);
		LinearLayout cvvRow = row(context, Ids.cvvRow, "CVV2");
		cvvRow.setVisibility(View.GONE);
		cvvRow.addView(input(context, Ids.cvvInput, "卡背面后3位数字", InputType.TYPE_CLASS_NUMBER, 3), weight());
		cvvRow.addView(icon(context, Ids.cvv2Icon, true));
		inputs.addView(cvvRow);
		LinearLayout phoneRow = row(context, Ids.extraRow, "手机号");
		phoneRow.addView(input(context, Ids.phoneInput, "银行预留手机号", InputType.TYPE_CLASS_PHONE, 13), weight());
		inputs.addView(phoneRow);
		TextView error = text(context, Ids.errorText, "", 14, Color.RED);
		error.setVisibility(View.GONE);
		inputs.addView(error);
		root.addView(inputs);

		LinearLayout bottom = column(context, Ids.bottomContainer, false);
		LinearLayout smsRow = row(context, View.NO_ID, "验证码");
		InputSmsEditText sms = new InputSmsEditText(context);
		sms.setId(Ids.smsInput);
		sms.setHint("短信验证码");
		sms.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		smsRow.addView(sms, weight());
		Button submit = button(context, Ids.submitButton, "获取验证码");
		smsRow.addView(submit);
		bottom.addView(smsRow);
		bottom.addView(button(context, Ids.smsButton, "确认支付"));
		TextView agreement = text(context, Ids.agreementLink, "", 13, Color.GRAY);
		agreement.setPadding(0, dp(context, 8), 0, 0);
		bottom.addView(agreement);
		TextView hint = text(context, Ids.hintLink, "支付说明", 13, Utils.getColor(context, "ll_stand_blue_color"));
		hint.setVisibility(View.GONE);
		bottom.addView(hint);
		root.addView(bottom);
	}

	static int dp(Context context, int dp) {
		return Utils.dpToPx(context, dp);
	}

	static LinearLayout.LayoutParams weight() {
		return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
	}

	/** A vertical container, shown or hidden. */
	static LinearLayout column(Context context, int id, boolean visible) {
		LinearLayout l = new LinearLayout(context);
		l.setId(id);
		l.setOrientation(LinearLayout.VERTICAL);
		l.setVisibility(visible ? View.VISIBLE : View.GONE);
		return l;
	}

	/** A horizontal row with a fixed-width label when label is not null. */
	static LinearLayout row(Context context, int id, String label) {
		LinearLayout l = new LinearLayout(context);
		l.setId(id);
		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setGravity(Gravity.CENTER_VERTICAL);
		l.setMinimumHeight(dp(context, 48));
		if (label != null) {
			l.addView(text(context, View.NO_ID, label, 16, Color.BLACK), new LinearLayout.LayoutParams(dp(context, 72), LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		return l;
	}

	static TextView text(Context context, int id, String text, int sp, int color) {
		TextView t = new TextView(context);
		t.setId(id);
		t.setText(text);
		t.setTextSize(sp);
		t.setTextColor(color);
		return t;
	}

	static EditText input(Context context, int id, String hint, int inputType, int maxLength) {
		EditText e = new EditText(context);
		e.setId(id);
		e.setHint(hint);
		e.setSingleLine(true);
		e.setInputType(inputType);
		e.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		return e;
	}

	static ImageView icon(Context context, int id, boolean visible) {
		ImageView i = new ImageView(context);
		i.setId(id);
		i.setImageDrawable(Utils.getDrawable(context, "ll_help_hint"));
		int pad = dp(context, 8);
		i.setPadding(pad, pad, pad, pad);
		i.setVisibility(visible ? View.VISIBLE : View.GONE);
		return i;
	}

	static Button button(Context context, int id, String text) {
		Button b = new Button(context);
		b.setId(id);
		b.setText(text);
		b.setEnabled(false);
		return b;
	}
}
