/*
 * Runs a bank card payment form. The first ten digits of the card number drive a bank lookup, the
 * lookup's flags decide which of the name, CVV and ID number rows appear, and the filled form is
 * checked and sent as a payment request. onCreate must run first: it loads the order, bank rules,
 * user profile and credit info, builds the views, binds the watchers and creates the countdown
 * that later methods call. queryBankInfo starts a BankItemQueryTask, which writes bankItem,
 * cardLength and lastQueriedCardNo back here and calls showCardInfo. Both the submit and SMS
 * buttons end in submitPayment, which hands the collected values to PayVerifyCallback.
 */
package com.zenbevio.secure.bankcard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class BankCardPayFragment extends BasePage implements
		android.view.View.OnClickListener {

	/**
	 * A certType of "0" makes validateInput check the ID number.
	 */
	public BankCardPayFragment() {
		// Only field defaults are set here, and countdown stays null until onCreate, so no method
		// that uses it may run before that.
		countdown = null;
		calendar = Calendar.getInstance();
		smsTask = null;
		creditCardMode = false;
		cachedName = "";
		cachedIdNo = "";
		// A stepState of "1" makes showCardInfo rebuild the row layout and makes refreshCardInfo
		// show the credit info at once; "0" is the state that resetFields and showCardInfo return
		// to.
		stepState = "0";
		lastTradeId = "";
		bankItemTask = null;
		// An empty lastQueriedCardNo means no prefix has been answered yet, so queryBankInfo will
		// query any prefix.
		lastQueriedCardNo = "";
		pendingRequest = null;
		certType = "0";
		errorDialog = null;
		// Both helpers are given this fragment: uiHandler receives the message posted at the end
		// of showCardInfo, and countdownListener is attached to the countdown in onCreate.
		uiHandler = new UiHandler(this);
		countdownListener = new CountdownListener(this);
	}

	/**
	 * smsCode is the SMS code and is empty for a submit without one. progressText goes to
	 * PayVerifyCallback along with it.
	 */
	private void submitPayment(String smsCode, String progressText) {
		String validDate;
		String expiryText;
		countdown.reset();
		// Spaces are stripped, then validDate takes the two characters just before the last one
		// and appends the first two. For example, a stripped text that starts with "07" and ends
		// with "2031" plus one more character gives "31" + "07" = "3107".
		expiryText = expiryDateText.getText().toString().replace(" ", "");
		// the displayed expiry reordered as year digits followed by month
		validDate = expiryText.substring(expiryText.length() - 3, expiryText.length() - 1)
				+ expiryText.substring(0, 2);
		// bankItem stays null until a lookup for the current prefix has succeeded, and in that
		// case nothing is filled in and PayVerifyCallback receives null.
		if (bankItem != null) {
			
			// Profile values take the place of typed ones. When the profile has a name or ID
			// number, showCardInfo has put its masked form into the input, so reading the input
			// would send the mask instead of the real value.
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
			
			
			
			// The card number follows the same profile-first rule as getBinPrefix, with the spaces
			// of the formatted input removed.
			if (Utils.isEmpty(userProfile.cardNo)) {
				bankItem.cardNo=cardNoInput.getText().toString().replace(" ", "")
						.trim();
				}else{
					bankItem.cardNo=userProfile.cardNo;
				}
			bankItem.certType = certType;
 		}
 		// The string array reaches the request task in a fixed order: SMS code, phone without
 		// spaces, the reordered expiry, CVV without spaces, then the user token. smsCode also goes
 		// to the constructor.
 		new PayVerifyCallback(this, activity, payOrder, progressText, bankItem, smsCode)
 				.start(new String[] {
 						smsCode, phoneInput.getText().toString().replace(" ", ""),
 						validDate, cvvInput.getText().toString().replace(" ", ""),
 						userProfile.userToken
 						});
	}

	/**
	 * A cardType of "1" picks the first label. fieldFlags is a flag string read by position: index
	 * 1 name, 5 CVV, 6 ID number. A null or too-short string hides that row.
	 */
	final void showCardInfo(String cardType, String fieldFlags, String bankName, HashMap limitMap) {
		String cardTypeLabel;
		// Coming from step "1", the rows are put back in their fixed order and hidden, and only
		// then do the flags below decide their visibility again.
		if (stepState.equals("1")) {
			rebuildLayout();
			stepState = "0";
		}
		// Any SMS code typed for a previous card is cleared each time card info is shown.
		smsInput.setText("");
		cardSection.setVisibility(View.VISIBLE);
		cardTypeLabel = cardType.equals("1") ? Strings.cardTypeLabel : Strings.otherCardTypeLabel;
		cardInfoText.setText(bankName + "  " + cardTypeLabel);
		inputContainer.setVisibility(View.VISIBLE);
		bottomContainer.setVisibility(View.VISIBLE);
		// The bank limit row is offered only when the limit map is null or has two or more entries
		// and the profile has no ID number, so a map with exactly one entry hides it. When the row
		// is shown, the label is widened to 20 pixels plus Dimens.limitLabelWidth converted from
		// dp.
		if ((limitMap == null || limitMap.size() > 1)
				&& Utils.isEmpty(userProfile.idNo)) {
			bankLimitRow.setVisibility(View.VISIBLE);
			limitLabel.setText(Strings.limitSelectText);
			ViewGroup.LayoutParams layoutParams = limitLabel
					.getLayoutParams();
			layoutParams.width = 20 + Utils.dpToPx(activity,
					Dimens.limitLabelWidth);
			limitLabel.setLayoutParams(layoutParams);
		} else {
			bankLimitRow.setVisibility(View.GONE);
			limitLabel.setText(Strings.limitLabelText);
		}

		// Because && binds tighter than ||, a profile name alone shows the name row even when the
		// flags are null or too short. For example, flags "01" show the row, while flags "0" show
		// it only when the profile has a name.
		if (fieldFlags != null && fieldFlags.length() >= 2 && fieldFlags.charAt(1) == '1'
				|| !Utils.isEmpty(userProfile.realName))
			nameRow.setVisibility(View.VISIBLE);
		else
			nameRow.setVisibility(View.GONE);

		// The CVV row needs at least six characters with '1' at index 5. The ID row needs at least
		// seven characters with '1' at index 6.
		if (fieldFlags != null && fieldFlags.length() >= 6 && fieldFlags.charAt(5) == '1')
			cvvRow.setVisibility(View.VISIBLE);
		else
			cvvRow.setVisibility(View.GONE);
		if (fieldFlags != null && fieldFlags.length() >= 7 && fieldFlags.charAt(6) == '1')
			idNoRow.setVisibility(View.VISIBLE);
		else
			idNoRow.setVisibility(View.GONE);

		if (userProfile != null) {
			if (nameRow.getVisibility() == View.VISIBLE) {
				// A profile name is shown masked, and the row and input stop taking keys and focus
				// so it cannot be edited. validateInput later swaps the masked text back for
				// cachedName.
				cachedName = userProfile.realName;
				if (!Utils.isEmpty(cachedName)) {
					nameInput.setText(Utils.maskName(cachedName));
					nameRow.setOnKeyListener(null);
					nameRow.setFocusable(false);
					nameInput.setOnKeyListener(null);
					nameInput.setFocusable(false);
				}
			}

			// cachedIdNo is taken from the profile whether or not the ID row is visible, and a
			// non-empty value is shown masked and locked in the same way as the name.
			cachedIdNo = userProfile.idNo;

			if (!Utils.isEmpty(cachedIdNo)) {
				idNoInput.setText(Utils.maskIdNo(cachedIdNo));
				idNoInput.setOnKeyListener(null);
				idNoInput.setFocusable(false);
			}
		}
		// Message what 0x1 goes to uiHandler only after every row has its final visibility and
		// text.
		uiHandler.obtainMessage(0x1).sendToTarget();
	}

	void showErrorDialog(JSONObject answer) {
		// Any earlier error dialog is dismissed first so that only the newest one stays open. The
		// message is ret_msg, or empty when the answer lacks it, and PayResultClickListener
		// receives the whole answer.
		Utils.dismissDialog(errorDialog);
		String message = answer.optString("ret_msg", "");
		errorDialog = DialogUtils.showAlert(activity, message,
				new PayResultClickListener(this, answer),
				new CancelClickListener(this));
	}

	void focusView(View view) {
		// requestFocus does not give focus to a view that is not focusable, so both focus flags
		// are set before it is called. This undoes the setFocusable(false) applied to locked
		// inputs.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	void showHelpIcons(String helpFlags) {
		// helpFlags is read by position: 0 is the intro icon, 1 the limit icon, 3 the tip icon and
		// 4 the bank help icon, and index 2 is not read. A non-empty string must have at least
		// five characters. Icons are only ever shown here, never hidden, and the hint link appears
		// for any non-empty string.
		if (!Utils.isEmpty(helpFlags)) {
			Drawable drawable = Utils.getDrawable(activity,
					"ll_help_hint");
			if (helpFlags.charAt(0) == '1') {
				introIcon.setVisibility(View.VISIBLE);
				introIcon.setImageDrawable(drawable);
			}
			if (helpFlags.charAt(1) == '1') {
				limitIcon.setVisibility(View.VISIBLE);
				limitIcon.setImageDrawable(drawable);
			}
			if (helpFlags.charAt(3) == '1') {
				tipIcon.setVisibility(View.VISIBLE);
				tipIcon.setImageDrawable(drawable);
			}
			if (helpFlags.charAt(4) == '1') {
				bankHelpIcon.setVisibility(View.VISIBLE);
				bankHelpIcon.setImageDrawable(drawable);
				bankHelpIcon.setOnClickListener(this);
			}
			hintLink.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads the flag at index of the rule string keyed by bank code plus card type. The result is
	 * false when there are no rules, no entry, or fewer than seven characters. Only indexes 0 to 6
	 * are guaranteed to be in range, and bankItem must be set.
	 */
	final boolean hasRuleFlag(int index) {
		boolean isSet = false;
		if (bankRules.cardRules == null)
			return isSet;
		// The key is the bank code with the card type appended, so bank code "X" with card type
		// "2" looks up "X2".
		String flags = bankRules.cardRules.get(bankItem.bankCode + bankItem.cardType);
		if (flags != null && flags.length() >= 7 && flags.charAt(index) == '1')
			isSet = true;
		return isSet;
	}

	private void initViews() {
		// Must run after setContentView in onCreate, because every view is looked up in the layout
		// set there.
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
		// The text is chosen by agreementFlag. Everything from index 2 on is coloured.
		SpannableString agreementText = new SpannableString(
				userProfile.agreementFlag.equals("1") ? Strings.agreementTextAlt : Strings.agreementText);
		ForegroundColorSpan linkColor = new ForegroundColorSpan(
				Utils.getColor(activity, "ll_stand_blue_color"));
		agreementText.setSpan(linkColor, 2,
				agreementText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		agreementLink.setText(agreementText);
		expiryDateText = (TextView) findView(Ids.expiryDate);
		// The expiry field starts at the current month and year. Calendar.MONTH is zero-based,
		// hence the +1, and single-digit months get a leading zero, so March becomes "03".
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		String monthText;
		String yearText;
		if (month < 10)
			monthText = "0" + month;
		else
			monthText = month + "";
		yearText = year + "";
		expiryDateText.setText(String.format(Locale.getDefault(),
				Strings.expiryDateFormat, monthText, yearText));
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
		// Every input gets its own text watcher, and the expiry field also gets a focus listener.
		// All click targets share onClick, which tells them apart by reference.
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

	private void resetFields() {
		// Returns the form to how it looks before any card is recognised: card section, inputs and
		// bottom area hidden, CVV and error cleared, and stepState back to "0". The CVV and ID
		// rows keep their visibility until showCardInfo sets it.
		cardSection.setVisibility(View.GONE);
		nameRow.setVisibility(View.GONE);
		inputContainer.setVisibility(View.GONE);
		bottomContainer.setVisibility(View.GONE);
		cvvInput.setText("");
		errorText.setText("");
		errorText.setVisibility(View.GONE);
		stepState = "0";
	}

	private void rebuildLayout() {
		// Removing and re-adding the children restores the order name, expiry, ID, CVV, extra,
		// error. Afterwards only the name, ID, CVV and error rows are hidden; expiry and extra
		// keep their visibility.
		if (inputContainer != null) {
			inputContainer.removeAllViews();
			inputContainer.addView(nameRow);
			inputContainer.addView(expiryRow);
			inputContainer.addView(idNoRow);
			inputContainer.addView(cvvRow);
			inputContainer.addView(extraRow);
			inputContainer.addView(errorText);
		}
		nameRow.setVisibility(View.GONE);
		idNoRow.setVisibility(View.GONE);
		cvvRow.setVisibility(View.GONE);
		errorText.setVisibility(View.GONE);
	}

	final String getBinPrefix() {
		// Returns the first ten digits of the card number, taken from the profile first and the
		// typed input otherwise, and shorter numbers come back whole. A typed "1234 5678 9012
		// 3456" gives "1234567890". BankItemQueryTask compares its answer with this value to drop
		// answers for an older prefix.
		String cardNo;
		if (!Utils.isEmpty(userProfile.cardNo))
			cardNo = userProfile.cardNo;
		else
			cardNo = cardNoInput.getText().toString().replace(" ", "");
		if (cardNo.length() >= 10)
			cardNo = cardNo.substring(0, 10);
		return cardNo;
	}

	private boolean validateInput() {
		// Checks run in a fixed order and stop at the first failure: name if its row is visible,
		// CVV if its row is visible, card number length, ID number when certType is "0", then
		// phone. Every failure except an empty CVV shows a toast, and the inputs of a hidden name
		// or CVV row are cleared as a side effect.
		String name;
		String idNo;
		String phone;
		String cvv;
		boolean valid;
		int cardNoLength = cardNoInput.getText().toString().replace(" ", "").length();
		// If the input still holds exactly the masked profile name, the real cachedName is checked
		// instead of the mask. The ID number comparison works the same way but ignores case.
		if (Utils.maskName(cachedName).equals(
				nameInput.getText().toString().replace(" ", "")))
			name = cachedName;
		else
			name = nameInput.getText().toString().replace(" ", "");

		if (Utils.maskIdNo(cachedIdNo).equalsIgnoreCase(
				idNoInput.getText().toString().replace(" ", "")))
			idNo = cachedIdNo;
		else
			idNo = idNoInput.getText().toString().replace(" ", "");
		phone = phoneInput.getText().toString().replace(" ", "");
		cvv = cvvInput.getText().toString().replace(" ", "");
		if (nameRow.getVisibility() == View.VISIBLE) {
			if (!PatternUtils.isValidName(name)) {
				Utils.showToast(activity, Strings.invalidName, Toast.LENGTH_SHORT);
				return false;
			}
		} else {
			nameInput.setText("");
		}

		if (cvvRow.getVisibility() == View.VISIBLE) {
			if (Utils.isEmpty(cvv)) {
				return false;
			}
			// After spaces are removed, the CVV must be exactly three characters, so "12" and
			// "1234" are both rejected.
			if (cvv.length() != 3) {
				Utils.showToast(activity, Strings.invalidCvv, Toast.LENGTH_SHORT);
				return false;
			}
		} else {
			cvvInput.setText("");
		}

		// Both modes accept 14 to 19 digits. Outside credit card mode, a card length from the bank
		// lookup must also match exactly, so with cardLength "16" a 19-digit number is rejected.
		// cardLength must then be a decimal number, or Integer.valueOf throws.
		if (creditCardMode) {
			if (cardNoLength < 14 || cardNoLength > 19) {
				Utils.showToast(activity, Strings.invalidCardNo, Toast.LENGTH_SHORT);
				return false;
			}
		} else {
			if (cardNoLength < 14 || cardNoLength > 19) {
				Utils.showToast(activity, Strings.invalidCardNo, Toast.LENGTH_SHORT);
				return false;
			} else if (!Utils.isEmpty(cardLength)
					&& cardNoLength != (Integer.valueOf(cardLength)).intValue()) {
				Utils.showToast(activity, Strings.invalidCardNo, Toast.LENGTH_SHORT);
				return false;
			}
		}

		// The ID number is checked only for certType "0", while the phone is checked for every
		// certType.
		if (certType.equals("0") && !IdCardUtils.isValidIdNo(idNo)) {
			Utils.showToast(activity, Strings.invalidIdNo, Toast.LENGTH_SHORT);
			valid = false;
		} else if (!PatternUtils.isValidPhone(phone)) {
			Utils.showToast(activity, Strings.invalidPhone, Toast.LENGTH_SHORT);
			valid = false;
		} else {
			valid = true;
		}
		return valid;
	}

	final void updateSmsButton() {
		// The SMS button needs both a non-empty code and a full validateInput pass. validateInput
		// shows a toast on failure, so each call here can show one.
		String smsCode = smsInput.getText().toString().replace(" ", "");
		if (validateInput() && !Utils.isEmpty(smsCode))
			smsButton.setEnabled(true);
		else
			smsButton.setEnabled(false);
	}

	/**
	 * ID number and phone are always required, while name and CVV are required only when their
	 * rows are visible. Nothing is enabled while the countdown runs. A row that is INVISIBLE
	 * matches no branch and leaves the button unchanged.
	 */
	final void updateSubmitButton() {
		String idNo;
		String phone;
		String name = nameInput.getText().toString().replace(" ", "");
		

		idNo = idNoInput.getText().toString().replace(" ", "");
		phone = phoneInput.getText().toString().replace(" ", "");

		String cvv = cvvInput.getText().toString().replace(" ", "");
		if (!countdown.isReady()) {
			submitButton.setEnabled(false);
		} else {
			if (nameRow.getVisibility() == View.VISIBLE && cvvRow.getVisibility() == View.VISIBLE) {
				if (Utils.isEmpty(name) || Utils.isEmpty(idNo) || Utils.isEmpty(phone)
						|| Utils.isEmpty(cvv))
					submitButton.setEnabled(false);
				else
					submitButton.setEnabled(true);
			} else if (nameRow.getVisibility() == View.VISIBLE
					&& cvvRow.getVisibility() == View.GONE) {
				if (Utils.isEmpty(name) || Utils.isEmpty(idNo) || Utils.isEmpty(phone))
					submitButton.setEnabled(false);
				else
					submitButton.setEnabled(true);
			} else if (nameRow.getVisibility() == View.GONE
					&& cvvRow.getVisibility() == View.VISIBLE) {
				if (Utils.isEmpty(idNo) || Utils.isEmpty(phone) || Utils.isEmpty(cvv))
					submitButton.setEnabled(false);
				else
					submitButton.setEnabled(true);
			} else if (nameRow.getVisibility() == View.GONE
					&& cvvRow.getVisibility() == View.GONE) {
				if (Utils.isEmpty(idNo) || Utils.isEmpty(phone))
					submitButton.setEnabled(false);
				else
					submitButton.setEnabled(true);
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order is loaded under the activity's orderKey, and this has to come before the view
		// setup because initViews already reads userProfile.agreementFlag.
		payOrder = PayDataLoader.getPayOrder(activity.orderKey);
		bankRules = payOrder.getBankRules();
		userProfile = payOrder.getUserInfo();
		creditInfo = payOrder.getCreditInfo();
		// setContentView comes before initViews so that findView can resolve the ids.
		setContentView(new ProgressView(activity));
		initViews();
		bindListeners();
		// countdown is null until here, and updateSubmitButton, refreshCardInfo and submitPayment
		// all use it.
		countdown = KeyboardHelper.create(4);
		countdown.setListener(countdownListener);
	}

	@Override
	public void onDestroy() {
		// Everything this page opened is closed: the three dialogs, any running request or SMS
		// task, and the bank lookup. The lookup is aborted so that its onSuccess and onError
		// return without touching the views. The countdown is closed only when it is not ready.
		Utils.dismissDialog(activeDialog);
		Utils.dismissDialog(errorDialog);
		Utils.dismissDialog(datePickerDialog);
		if (pendingRequest != null && pendingRequest.isRunning())
			pendingRequest.cancel();
		if (smsTask != null && smsTask.isRunning())
			smsTask.cancel();
		if (bankItemTask != null)
			bankItemTask.abort(true);
		if (!countdown.isReady())
			countdown.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key, which reports the key as not handled.
		return false;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// A card number already in the profile is shown formatted and locked against keys and
		// focus. getBinPrefix and submitPayment read the profile value, not this text.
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
		// The submit button validates and then submits with no SMS code. The SMS button submits
		// any non-empty code without calling validateInput here; updateSmsButton is what ties its
		// enabled state to validation.
		if (view == agreementLink) {
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "Agreement");
			startActivity(intent);
		} else if (view == submitButton) {
			if (validateInput())
				submitPayment("", "");
		} else if (view == smsButton) {
			String smsCode = smsInput.getText().toString().replace(" ", "");
			if (smsCode.length() > 0)
				submitPayment(smsCode, Strings.smsPayMessage);
		} else if (view == introIcon) {
			// The intro icon, hint link and bank help icon all open the PayIntro screen with the
			// current bankItem, which may still be null.
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "PayIntro");
			intent.putExtra("EXTRA_SUPPORT_BANKITEM", bankItem);
			startActivity(intent);
		} else if (view == limitIcon || view == tipIcon) {
			Utils.dismissDialog(activeDialog);
			activeDialog = DialogUtils.showAlert(activity, String.format(
					Locale.getDefault(), Strings.cardHelpFormat,
							creditInfo.displayName), null, new HelpClickListener(this));
			activeDialog.setTitleText(Strings.cardHelpTitle);
		} else if (view == expiryDateText) {
			showExpiryPicker();
		} else if (view == hintLink) {
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "PayIntro");
			intent.putExtra("EXTRA_SUPPORT_BANKITEM", bankItem);
			startActivity(intent);
		} else if (view == bankHelpIcon) {
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "PayIntro");
			intent.putExtra("EXTRA_SUPPORT_BANKITEM", bankItem);
			startActivity(intent);
		} else if (view == bankLimitRow) {
			// The limit map is copied into rows of key and value, one row per entry, in the
			// HashMap's unsorted iteration order, so a map of two entries gives a 2 by 2 array.
			// bankItem must be non-null here.
			HashMap<String, String> limitMap = bankItem.limitMap;
			Iterator<String> iterator = limitMap.keySet().iterator();

			String[][] limits = new String[limitMap.size()][2];
			for (int i = 0; i < limitMap.size(); i++) {
				limits[i][0] = iterator.next();
				limits[i][1] = limitMap.get(limits[i][0]);

			}
			BankLimitPicker limitPicker = new BankLimitPicker();
			limitPicker.setItems(limits);
			limitPicker.show(activity, new BankLimitListener(this));
		} else if (view == creditTimeIcon) {
			// The credit time and CVV2 help dialogs follow the same replace-and-show pattern, each
			// adding its own image and title.
			Utils.dismissDialog(activeDialog);
			activeDialog = DialogUtils.showAlert(activity, String.format(
					Locale.getDefault(), Strings.creditTimeFormat,
						creditInfo.displayName), null, new ServiceClickListener(
					this), Utils.getDrawable(activity,
					"ll_credit_time"));
			activeDialog.setTitleText(Strings.creditTimeTitle);
		} else if (view == cvv2Icon) {
			Utils.dismissDialog(activeDialog);
			activeDialog = DialogUtils.showAlert(activity, String.format(
					Locale.getDefault(), Strings.cvv2Format,
						creditInfo.displayName), null, new ProtocolClickListener(
					this), Utils.getDrawable(activity,
					"ll_credit_cvv2"));
			activeDialog.setTitleText(Strings.cvv2Title);
		}
	}

	protected void refreshCardInfo() {
		// Uses the same card number source as getBinPrefix. At ten or more digits the prefix is
		// queried, and in step "1" with credit info that has a limit map, the credit card details
		// are shown at once without waiting for the lookup.
		String cardNo;
		if (!Utils.isEmpty(userProfile.cardNo))
			cardNo = userProfile.cardNo;
		else
			cardNo = cardNoInput.getText().toString().replace(" ", "");
		if (cardNo.length() >= 10) {
			queryBankInfo(cardNo.substring(0, 10));
			if (stepState.equals("1") && creditInfo != null
					&& creditInfo.limitMap != null) {
				showCardInfo(creditInfo.cardType, creditInfo.fieldFlags,
						creditInfo.bankName, creditInfo.limitMap);
			}
		} else {
			// Below ten digits the form is reset and lastQueriedCardNo is cleared, so the same
			// prefix is queried again once it is retyped. For example, deleting the tenth digit
			// and typing it back starts a new lookup.
			lastQueriedCardNo = "";
			resetFields();
		}
		// The countdown is prepared again on every refresh in which it is not ready.
		if (!countdown.isReady())
			countdown.prepare();
	}

	public void showExpiryPicker() {
		// The year is parsed from the four characters before the last one and the month from the
		// first two, so the text must keep that shape or parseInt throws.
		String expiryText = expiryDateText.getText().toString().trim();
		int year = Integer.parseInt(expiryText.substring(expiryText.length() - 5, expiryText.length() - 1));
		int month = Integer.parseInt(expiryText.substring(0, 2));
		// A new picker opens only when none is showing, so repeated clicks do not stack dialogs.
		if (datePickerDialog == null || !datePickerDialog.isShowing()) {
			datePickerDialog = ExpiryDatePicker.show(activity, year, month, new ExpiryDateListener(this));
		}
	}

	public void queryBankInfo(String bin) {
		// skip a bin that is already being queried or was already answered
		if ((bankItemTask == null || !bankItemTask.cardBin.equals(bin))
				&& !lastQueriedCardNo.equals(bin)) {
			// A running lookup for a different prefix is aborted first, and isAborted makes its
			// late answer be ignored. The new task starts with mode 0 and the arguments bin and
			// "1". Typing an eleventh digit leaves the prefix unchanged, so no new query starts.
			if (bankItemTask != null) {
				bankItemTask.abort(true);
				bankItemTask = null;
			}

			bankItemTask = new BankItemQueryTask(this, activity, payOrder, 0);
			bankItemTask.start(new String[] {
					bin, "1"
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
	/**
	 * Created in onCreate; while isReady() is false, updateSubmitButton keeps the submit button
	 * disabled.
	 */
	KeyboardHelper countdown;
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
	/**
	 * Set to false by each successful lookup; when true, validateInput skips the exact cardLength
	 * check.
	 */
	boolean creditCardMode;
	/**
	 * Real profile values behind the masked text in the name and ID inputs, compared with those
	 * masks in validateInput.
	 */
	private String cachedName;
	private String cachedIdNo;
	private String stepState;
	private String lastTradeId;
	/**
	 * The lookup in flight, or null once the task's onFinished has run.
	 */
	com.zenbevio.secure.task.BankQueryTask bankItemTask;
	/**
	 * The last prefix the lookup answered, recorded even when that answer was dropped as stale.
	 */
	String lastQueriedCardNo;
	private com.zenbevio.secure.dialog.RequestTask pendingRequest;
	/**
	 * Expected card number length, as a decimal string, from the last lookup that matched the
	 * current prefix. An empty value skips the length match.
	 */
	String cardLength;
	View idNoRow;
	private TextView errorText;
	private View bankLimitRow;
	View cvvRow;
	View expiryRow;
	private View extraRow;
	String certType = "0";
	Dialog errorDialog;
	Handler uiHandler;
	KeyboardListener countdownListener;
}
