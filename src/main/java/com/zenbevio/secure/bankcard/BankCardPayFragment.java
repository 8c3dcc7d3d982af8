package com.zenbevio.secure.bankcard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.BankLimitPicker;
import com.zenbevio.secure.dialog.DialogUtils;
import com.zenbevio.secure.dialog.ExpiryDatePicker;
import com.zenbevio.secure.dialog.SmsTask;
import com.zenbevio.secure.res.Dimens;
import com.zenbevio.secure.res.Ids;
import com.zenbevio.secure.res.ProgressView;
import com.zenbevio.secure.res.Strings;
import com.zenbevio.secure.util.IdCardUtils;
import com.zenbevio.secure.util.PatternUtils;
import com.zenbevio.secure.util.PayDataLoader;
import com.zenbevio.secure.util.Utils;
import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.KeyboardHelper;
import com.zenbevio.secure.widget.KeyboardListener;

import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Bank card payment form. A card number of ten or more digits starts a bank lookup on its first
 * ten digits. The answer decides which rows show. The form is submitted either without an SMS code
 * or with one.
 */
public class BankCardPayFragment extends BasePage implements
		android.view.View.OnClickListener {

	/**
	 * A cardType of "0" makes validateInput check the ID number.
	 */
	public BankCardPayFragment() {
		keyboard = null;
		calendar = Calendar.getInstance();
		smsTask = null;
		creditCardMode = false;
		cachedName = "";
		cachedIdNo = "";
		stepState = "0";
		lastTradeId = "";
		bankItemTask = null;
		lastQueriedCardNo = "";
		pendingRequest = null;
		cardType = "0";
		errorDialog = null;
		uiHandler = new UiHandler(this);
		keyboardListener = new CountdownListener(this);
	}

	/**
	 * s is the SMS code and is empty for a submit without one. s1 goes to PayVerifyCallback along
	 * with it.
	 */
	private void submitPayment(String s, String s1) {
		String s4;
		String s2;
		keyboard.reset();
		// Example: after spaces are removed, a text starting with 03 whose four characters before
		// the last are 2024 becomes 2403.
		s2 = expiryDateText.getText().toString().replace(" ", "");
		// the displayed expiry reordered as year digits followed by month
		s4 = s2.substring(s2.length() - 3, s2.length() - 1)
				+ s2.substring(0, 2);
		// Values already in the user profile override what was typed. Without a bankItem the
		// request still starts, just without these fields.
		if (bankItem != null) {
			
			if (Utils.isEmpty(userProfile.realName)) {
				bankItem.userName=nameInput.getText().toString().trim();
				}else {
					bankItem.userName=userProfile.realName;
				}
			
			if (Utils.isEmpty(userProfile.idNo)) {
				bankItem.idNo=idNoInput.getText().toString().trim();
				}else{
					bankItem.idNo=userProfile.idNo;
				}
			
			
			
			if (Utils.isEmpty(userProfile.cardNo)) {
				bankItem.cardNo=cardNoInput.getText().toString().replace(" ", "")
						.trim();
				}else{
					bankItem.cardNo=userProfile.cardNo;
				}
			bankItem.certType = cardType;
 		}
 		// Arguments in order: SMS code, phone digits, expiry as two year digits plus month, CVV
 		// digits, user token.
 		new PayVerifyCallback(this, activity, payOrder, s1, bankItem, s)
 				.start(new String[] {
 						s, phoneInput.getText().toString().replace(" ", ""),
 						s4, cvvInput.getText().toString().replace(" ", ""),
 						userProfile.userToken
 						});
	}

	/**
	 * s is the card type, and "1" picks the first label. s1 is a flag string read by position:
	 * index 1 name, 5 CVV, 6 ID number. A null or too-short string hides that row.
	 */
	final void showCardInfo(String s, String s1, String s2, HashMap hashmap) {
		String s3;
		// Rows are re-added in their default order and hidden before the flags show them again.
		if (stepState.equals("1")) {
			rebuildLayout();
			stepState = "0";
		}
		smsInput.setText("");
		cardSection.setVisibility(0);
		s3 = s.equals("1") ? Strings.cardTypeLabel : Strings.otherCardTypeLabel;
		cardInfoText.setText((new StringBuilder(String.valueOf(s2))).append(
				"  ").append(s3).toString());
		inputContainer.setVisibility(0);
		bottomContainer.setVisibility(0);
		// The limit row is offered only when the limits are unknown or have more than one entry,
		// and the profile has no ID number.
		if ((hashmap == null || hashmap.size() > 1)
				&& Utils.isEmpty(userProfile.idNo)) {
			bankLimitRow.setVisibility(0);
			limitLabel.setText(Strings.limitSelectText);
			ViewGroup.LayoutParams viewgroup2 = limitLabel
					.getLayoutParams();
			// The width is 20 px plus the dp width converted to pixels.
			viewgroup2.width = 20 + Utils.dpToPx(activity,
					Dimens.limitLabelWidth);
			limitLabel.setLayoutParams(viewgroup2);
		} else {
			bankLimitRow.setVisibility(8);
			limitLabel.setText(Strings.limitLabelText);
		}

		// A real name in the profile shows the name row even without flag 1.
		if (s1 != null && s1.length() >= 2 && s1.charAt(1) == '1'
				|| !Utils.isEmpty(userProfile.realName))
			nameRow.setVisibility(View.VISIBLE);
		else
			nameRow.setVisibility(View.GONE);

		if (s1 != null && s1.length() >= 6 && s1.charAt(5) == '1')
			cvvRow.setVisibility(0);
		else
			cvvRow.setVisibility(8);
		if (s1 != null && s1.length() >= 7 && s1.charAt(6) == '1')
			idNoRow.setVisibility(0);
		else
			idNoRow.setVisibility(8);

		if (userProfile != null) {
			// Values known from the profile are shown masked and made unfocusable. validateInput
			// maps the unchanged masked text back to the real value.
			if (nameRow.getVisibility() == 0) {
				cachedName = userProfile.realName;
				if (!Utils.isEmpty(cachedName)) {
					nameInput.setText(Utils.maskName(cachedName));
					nameRow.setOnKeyListener(null);
					nameRow.setFocusable(false);
					nameInput.setOnKeyListener(null);
					nameInput.setFocusable(false);
				}
			}

			// The ID number is cached even when its row is hidden.
			cachedIdNo = userProfile.idNo;

			if (!Utils.isEmpty(cachedIdNo)) {
				idNoInput.setText(Utils.maskIdNo(cachedIdNo));
				idNoInput.setOnKeyListener(null);
				idNoInput.setFocusable(false);
			}
		}
		uiHandler.obtainMessage(0x1).sendToTarget();
	}

	/**
	 * Only one error dialog is kept, because the previous one is dismissed first.
	 */
	void showErrorDialog(JSONObject jsonobject) {
		Utils.dismissDialog(errorDialog);
		String s = jsonobject.optString("ret_msg", "");
		errorDialog = DialogUtils.showAlert(activity, s,
				new PayResultClickListener(this, jsonobject),
				new CancelClickListener(this));
	}

	/**
	 * A view locked with setFocusable(false) must be made focusable again, or requestFocus fails.
	 */
	void focusView(View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * Flags are read by position: 0 intro, 1 limit, 3 tip, 4 bank help, and index 2 is ignored. A
	 * non-empty string needs at least five characters. Icons are only ever shown here, never
	 * hidden.
	 */
	void showHelpIcons(String s) {
		if (!Utils.isEmpty(s)) {
			Drawable drawable = Utils.getDrawable(activity,
					"ll_help_hint");
			if (s.charAt(0) == '1') {
				introIcon.setVisibility(0);
				introIcon.setImageDrawable(drawable);
			}
			if (s.charAt(1) == '1') {
				limitIcon.setVisibility(0);
				limitIcon.setImageDrawable(drawable);
			}
			if (s.charAt(3) == '1') {
				tipIcon.setVisibility(0);
				tipIcon.setImageDrawable(drawable);
			}
			if (s.charAt(4) == '1') {
				bankHelpIcon.setVisibility(0);
				bankHelpIcon.setImageDrawable(drawable);
				bankHelpIcon.setOnClickListener(this);
			}
			hintLink.setVisibility(0);
		}
	}

	/**
	 * Reads flag i of the rule string keyed by bank code plus card type. The result is false when
	 * there are no rules, no entry, or fewer than seven characters. Only indexes 0 to 6 are
	 * guaranteed to be in range, and bankItem must be set.
	 */
	final boolean hasRuleFlag(int i) {
		boolean flag = false;
		if (bankRules.cardRules == null)
			return flag;
		HashMap hashmap = bankRules.cardRules;
		String s = bankItem.bankCode + bankItem.cardType;
		String s1 = (String) hashmap.get(s);
		if (s1 != null && s1.length() >= 7 && s1.charAt(i) == '1')
			flag = true;
		return flag;
	}

	private void initViews() {
		cardSection = findView(Ids.cardSection);
		inputContainer = (LinearLayout) findView(Ids.inputContainer);
		bottomContainer = (LinearLayout) findView(Ids.bottomContainer);
		nameRow = findView(Ids.nameRow);
		idNoRow = findView(Ids.idNoRow);
		cvvRow = findView(Ids.cvvRow);
		expiryRow = findView(Ids.expiryRow);
		extraRow = findView(Ids.extraRow);
		agreementLink = (TextView) findView(Ids.agreementLink);
		errorText = (TextView) findView(Ids.errorText);
		// The text is chosen by agreementFlag. Everything from index 2 on is coloured, and 33 is
		// Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
		SpannableString spannablestring = new SpannableString(
				userProfile.agreementFlag.equals("1") ? Strings.agreementTextAlt : Strings.agreementText);
		ForegroundColorSpan foregroundcolorspan = new ForegroundColorSpan(
				Utils.getColor(activity, "ll_stand_blue_color"));
		spannablestring.setSpan(foregroundcolorspan, 2,
				spannablestring.length(), 33);
		agreementLink.setText(spannablestring);
		expiryDateText = (TextView) findView(Ids.expiryDate);
		// The expiry starts at the current month, so March 2024 gives "03" and "2024".
		int i = calendar.get(1);
		int j = calendar.get(2) + 1;
		String s;
		String s1;
		if (j < 10)
			s = "0" + j;
		else
			s = j + "";
		s1 = i + "";
		expiryDateText.setText(String.format(Locale.getDefault(),
				Strings.expiryDateFormat, new Object[] {
						s, s1
				}));
		cardInfoText = (TextView) findView(Ids.cardInfo);
		introIcon = (ImageView) findView(Ids.introIcon);
		limitIcon = (ImageView) findView(Ids.limitIcon);
		tipIcon = (ImageView) findView(Ids.tipIcon);
		bankHelpIcon = (ImageView) findView(Ids.bankHelpIcon);
		cardNoInput = (EditText) findView(Ids.cardNoInput);
		nameInput = (EditText) findView(Ids.nameInput);
		idNoInput = (EditText) findView(Ids.idNoInput);
		cvvInput = (EditText) findView(Ids.cvvInput);
		phoneInput = (EditText) findView(Ids.phoneInput);
		smsInput = (InputSmsEditText) findView(Ids.smsInput);
		submitButton = (Button) findView(Ids.submitButton);
		smsButton = (Button) findView(Ids.smsButton);
		hintLink = (TextView) findView(Ids.hintLink);
		bankLimitRow = findView(Ids.bankLimitRow);
		noticeText = (TextView) findView(Ids.noticeText);
		limitLabel = (TextView) findView(Ids.limitLabel);
		creditTimeIcon = (ImageView) findView(Ids.creditTimeIcon);
		cvv2Icon = (ImageView) findView(Ids.cvv2Icon);
	}

	private void bindListeners() {
		cardNoInput.addTextChangedListener(new CardNoWatcher(this));
		nameInput.addTextChangedListener(new NameWatcher(this));
		idNoInput.addTextChangedListener(new IdCardTextWatcher(this));
		expiryDateText
				.setOnFocusChangeListener(new ExpiryFocusListener(this));
		expiryDateText.addTextChangedListener(new InputToggleWatcher(this));
		cvvInput.addTextChangedListener(new SecurityCodeWatcher(this));
		phoneInput.addTextChangedListener(new FormattedInputWatcher(this));
		smsInput.addTextChangedListener(new SmsCodeWatcher(this));
		agreementLink.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		expiryDateText.setOnClickListener(this);
		introIcon.setOnClickListener(this);
		limitIcon.setOnClickListener(this);
		tipIcon.setOnClickListener(this);
		bankHelpIcon.setOnClickListener(this);
		hintLink.setOnClickListener(this);
		bankLimitRow.setOnClickListener(this);
		creditTimeIcon.setOnClickListener(this);
		cvv2Icon.setOnClickListener(this);
	}

	/**
	 * Returns to the card-number-only state: the rest is hidden and the CVV is cleared. The other
	 * inputs keep their text.
	 */
	private void resetFields() {
		cardSection.setVisibility(8);
		nameRow.setVisibility(8);
		inputContainer.setVisibility(8);
		bottomContainer.setVisibility(8);
		cvvInput.setText("");
		errorText.setText("");
		errorText.setVisibility(8);
		stepState = "0";
	}

	/**
	 * Restores the fixed row order and hides the optional rows. showCardInfo decides their
	 * visibility again.
	 */
	private void rebuildLayout() {
		if (inputContainer != null) {
			inputContainer.removeAllViews();
			inputContainer.addView(nameRow);
			inputContainer.addView(expiryRow);
			inputContainer.addView(idNoRow);
			inputContainer.addView(cvvRow);
			inputContainer.addView(extraRow);
			inputContainer.addView(errorText);
		}
		nameRow.setVisibility(8);
		idNoRow.setVisibility(8);
		cvvRow.setVisibility(8);
		errorText.setVisibility(8);
	}

	/**
	 * The profile card number wins over the input. At most the first ten digits are returned, and
	 * the whole number when it is shorter. BankItemQueryTask compares its bin to this to drop
	 * stale answers.
	 */
	final String getBinPrefix() {
		String s;
		if (!Utils.isEmpty(userProfile.cardNo))
			s = userProfile.cardNo;
		else
			s = cardNoInput.getText().toString().replace(" ", "");
		if (s.length() >= 10)
			s = s.substring(0, 10);
		return s;
	}

	/**
	 * Checks run in order: name, CVV, card length, ID number, phone. The first failure stops the
	 * check with a toast, except an empty CVV, which fails silently. Inputs of hidden rows are
	 * cleared as a side effect.
	 */
	private boolean validateInput() {
		String s;
		String s2;
		String s3;
		String s4;
		boolean flag;
		int i = cardNoInput.getText().toString().replace(" ", "").length();
		// Unchanged masked text means the cached real value is meant.
		if (Utils.maskName(cachedName).equals(
				nameInput.getText().toString().replace(" ", "")))
			s = cachedName;
		else
			s = nameInput.getText().toString().replace(" ", "");

		if (Utils.maskIdNo(cachedIdNo).equalsIgnoreCase(
				idNoInput.getText().toString().replace(" ", "")))
			s2 = cachedIdNo;
		else
			s2 = idNoInput.getText().toString().replace(" ", "");
		s3 = phoneInput.getText().toString().replace(" ", "");
		s4 = cvvInput.getText().toString().replace(" ", "");
		if (nameRow.getVisibility() == 0) {
			if (!PatternUtils.isValidName(s)) {
				Utils.showToast(activity, Strings.invalidName, 0);
				return false;
			}
		} else {
			nameInput.setText("");
		}

		if (cvvRow.getVisibility() == 0) {
			if (Utils.isEmpty(s4)) {
				return false;
			}
			if (s4.length() != 3) {
				Utils.showToast(activity, Strings.invalidCvv, 0);
				return false;
			}
		} else {
			cvvInput.setText("");
		}

		if (creditCardMode) {
			// Card numbers must have 14 to 19 digits.
			if (i < 14 || i > 19) {
				Utils.showToast(activity, Strings.invalidCardNo, 0);
				return false;
			}
		} else {
			// Outside credit mode, the length must also equal cardLength when the bank query
			// supplied one. A non-numeric cardLength throws NumberFormatException.
			if (i < 14 || i > 19) {
				Utils.showToast(activity, Strings.invalidCardNo, 0);
				return false;
			} else if (!Utils.isEmpty(cardLength)
					&& i != (Integer.valueOf(cardLength)).intValue()) {
				Utils.showToast(activity, Strings.invalidCardNo, 0);
				return false;
			}
		}

		// The ID number is checked only for certificate type "0".
		if (cardType.equals("0") && !IdCardUtils.isValidIdNo(s2)) {
			Utils.showToast(activity, Strings.invalidIdNo, 0);
			flag = false;
		} else if (!PatternUtils.isValidPhone(s3)) {
			Utils.showToast(activity, Strings.invalidPhone, 0);
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Every call also runs validateInput's toasts and its clearing of hidden inputs.
	 */
	final void updateSmsButton() {
		String s = smsInput.getText().toString().replace(" ", "");
		if (validateInput() && !Utils.isEmpty(s))
			smsButton.setEnabled(true);
		else
			smsButton.setEnabled(false);
	}

	/**
	 * ID number and phone are always required, while name and CVV are required only when their
	 * rows are visible. Nothing is enabled until the keyboard is ready. A row that is INVISIBLE
	 * matches no branch and leaves the button unchanged.
	 */
	final void updateSubmitButton() {
		String s2;
		String s3;
		String s = nameInput.getText().toString().replace(" ", "");
		

		s2 = idNoInput.getText().toString().replace(" ", "");
		s3 = phoneInput.getText().toString().replace(" ", "");

		String s4 = cvvInput.getText().toString().replace(" ", "");
		if (!keyboard.isReady()) {
			submitButton.setEnabled(false);
		} else {
			if (nameRow.getVisibility() == 0 && cvvRow.getVisibility() == 0) {
				if (Utils.isEmpty(s) || Utils.isEmpty(s2) || Utils.isEmpty(s3)
						|| Utils.isEmpty(s4))
					submitButton.setEnabled(false);
				else
					submitButton.setEnabled(true);
			} else if (nameRow.getVisibility() == 0
					&& cvvRow.getVisibility() == 8) {
				if (Utils.isEmpty(s) || Utils.isEmpty(s2) || Utils.isEmpty(s3))
					submitButton.setEnabled(false);
				else
					submitButton.setEnabled(true);
			} else if (nameRow.getVisibility() == 8
					&& cvvRow.getVisibility() == 0) {
				if (Utils.isEmpty(s2) || Utils.isEmpty(s3) || Utils.isEmpty(s4))
					submitButton.setEnabled(false);
				else
					submitButton.setEnabled(true);
			} else if (nameRow.getVisibility() == 8
					&& cvvRow.getVisibility() == 8) {
				if (Utils.isEmpty(s2) || Utils.isEmpty(s3))
					submitButton.setEnabled(false);
				else
					submitButton.setEnabled(true);
			}

		}
	}

	@Override
	public void onActivityResult(int i, int j, Intent intent) {
	}

	@Override
	public void onCreate(Bundle bundle) {
		// The order is loaded before initViews, which reads userProfile.agreementFlag.
		payOrder = PayDataLoader.getPayOrder(activity.orderKey);
		bankRules = payOrder.getBankRules();
		userProfile = payOrder.getUserInfo();
		creditInfo = payOrder.getCreditInfo();
		setContentView(new ProgressView(activity));
		initViews();
		bindListeners();
		// keyboard is null until here, and updateSubmitButton, refreshCardInfo and submitPayment
		// all use it.
		keyboard = KeyboardHelper.create(4);
		keyboard.setListener(keyboardListener);
	}

	@Override
	public void onDestroy() {
		Utils.dismissDialog(activeDialog);
		Utils.dismissDialog(errorDialog);
		Utils.dismissDialog(datePickerDialog);
		if (pendingRequest != null && pendingRequest.isRunning())
			pendingRequest.cancel();
		if (smsTask != null && smsTask.isRunning())
			smsTask.cancel();
		if (bankItemTask != null)
			bankItemTask.abort(true);
		if (!keyboard.isReady())
			keyboard.close();
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		return false;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRestoreInstanceState(Bundle bundle) {
		// A profile card number is shown formatted and locked. getBinPrefix and submitPayment then
		// use the profile value.
		if (!Utils.isEmpty(userProfile.cardNo)) {
			cardNoInput.setText(Utils.formatCardNo(userProfile.cardNo));
			cardNoInput.setOnKeyListener(null);
			cardNoInput.setFocusable(false);
		}
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onClick(View view) {
		if (view == agreementLink) {
			Intent intent2 = new Intent(activity, BaseActivity.class);
			intent2.putExtra("activity_proxy", "Agreement");
			startActivity(intent2);
		} else if (view == submitButton) {
			// Submit without an SMS code. The SMS button below needs a non-empty code.
			if (validateInput())
				submitPayment("", "");
		} else if (view == smsButton) {
			String s = smsInput.getText().toString().replace(" ", "");
			if (s.length() > 0)
				submitPayment(s, Strings.smsPayMessage);
		} else if (view == introIcon) {
			Intent intent1 = new Intent(activity, BaseActivity.class);
			intent1.putExtra("activity_proxy", "PayIntro");
			intent1.putExtra("EXTRA_SUPPORT_BANKITEM", bankItem);
			startActivity(intent1);
		} else if (view == limitIcon || view == tipIcon) {
			// Dismissing first keeps a single help dialog open.
			Utils.dismissDialog(activeDialog);
			activeDialog = DialogUtils.showAlert(activity, String.format(
					Locale.getDefault(), Strings.cardHelpFormat, new Object[] {
							creditInfo.displayName
					}), null, new HelpClickListener(this));
			activeDialog.setTitleText(Strings.cardHelpTitle);
		} else if (view == expiryDateText) {
			showExpiryPicker();
		} else if (view == hintLink) {
			Intent intent3 = new Intent(activity, BaseActivity.class);
			intent3.putExtra("activity_proxy", "PayIntro");
			intent3.putExtra("EXTRA_SUPPORT_BANKITEM", bankItem);
			startActivity(intent3);
		} else if (view == bankHelpIcon) {
			Intent intent9 = new Intent(activity, BaseActivity.class);
			intent9.putExtra("activity_proxy", "PayIntro");
			intent9.putExtra("EXTRA_SUPPORT_BANKITEM", bankItem);
			startActivity(intent9);
		} else if (view == bankLimitRow) {
			// Limits become an n×2 table of key and value. HashMap iteration order decides the
			// picker order.
			int ai[] = new int[2];
			HashMap map1 = bankItem.limitMap;
			Iterator iterator = map1.keySet().iterator();
			ai[0] = map1.size();
			ai[1] = 2;

			String as[][] = (String[][]) Array.newInstance(String.class, ai);
			for (int k = 0; k < map1.size(); k++) {
				as[k][0] = (String) iterator.next();
				as[k][1] = (String) map1.get(as[k][0]);

			}
			BankLimitPicker smstask = new BankLimitPicker();
			smstask.setItems(as);
			smstask.show(activity, new BankLimitListener(this));
		} else if (view == creditTimeIcon) {
			Utils.dismissDialog(activeDialog);
			activeDialog = DialogUtils.showAlert(activity, String.format(
					Locale.getDefault(), Strings.creditTimeFormat,
					new Object[] {
						creditInfo.displayName
				}), null, new ServiceClickListener(
					this), Utils.getDrawable(activity,
					"ll_credit_time"));
			activeDialog.setTitleText(Strings.creditTimeTitle);
		} else if (view == cvv2Icon) {
			Utils.dismissDialog(activeDialog);
			activeDialog = DialogUtils.showAlert(activity, String.format(
					Locale.getDefault(), Strings.cvv2Format,
					new Object[] {
						creditInfo.displayName
				}), null, new ProtocolClickListener(
					this), Utils.getDrawable(activity,
					"ll_credit_cvv2"));
			activeDialog.setTitleText(Strings.cvv2Title);
		}
	}

	/**
	 * Below ten digits the last answered bin is forgotten, so re-entering the same digits queries
	 * again, and the form collapses.
	 */
	protected void refreshCardInfo() {
		String s;
		if (!Utils.isEmpty(userProfile.cardNo))
			s = userProfile.cardNo;
		else
			s = cardNoInput.getText().toString().replace(" ", "");
		if (s.length() >= 10) {
			queryBankInfo(s.substring(0, 10));
			// With stepState "1" and credit limits present, the form is also filled from
			// creditInfo right away.
			if (stepState.equals("1") && creditInfo != null
					&& creditInfo.limitMap != null) {
				showCardInfo(creditInfo.cardType, creditInfo.fieldFlags,
						creditInfo.bankName, creditInfo.limitMap);
			}
		} else {
			lastQueriedCardNo = "";
			resetFields();
		}
		if (!keyboard.isReady())
			keyboard.prepare();
	}

	public void showExpiryPicker() {
		String s = expiryDateText.getText().toString().trim();
		// The year comes from the four characters before the last and the month from the first
		// two. This matches the positions submitPayment reads.
		int year = Integer.parseInt(s.substring(s.length() - 5, s.length() - 1));
		int month = Integer.parseInt(s.substring(0, 2));
		// A picker that is already showing is not opened again.
		if (datePickerDialog == null || !datePickerDialog.isShowing()) {
			datePickerDialog = ExpiryDatePicker.show(activity, year, month, new ExpiryDateListener(this));
		}
	}

	public void queryBankInfo(String s) {
		// skip a bin that is already being queried or was already answered
		if ((bankItemTask == null || !bankItemTask.cardBin.equals(s))
				&& !lastQueriedCardNo.equals(s)) {
			// An older query for a different bin is aborted. Its callbacks check isAborted and
			// change nothing.
			if (bankItemTask != null) {
				bankItemTask.abort(true);
				bankItemTask = null;
			}

			bankItemTask = new BankItemQueryTask(this, activity, payOrder, 0);
			bankItemTask.start(new String[] {
					s, "1"
			});
		}
	}

	Button submitButton;
	private Button smsButton;
	com.zenbevio.secure.model.PayOrder payOrder;
	private com.zenbevio.secure.model.BankRules bankRules;
	private com.zenbevio.secure.model.UserInfo userProfile;
	com.zenbevio.secure.model.BankItem bankItem;
	private com.zenbevio.secure.model.CreditInfo creditInfo;
	com.zenbevio.secure.dialog.AlertHelper activeDialog;
	KeyboardHelper keyboard;
	private View cardSection;
	private View nameRow;
	private LinearLayout inputContainer;
	private LinearLayout bottomContainer;
	TextView expiryDateText;
	private TextView cardInfoText;
	EditText cardNoInput;
	EditText nameInput;
	EditText idNoInput;
	EditText cvvInput;
	EditText phoneInput;
	InputSmsEditText smsInput;
	private ImageView introIcon;
	private ImageView limitIcon;
	private ImageView tipIcon;
	private ImageView bankHelpIcon;
	private TextView hintLink;
	TextView noticeText;
	final Calendar calendar;
	private Dialog datePickerDialog;
	private ImageView creditTimeIcon;
	private TextView limitLabel;
	private TextView agreementLink;
	private ImageView cvv2Icon;
	private SmsTask smsTask;
	boolean creditCardMode;
	private String cachedName;
	private String cachedIdNo;
	private String stepState;
	private String lastTradeId;
	com.zenbevio.secure.task.BankQueryTask bankItemTask;
	/**
	 * Bin of the last answer received. While it equals a bin, that bin is not queried again.
	 */
	String lastQueriedCardNo;
	private com.zenbevio.secure.dialog.RequestTask pendingRequest;
	/**
	 * Digit count from the bank query. An empty value skips the exact-length check.
	 */
	String cardLength;
	View idNoRow;
	private TextView errorText;
	private View bankLimitRow;
	View cvvRow;
	View expiryRow;
	private View extraRow;
	String cardType = "0";
	Dialog errorDialog;
	Handler uiHandler;
	KeyboardListener keyboardListener;
}
