/*
 * Drives the bank card entry page of a payment flow: it loads the session's pay configuration and
 * user info, builds the form, and shows or hides the ID, expiry and CVV2 rows from per-bank flag
 * strings. Typing a card number triggers a bank lookup on its first ten digits, and a chosen bank
 * is rendered through showBankItem. The next button validates the form, starts the SMS countdown
 * and sends a verification request built by buildBankCard; the pay button sends the entered SMS
 * code with the same card data. Row visibility is shared state that validation, button enabling
 * and card building all read, so their results depend on showBankItem and showFieldsByMask having
 * run first.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.BackgroundJob;
import com.zenbevio.secure.dialog.BankSelectDialog;
import com.zenbevio.secure.dialog.DateDialogs;
import com.zenbevio.secure.dialog.HintDialog;
import com.zenbevio.secure.dialog.HintDialogs;
import com.zenbevio.secure.dialog.PayJob;
import com.zenbevio.secure.dialog.SupportBankDialog;
import com.zenbevio.secure.dialog.VerifyDialog;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayConfig;
import com.zenbevio.secure.model.PaySession;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.res.BankCardLayout;
import com.zenbevio.secure.res.Strings;
import com.zenbevio.secure.res.ViewIds;
import com.zenbevio.secure.task.BaseTask;
import com.zenbevio.secure.util.BankUtils;
import com.zenbevio.secure.util.FormatChecker;
import com.zenbevio.secure.util.NameChecker;
import com.zenbevio.secure.util.SessionManager;
import com.zenbevio.secure.util.Utils;
import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.SmsTimer;
import com.zenbevio.secure.widget.SmsTimerListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * The Class BankCardPage.
 */
public class BankCardPage extends BasePage implements View.OnClickListener {

    /**
     * The input helper.
     */
    SmsTimer smsTimer = null;

    /**  当前选中的银行选项. */
    BankItem selectedBank;

    /**  启动页面时传入的银行选项. */
    private BankItem extraBankItem;

    private Dialog datePickerDialog;

    /**
     * Captured once when the page is constructed; initViews takes the default expiry month and
     * year from it.
     */
    final Calendar calendar = Calendar.getInstance();

    /**
     * Stopped in onDestroy when it is still active.
     */
    BackgroundJob smsTask = null;

    /** 卡号长度. */
    String cardLength;

    /**  信用卡标记 . */
    boolean isCreditCard = false;

    /**  身份证号码. */
    private String cachedIdNo = "";

    /**  姓名. */
    private String cachedName = "";

    /**  bank itme 展示的状态标记. */
    String bankItemShown = "0"; // 0 未展示 ，1 已经展示

    /** 提示对话框. */
    HintDialog dialog;

    private String pendingText = "";

    VerifyDialog addPayParaDialog;

    /**  查询银行卡bin 上次调用的卡号 . */
    String lastQueried = "";

    /** The query bank task. */
    BaseTask queryBankTask = null;

    /**
     * Stopped in onDestroy when it is still active.
     */
    PayJob payTask = null;

    /** The bank name 1. */
    private TextView selectedBankName;

    /** The first select. */
    private ImageView firstSelect;

    /** The b info. */
    private TextView bInfo;

    /** The help link. */
    private TextView helpLink;

    /** The err msg. */
    TextView errMsg;

    /** The b info hint. */
    TextView bInfoHint;

    /** The bank info hint. */
    private TextView bankInfoHint;

    /** The card number input. */
    EditText cardNumberInput;

    /**  卡号提示按钮 . */
    private ImageView cardHintButton;

    /**  姓名提示按钮 . */
    private ImageView nameHintButton;

    /**  身份证信息提示提示. */
    private ImageView idHintButton;

    /** The id card input. */
    EditText idCardInput;

    /** The name input. */
    EditText nameInput;

    /** The cvv2 input. */
    EditText cvv2Input;

    /**  cvv hint suupport . */
    private ImageView cvv2HintSupport;

    /** The phone input. */
    EditText phoneInput;

    /**  下一步 . */
    Button nextButton;

    /** The pay button. */
    private Button payButton;

    /** The dialog data. */
    PayConfig payConfig;

    /** The user info. */
    UserInfo userInfo;

    /** The session. */
    private PaySession session;

    /** The user name. */
    private TextView userName;

    /** The id No. */
    private TextView idNo;

    /** The sms code input. */
    InputSmsEditText smsCodeInput;

    /**
     * selectedBankRow shows the looked-up bank when showBankItem runs in mode 1; resetViews hides
     * both rows.
     */
    View selectedBankRow, bankPickerRow;

    /**  所有的文案提示 容器. */
    private LinearLayout allTitleArea;

    /**  banknamearea. */
    private LinearLayout bankNameArea;

    /**
     * The visibility of cIdNo, cExpiredTime and cCvv2 decides which fields are required by
     * updateNextButtonState, checked by validateInput and copied by buildBankCard.
     */
    private View cIdNo;

    View cExpiredTime;

    View cCvv2;

    /**
     * extraRow and noticeRow are put back at fixed positions by removeDynamicViews.
     */
    private View extraRow;

    private View noticeRow;

    private View cSupportBank;

    /** The bank name. */
    private TextView bankName;

    /** The agreement link. */
    private TextView agreementLink;

    /** The expired time input. */
    TextView expiredTimeInput;

    /** The payinstru banks TextView. */
    private TextView payInstruBanks;

    /** The credit expired date icon. */
    private ImageView creditExpiredDateIcon;

    /** The credit cvv2 icon. */
    private ImageView creditCvv2Icon;

    /**
     * Attached to smsTimer in onCreate, after the timer is created.
     */
    SmsTimerListener listener = new CountdownListener2(this);

    /**
     * Copied into the userType of each card built by buildBankCard.
     */
    String userType = "0";

    /**
     * The handler.
     */
    Handler handler = new BankCardHandler(this);

    /**
     * Show bank item.
     * 
     * @param item
     *            the bank item
     * @param mode
     *            the show mode
     */
    void showBankItem(BankItem item, int mode) {
        // Stored first, so isFieldRequired, buildBankCard and the click handlers see this bank
        // from now on.
        selectedBank = item;
        // When a bank was already rendered, the container is rebuilt and every flag-driven row
        // hidden before the new flags apply, so no row set for the previous bank stays visible.
        if (bankItemShown.equals("1")) {
            // 还原页面
            removeDynamicViews();
            bankItemShown = "0";
        }
        // The SMS code is cleared on every bank change; updatePayButtonState treats an empty code
        // as not ready.
        smsCodeInput.setText("");
        // Mode 1 writes the label into the looked-up bank row and shows that row; mode 2 only
        // updates the bank picker text; any other mode changes neither label. Card type "1" gets
        // the type-one label, every other value the other label.
        if (mode == 1) {
            selectedBankRow.setVisibility(View.VISIBLE);
            String cardTypeLabel = item.cardType.equals("1") ? Strings.typeOneCardLabel : Strings.otherCardLabel;
            selectedBankName.setText(item.bankName + "  " + cardTypeLabel);
        } else if (mode == 2) {
            String cardTypeLabel = item.cardType.equals("1") ? Strings.typeOneCardLabel : Strings.otherCardLabel;
            bankName.setText(item.bankName + "  " + cardTypeLabel);
        }

        allTitleArea.setVisibility(View.VISIBLE);
        bankNameArea.setVisibility(View.VISIBLE);
        // The flag string is read by position: index 1 for the ID row, 5 for CVV2 and 6 for
        // expiry, each shown only on '1'. A null or short string hides the rows it cannot reach,
        // so "0100011" shows all three while "01" shows only the ID row.
        String fieldFlags = BankUtils.getFieldFlags(payConfig, item);
        // The ID row is also shown whenever the user info already carries an ID number, whatever
        // the flag says.
        if ((fieldFlags != null && fieldFlags.length() >= 2 && fieldFlags.charAt(1) == '1')
                || !Utils.isEmpty(userInfo.idNumber)) {
            cIdNo.setVisibility(View.VISIBLE);
        } else {
            cIdNo.setVisibility(View.GONE);
        }
        if (fieldFlags != null && fieldFlags.length() >= 6 && fieldFlags.charAt(5) == '1') {
            cCvv2.setVisibility(View.VISIBLE);
        } else {
            cCvv2.setVisibility(View.GONE);
        }
        if (fieldFlags != null && fieldFlags.length() >= 7 && fieldFlags.charAt(6) == '1') {
            cExpiredTime.setVisibility(View.VISIBLE);
        } else {
            cExpiredTime.setVisibility(View.GONE);
        }
        // With infoLocked or agreementType "1", the masked name and ID are shown and both inputs
        // lose their key listeners and focusability so they cannot be edited; otherwise the same
        // masked values are prefilled but stay editable. The real values go to cachedIdNo and
        // cachedName, which validateInput and buildBankCard substitute back while a field still
        // shows its mask.
        if (userInfo != null) {
            // 姓名和身份证号码不可编辑
            if (userInfo.infoLocked.equals("1") || userInfo.agreementType.equals("1")) {
                // The ID is cached only when its row is visible, so with a hidden row cachedIdNo
                // keeps its earlier value.
                if (cIdNo.getVisibility() == View.VISIBLE) {
                    cachedIdNo = userInfo.idNumber;
                    idCardInput.setText(Utils.maskIdNumber(cachedIdNo));
                }
                cachedName = userInfo.realName;
                nameInput.setText(Utils.maskName(cachedName));
                cIdNo.setOnKeyListener(null);
                cIdNo.setFocusable(false);
                idCardInput.setOnKeyListener(null);
                idCardInput.setFocusable(false);
                nameInput.setOnKeyListener(null);
                nameInput.setFocusable(false);
            } else {
                if (cIdNo.getVisibility() == View.VISIBLE) {
                    cachedIdNo = userInfo.idNumber;
                    idCardInput.setText(Utils.maskIdNumber(cachedIdNo));
                }
                cachedName = userInfo.realName;
                nameInput.setText(Utils.maskName(cachedName));
            }
        }
        // Queues message 1 on the page handler; it is handled after this method returns, on the
        // handler's thread.
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * 根据二进制标识重新显示信息输入框.
     * 
     * @param requestFocus
     *            whether to request focus
     * @param mask
     *            the binary mask
     */
    void showFieldsByMask(boolean requestFocus, String mask) {
        // A null or empty mask changes nothing.
        if (!Utils.isEmpty(mask)) {
            View focusChild = null;
            // The mask is parsed as a binary number, so bits count from its right end: 0x40 is the
            // seventh digit from the right, 0x04 the third and 0x02 the second. For "1000110" the
            // value is 70 (0x46), which sets all three.
            int maskBits = Integer.parseInt(mask, 2);
            // A row is only revealed if it is currently gone. Removing and re-adding it moves it
            // to the end of the container, so newly revealed rows appear below the others in the
            // order ID, CVV2, expiry.
            if ((maskBits & 0x40) != 0 && cIdNo.getVisibility() == View.GONE) {
                allTitleArea.removeView(cIdNo);
                allTitleArea.addView(cIdNo);
                cIdNo.setVisibility(View.VISIBLE);
                // focusChild keeps the first revealed row: the ID input wins over the CVV2 row,
                // and the expiry row never takes focus.
                if (focusChild == null) {
                    focusChild = idCardInput;
                }
            }
            if ((maskBits & 0x04) != 0 && cCvv2.getVisibility() == View.GONE) {
                allTitleArea.removeView(cCvv2);
                allTitleArea.addView(cCvv2);
                cCvv2.setVisibility(View.VISIBLE);
                if (focusChild == null) {
                    focusChild = cCvv2;
                }
            }
            if ((maskBits & 0x02) != 0 && cExpiredTime.getVisibility() == View.GONE) {
                allTitleArea.removeView(cExpiredTime);
                allTitleArea.addView(cExpiredTime);
                cExpiredTime.setVisibility(View.VISIBLE);
            }
            if (focusChild != null && requestFocus) {
                focusChild.requestFocus();
            }
        }
    }

    /**
     * Focus view.
     * 
     * @param v
     *            the v
     */
    void focusView(View v) {
        // Making the view focusable in touch mode first lets requestFocus succeed on views that
        // were earlier set unfocusable, such as the locked name and ID inputs.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }

    /**
     * Show help hints.
     * 
     * @param helpFlags
     *            the help flags
     */
    void showHelpHints(String helpFlags) {
        // Positions 0, 1, 3 and 4 control the card, name, ID and CVV2 hint icons; position 2 is
        // not read, so a non-empty string needs at least five characters. Icons are only ever
        // shown here, never hidden, and the help link appears for any non-empty string.
        if (!Utils.isEmpty(helpFlags)) {
            Drawable hintDrawable = Utils.getDrawable(activity, "ll_help_hint");
            if (helpFlags.charAt(0) == '1') {
                cardHintButton.setVisibility(View.VISIBLE);
                cardHintButton.setImageDrawable(hintDrawable);
            }
            if (helpFlags.charAt(1) == '1') {
                nameHintButton.setVisibility(View.VISIBLE);
                nameHintButton.setImageDrawable(hintDrawable);
            }
            if (helpFlags.charAt(3) == '1') {
                idHintButton.setVisibility(View.VISIBLE);
                idHintButton.setImageDrawable(hintDrawable);
            }
            if (helpFlags.charAt(4) == '1') {
                cvv2HintSupport.setVisibility(View.VISIBLE);
                cvv2HintSupport.setImageDrawable(hintDrawable);
                // The CVV2 hint already has this listener from bindListeners; setting it again
                // leaves the same listener in place.
                cvv2HintSupport.setOnClickListener(this);
            }
            helpLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks if is field required.
     * 
     * @param index
     *            the index
     * @return true, if is field required
     */
    final boolean isFieldRequired(int index) {
        // Without a flag map no field counts as required.
        if (payConfig.fieldFlags == null) {
            return false;
        }
       
        // Flags are keyed by bank code followed by card type, so code "AB" with type "1" uses key
        // "AB1". selectedBank must be non-null, and a string shorter than seven characters counts
        // as not required for every index.
        String flags = payConfig.fieldFlags.get(selectedBank.bankCode + selectedBank.cardType);
        return flags != null && flags.length() >= 7 ? flags.charAt(index) == '1' : false;
    }

    /**
     * Bind listeners.
     */
    private void bindListeners() {
        // Each watcher gets this page and is added after initViews has found the views; onCreate
        // creates smsTimer only after these listeners are bound.
        cardNumberInput.addTextChangedListener(new CardNoWatcher(this));

        idCardInput.addTextChangedListener(new IdNumberWatcher(this));

        nameInput.addTextChangedListener(new NameWatcher(this));

        expiredTimeInput.setOnFocusChangeListener(new ExpiryFocusListener(this));

        expiredTimeInput.addTextChangedListener(new ExpiryInputWatcher(this));

        cvv2Input.addTextChangedListener(new Cvv2Watcher(this));

        phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));

        smsCodeInput.addTextChangedListener(new SmsCodeWatcher(this));

        agreementLink.setOnClickListener(this);

        // 选择银行 的输入框的监听
        bankName.setOnClickListener(this);
        
        nextButton.setOnClickListener(this);

        payButton.setOnClickListener(this);

        // 日期选择器
        expiredTimeInput.setOnClickListener(this);

        cardHintButton.setOnClickListener(this);
        nameHintButton.setOnClickListener(this);
        idHintButton.setOnClickListener(this);
        cvv2HintSupport.setOnClickListener(this);

        firstSelect.setOnClickListener(this);
        payInstruBanks.setOnClickListener(this);
        helpLink.setOnClickListener(this);
        cSupportBank.setOnClickListener(this);
        creditExpiredDateIcon.setOnClickListener(this);
        creditCvv2Icon.setOnClickListener(this);
    }

    /**
     * Reset views.
     */
    private void resetViews() {
        // Used when the card number has fewer than ten digits: hides the bank rows and the ID row,
        // restores the bank picker hint, clears the CVV2 and error text and marks no bank item as
        // shown. The CVV2 and expiry rows keep whatever visibility they had.
        selectedBankRow.setVisibility(View.GONE);
        bankPickerRow.setVisibility(View.GONE);
        cIdNo.setVisibility(View.GONE);
        allTitleArea.setVisibility(View.GONE);
        bankNameArea.setVisibility(View.GONE);
        bankName.setText(Strings.selectBankHint);
        cvv2Input.setText("");
        errMsg.setText("");
        errMsg.setVisibility(View.GONE);
        bankItemShown = "0";
    }

    /**
     * Removes the dynamic views.
     */
    private void removeDynamicViews() {
        // Rebuilds the container in a fixed order, undoing the moves made by showFieldsByMask.
        // Removing all children first matters, since addView throws for a view that still has a
        // parent.
        if (allTitleArea != null) {
            allTitleArea.removeAllViews();
            allTitleArea.addView(cIdNo);
            allTitleArea.addView(extraRow);
            allTitleArea.addView(cExpiredTime);
            allTitleArea.addView(cCvv2);
            allTitleArea.addView(noticeRow);
            allTitleArea.addView(errMsg);
        }
        // These rows stay hidden until showBankItem or showFieldsByMask applies new flags.
        cIdNo.setVisibility(View.GONE);
        cExpiredTime.setVisibility(View.GONE);
        cCvv2.setVisibility(View.GONE);
        errMsg.setVisibility(View.GONE);
    }

    /**
     * Adj pay btn state.
     */
    final void updatePayButtonState() {
        // Runs the full validateInput, so each call may show a toast and may clear the hidden ID
        // or CVV2 input as a side effect.
        String realSmsCode = smsCodeInput.getText().toString().replace(" ", "");
        // 所有输入均正确，并且短信验证码不为空
        if (!validateInput() || Utils.isEmpty(realSmsCode)) {
            payButton.setEnabled(false);
        } else {
            payButton.setEnabled(true);
        }
    }

    /**
     * Update next button state.
     */
    final void updateNextButtonState() {
        // Spaces are stripped before the emptiness checks, so an input of only spaces counts as
        // empty.
        String realIdNo = idCardInput.getText().toString().replace(" ", "");
        String realName = nameInput.getText().toString().replace(" ", "");
        String realPhoneNo = phoneInput.getText().toString().replace(" ", "");
        String realCvv2 = cvv2Input.getText().toString().replace(" ", "");

        // While the SMS countdown runs the button stays disabled, so no new code can be requested
        // until the timer is idle.
        if (!smsTimer.isIdle()) {
            nextButton.setEnabled(false);
        } else {
            // Name and phone are always required, the ID only when its row is visible and the CVV2
            // only when its row is visible; only emptiness is checked here, formats are left to
            // validateInput. If either row is INVISIBLE no branch matches and the button keeps its
            // current state.
            if (cIdNo.getVisibility() == View.VISIBLE && cCvv2.getVisibility() == View.VISIBLE) {
                boolean missing = Utils.isEmpty(realIdNo) || Utils.isEmpty(realName)
                        || Utils.isEmpty(realPhoneNo) || Utils.isEmpty(realCvv2);
                nextButton.setEnabled(!missing);
            } else if (cIdNo.getVisibility() == View.VISIBLE
                    && cCvv2.getVisibility() == View.GONE) {
                boolean missing = Utils.isEmpty(realIdNo) || Utils.isEmpty(realName) || Utils.isEmpty(realPhoneNo);
                nextButton.setEnabled(!missing);
            } else if (cIdNo.getVisibility() == View.GONE && cCvv2.getVisibility() == View.VISIBLE) {
                boolean missing = Utils.isEmpty(realName) || Utils.isEmpty(realPhoneNo) || Utils.isEmpty(realCvv2);
                nextButton.setEnabled(!missing);
            } else if (cIdNo.getVisibility() == View.GONE && cCvv2.getVisibility() == View.GONE) {
                boolean missing = Utils.isEmpty(realName) || Utils.isEmpty(realPhoneNo);
                nextButton.setEnabled(!missing);
            }
        }
    }

    /**
     * Validate input. 在调用支付状态的时候，检查支付参数完全性
     * 
     * @return true, if successful
     */
    private boolean validateInput() {
        // Spaces are removed from every field, so grouped card digits compare by digits only.
        String realCardNo = cardNumberInput.getText().toString().replace(" ", "");
        // If the input still equals the masked cached ID, it was not edited and the real cached
        // value is checked instead; any edit makes the typed text count. The name is compared the
        // same way but ignoring case.
        String realIdNo = Utils.maskIdNumber(cachedIdNo).equals(
                idCardInput.getText().toString().replace(" ", ""))
                ? cachedIdNo
                : idCardInput.getText().toString().replace(" ",
                ""); // 用户可能未修改
        String realName = Utils.maskName(cachedName).equalsIgnoreCase(
                nameInput.getText().toString().replace(" ", "")) ? cachedName
                : nameInput.getText().toString().replace(" ", ""); // 用户可能未修改
        String realPhoneNo = phoneInput.getText().toString().replace(" ", "");
        String cvv2Number = cvv2Input.getText().toString().replace(" ", "");

        // Only visible rows are checked; for a hidden row the input is cleared as a side effect.
        if (cIdNo.getVisibility() == View.VISIBLE) {
            if (!FormatChecker.isIdNumber(realIdNo)) { // 身份证号码
                Utils.showToast(activity, Strings.invalidIdNumber, Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            idCardInput.setText("");
        }
        if (cCvv2.getVisibility() == View.VISIBLE) {
            // An empty CVV2 fails without a toast, while any length other than three shows one, so
            // "12" or "1234" fail with the CVV2 message.
            if (Utils.isEmpty(cvv2Number)) {
                return false;
            }
            if (cvv2Number.length() != 3) {
                Utils.showToast(activity, Strings.invalidCvv2, Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            cvv2Input.setText("");
        }
        // Both card kinds need 14 to 19 digits. For a non-credit card a non-empty cardLength must
        // also match exactly, so with cardLength "16" a 19-digit number fails.
        if (isCreditCard) {
            if (realCardNo.length() < 14 || realCardNo.length() > 19) {
                Utils.showToast(activity, Strings.invalidCardNumber, Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            if (realCardNo.length() < 14 || realCardNo.length() > 19) {
                Utils.showToast(activity, Strings.invalidCardNumber, Toast.LENGTH_SHORT);
                return false;
            }
            if (!Utils.isEmpty(cardLength) && realCardNo.length() != Integer.valueOf(cardLength)) {
                Utils.showToast(activity, Strings.invalidCardNumber, Toast.LENGTH_SHORT);
                return false;
            }
        }
        // Checks run in a fixed order and stop at the first failure, so at most one toast shows
        // per call: ID, CVV2, card number, bank, name, phone.
        if (selectedBank == null) { // 银行
            Utils.showToast(activity, Strings.selectBankHint, Toast.LENGTH_SHORT);
            return false;
        }

        if (!NameChecker.isValid(realName)) { // 姓名
            Utils.showToast(activity, Strings.invalidName, Toast.LENGTH_SHORT);
            return false;
        }
        if (!FormatChecker.isPhoneNumber(realPhoneNo)) { // 预留手机
            Utils.showToast(activity, Strings.invalidPhone,
                    Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Bind card info.
     */
    private void bindCardInfo() {
        // Shows the account holder's display name, and the account followed by the account suffix
        // text.
        userName.setText(session.getUserInfo().displayName);
        idNo.setText(session.getUserInfo().userAccount + Strings.accountSuffix);
    }

    /**
     * Inits the views.
     */
    private void initViews() {
        // Every view is looked up in the layout that onCreate sets, so this must run after
        // setContentView.
        selectedBankRow = findView(ViewIds.selectedBankRow);
        bankPickerRow = findView(ViewIds.secondRow);
        allTitleArea = (LinearLayout) findView(ViewIds.fieldContainer);
        bankNameArea = (LinearLayout) findView(ViewIds.bankNameArea);
        cIdNo = findView(ViewIds.idNumberRow);
        cExpiredTime = findView(ViewIds.expiryRow);
        cCvv2 = findView(ViewIds.cvv2Row);
        extraRow = findView(ViewIds.extraRow);
        noticeRow = findView(ViewIds.noticeRow);

        userName = (TextView) findView(ViewIds.userName);
        idNo = (TextView) findView(ViewIds.userAccount);
        agreementLink = (TextView) findView(ViewIds.agreementLink);
        errMsg = (TextView) findView(ViewIds.errorMessage);
        // 协议
        SpannableString agreementText = new SpannableString(userInfo.agreementType.equals("1")
                ? Strings.agreementTextTypeOne : Strings.agreementText);
        // Colors the agreement text from index 2 to the end; the chosen agreement string needs at
        // least two characters for setSpan to accept that range.
        ForegroundColorSpan linkColor = new ForegroundColorSpan(Utils.getColor(activity, "ll_stand_blue_color"));
        agreementText.setSpan(linkColor, 2, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementLink.setText(agreementText);
        // 有效期默认日期
        expiredTimeInput = (TextView) findView(ViewIds.expiryInput);
        // The default expiry is the current month and year. Calendar.MONTH counts from zero, hence
        // the +1, and months below 10 get a leading zero, so month 3 becomes "03".
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = month < 10 ? "0" + month : month + "";
        String yearStr = year + "";
        expiredTimeInput.setText(String.format(Locale.getDefault(), Strings.expiryFormat, monthStr, yearStr));
        selectedBankName = (TextView) findView(ViewIds.bankName1);
        bankName = (TextView) findView(ViewIds.bankName);
        cardHintButton = (ImageView) findView(ViewIds.cardHint);
        nameHintButton = (ImageView) findView(ViewIds.nameHint);
        idHintButton = (ImageView) findView(ViewIds.idHint);
        cvv2HintSupport = (ImageView) findView(ViewIds.cvv2Hint);

        cardNumberInput = (EditText) findView(ViewIds.cardNumberInput);
        idCardInput = (EditText) findView(ViewIds.idNumberInput);
        nameInput = (EditText) findView(ViewIds.nameInput);
        cvv2Input = (EditText) findView(ViewIds.cvv2Input);
        phoneInput = (EditText) findView(ViewIds.phoneInput);
        smsCodeInput = (InputSmsEditText) findView(ViewIds.smsCodeInput);
        nextButton = (Button) findView(ViewIds.nextButton);
        payButton = (Button) findView(ViewIds.payButton);

        // 选择银行
        firstSelect = (ImageView) findView(ViewIds.bankSelect);
        
        bankInfoHint = (TextView) findView(ViewIds.bankInfoHint);

        payInstruBanks = (TextView) findView(ViewIds.supportBanks);
        // The support bank text depends on the user's pay product.
        payInstruBanks.setText(String.format(Locale.getDefault(), Strings.supportBanksFormat,
                BankUtils.getSupportText(activity, userInfo.payProduct)));
        helpLink = (TextView) findView(ViewIds.helpLink);

        cSupportBank = findView(ViewIds.supportBankRow);
        bInfoHint = (TextView) findView(ViewIds.bInfoHint);
        bInfo = (TextView) findView(ViewIds.bInfo);

        creditExpiredDateIcon = (ImageView) findView(ViewIds.expiryIcon);

        creditCvv2Icon = (ImageView) findView(ViewIds.cvv2Icon);

        // Runs last because it uses bankInfoHint, cSupportBank and bInfo, which are found above.
        updateProtocolText();
    }

    /**
     * Update protocol text.
     */
    private void updateProtocolText() {
        // 根据协议类型，面板的提示不同
        if (userInfo.agreementType.equals("1")) {
            // Agreement types "1", "2" and "3" each get their own hint text and any other value
            // the default one; only type "3" shows the support bank row and widens bInfo by 20
            // pixels.
            bankInfoHint.setText(Strings.bankInfoHintTypeOne);
            cSupportBank.setVisibility(View.GONE);

        } else if (userInfo.agreementType.equals("2")) {
            bankInfoHint.setText(Strings.bankInfoHintTypeTwo);
            cSupportBank.setVisibility(View.GONE);

        } else if (userInfo.agreementType.equals("3")) {
            bankInfoHint.setText(Strings.bankInfoHintTypeThree);
            cSupportBank.setVisibility(View.VISIBLE);
            bInfo.setText(Strings.supportBankText);
            bInfo.getLayoutParams().width += 20;
        } else {
            bankInfoHint.setText(Strings.bankInfoHintDefault);
            cSupportBank.setVisibility(View.GONE);
        }
    }

    /**
     * Gets the bin number.
     * 
     * @return the bin number
     */
    final String getBinNumber() {
        // A card number preset in the user info wins over the typed one. The result is the first
        // ten characters, or the whole number when shorter, so a typed "1234 5678 9012" gives
        // "1234567890".
        String realCardNo = "";
        if (!Utils.isEmpty(userInfo.cardNumber)) {
            realCardNo = userInfo.cardNumber;
        } else {
            realCardNo = cardNumberInput.getText().toString().replace(" ", "");
        }
        return realCardNo.length() >= 10 ? realCardNo.substring(0, 10) : realCardNo;
    }

    @Override
    public void onDestroy() {
        // Closes any hint dialog that is still open.
        Utils.dismiss(dialog);
        // Running tasks, the bank lookup and the SMS countdown are stopped so that their callbacks
        // do not reach a destroyed page.
        if (payTask != null && payTask.isActive()) {
            payTask.stop();
        }
        if (smsTask != null && smsTask.isActive()) {
            smsTask.stop();
        }
        if (queryBankTask != null) {
            queryBankTask.cancel(true);
        }
        if (!smsTimer.isIdle()) {
            smsTimer.stop();
        }
    }

    /**
     * Called when the card number changes.
     */
    protected void onCardNumberChanged() {
        // Uses the same source as getBinNumber: a card number preset in the user info overrides
        // the input.
        String binNumber = "";
        if (!Utils.isEmpty(userInfo.cardNumber)) {
            binNumber = userInfo.cardNumber;
        } else {
            binNumber = cardNumberInput.getText().toString().replace(" ", "");
        }
        // Ten or more digits trigger a lookup of the ten-digit prefix, and a bank item already on
        // screen is re-rendered at once in mode 1 with the current selection. Fewer digits clear
        // lastQueried, so typing the same prefix again queries again, and reset the bank rows.
        if (binNumber.length() >= 10) {
            queryBank(binNumber.substring(0, 10));
            if (bankItemShown.equals("1") && selectedBank != null) {
                showBankItem(selectedBank, 1);
            }
        } else {
            lastQueried = "";
            resetViews();
        }
        // Any card number change stops a running SMS countdown.
        if (!smsTimer.isIdle()) {
            smsTimer.stop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The session is loaded first because initViews reads userInfo, and the click handlers
        // read payConfig.
        session = SessionManager.get(activity.sessionId);
        payConfig = session.getPayConfig();

        userInfo = session.getUserInfo();
        // The layout is set before initViews, whose findView calls depend on it.
        activity.setContentView(new BankCardLayout(activity));

        // getParcelableExtra returns null when the intent has no such extra.
        extraBankItem = activity.getIntent().getParcelableExtra("EXTRA_KEY_BANK_ITEM");

        initViews();
        // 设置用户信息
        bindCardInfo();
        bindListeners();

        // The timer is created after the listeners are bound. A text change that fires before this
        // point would find smsTimer null.
        smsTimer = SmsTimer.create(4);
        smsTimer.setListener(listener);
    }

    /**
     * Query bank.
     * 
     * @param realCardNo
     *            the real card no
     */
    public void queryBank(String realCardNo) {
        // A lookup starts only if no task is pending for the same number and the number differs
        // from lastQueried, which avoids repeated lookups while the user keeps typing past ten
        // digits. A pending task for another number is cancelled first, so at most one lookup
        // runs.
        if ((queryBankTask == null || !queryBankTask.requestKey.equals(realCardNo))
                && !lastQueried.equals(realCardNo)) {
            if (queryBankTask != null) {
                queryBankTask.cancel(true);
                queryBankTask = null;
            }
            queryBankTask = new CardQueryCallback(this, activity, session, 0);
            // The task receives the ten-digit prefix and "1" as its parameters.
            queryBankTask.start(new String[] {
                    realCardNo, "1"
            });
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // A card number preset in the user info is shown formatted and locked against editing;
        // getBinNumber, onCardNumberChanged and buildBankCard read userInfo.cardNumber directly in
        // that case.
        if (!Utils.isEmpty(userInfo.cardNumber)) {
            cardNumberInput.setText(Utils.formatCardNumber(userInfo.cardNumber));
            cardNumberInput.setOnKeyListener(null);
            cardNumberInput.setFocusable(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false, so no key event is consumed by this page.
        return false;
    }

    /**
     * Gets the bean obj.
     * 
     * @return the bean obj
     */
    public BankCard buildBankCard() {
        // Reads the form as it stands; validateInput should pass first, since selectedBank is
        // dereferenced and the expiry text is sliced without checks.
        BankCard card = new BankCard();

        String realCardNo = "";
        if (!Utils.isEmpty(userInfo.cardNumber)) {
            realCardNo = userInfo.cardNumber;
        } else {
            realCardNo = cardNumberInput.getText().toString().replace(" ", "");
        }
        String realIdNo = idCardInput.getText().toString().replace(" ", "");
        String realName = nameInput.getText().toString().replace(" ", "");
        String realPhoneNo = phoneInput.getText().toString().replace(" ", "");
        String oriPeriod = expiredTimeInput.getText().toString().replace(" ", "");
        String cvv2Str = cvv2Input.getText().toString().replace(" ", "");

        // validDate is the two characters just before the last character of the expiry text
        // followed by its first two characters. If the text begins with 07 and ends in 31 plus one
        // final character, validDate becomes "3107".
        if (cExpiredTime.getVisibility() == View.VISIBLE) {
            card.validDate = oriPeriod.substring(oriPeriod.length() - 3, oriPeriod.length() - 1)
                    + oriPeriod.substring(0, 2);
        } else {
            card.validDate = "";
        }
        if (cCvv2.getVisibility() == View.VISIBLE) {
            card.cvv2 = cvv2Str;
        } else {
            card.cvv2 = "";
        }

        // Uses the cached real ID while the field still shows its mask; with the ID row hidden,
        // the ID number from the user info is used.
        if (cIdNo.getVisibility() == View.VISIBLE) {
            if (Utils.maskIdNumber(cachedIdNo).equals(realIdNo)) {
                card.idNumber = cachedIdNo;
            } else {
                card.idNumber = realIdNo;
            }
        } else if (userInfo.agreementType.equals("1")) {
            card.idNumber = userInfo.idNumber;
        } else {
            card.idNumber = userInfo.idNumber;
        }

        // selectedBank is set here, since validateInput refuses a form without a bank. The bank
        // fields come only from the current selection.
        card.bankName = selectedBank.bankName;

        card.bankCode = selectedBank.bankCode;
        card.cardType = selectedBank.cardType;
        card.cardNumber = realCardNo;

        // The name gets the same mask substitution as in validateInput, compared ignoring case.
        if (Utils.maskName(cachedName).equalsIgnoreCase(realName)) {
            card.userName = cachedName;
        } else {
            card.userName = realName;
        }

        card.phone = realPhoneNo;
        card.userType = userType;

        return card;
    }

    public void showDatePicker() {
        // Parses the expiry text back into numbers: the month from the first two characters and
        // the year from the four characters before the last one, the same layout buildBankCard
        // slices. Non-digits in those places make parseInt throw.
        String expiryText = expiredTimeInput.getText().toString().trim();
        int currYear = Integer.parseInt(expiryText.substring(expiryText.length() - 5, expiryText.length() - 1));
        int currMonth = Integer.parseInt(expiryText.substring(0, 2)); // 前两位月份
        
        // A new date dialog opens only when none is showing, so repeated taps do not stack
        // dialogs.
        if (datePickerDialog == null || !datePickerDialog.isShowing()) {
            datePickerDialog = DateDialogs.show(activity, currYear, currMonth, new ExpiryDateListener2(this));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each branch compares the clicked view by identity; the intent branches open BaseActivity
        // with an "activity_proxy" extra naming the screen to show.
        if (v == agreementLink) {
            intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "Agreement");
            startActivity(intent);
        } else if (v == nextButton) {
            // The SMS countdown starts before the verification request, and the card number key
            // and account are handed to the SMS input. The request parameters are the transaction
            // ID, two empty strings and the bank-shown flag.
            if (validateInput()) {
                smsTimer.start();
                BankCard card = buildBankCard();
                smsCodeInput.setVerifyInfo(Utils.cardNumberKey(card.cardNumber), session.getUserInfo().userAccount);
                PayRequestCallback verifyRequest = new PayRequestCallback(this, activity, session, card, 0);
                String[] params = new String[] {
                        session.getPayConfig().transactionId, "", "", bankItemShown
                };
                verifyRequest.start(params);
            }
        } else if (v == payButton) {
            // Pay does not revalidate here; in this class the pay button is enabled only by
            // updatePayButtonState, which needs validateInput to pass and a non-empty SMS code.
            // The code goes in as the third parameter.
            String realSmsCode = smsCodeInput.getText().toString().replace(" ", "");
            BankCard card = buildBankCard();
            CardPayCallback payRequest = new CardPayCallback(this, activity, session, card, Strings.payingMessage, card);
            String[] params = new String[] {
                    session.getPayConfig().transactionId, "", realSmsCode, bankItemShown
            };
            payRequest.start(params);
        } else if (v == bankName || v == firstSelect) {
            // 银行列表选择
            BankSelectDialog.show(activity, payConfig.scanBanks, payConfig.bankInfos, selectedBank,
                    new BankItemSelectListener(this));
        } else if (v == cardHintButton) {
            // The card hint, help link and CVV2 hint all open the pay intro screen with the
            // selected bank, which may still be null.
            intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayIntro");
            intent.putExtra("EXTRA_SUPPORT_BANKITEM", selectedBank);
            startActivity(intent);
        } else if (v == nameHintButton || v == idHintButton) {
            // An open hint dialog is dismissed before a new one is created, so dialog always
            // refers to the latest one; the expiry and CVV2 help branches follow the same rule.
            Utils.dismiss(dialog);
            dialog = HintDialogs.create(activity,
                    String.format(Locale.getDefault(), Strings.infoHelpFormat, payConfig.serviceInfo), null,
                    new InfoHelpCallback(this));
            dialog.setTitleText(Strings.infoHelpTitle);
        } else if (v == expiredTimeInput) { // dateTime
            showDatePicker();

        } else if (v == payInstruBanks) {
            intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "BankSupport");
            startActivity(intent);
        } else if (v == helpLink) { // 支付说明
            intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayIntro");
            intent.putExtra("EXTRA_SUPPORT_BANKITEM", selectedBank);
            startActivity(intent);
        } else if (v == cvv2HintSupport) { // cvv2提示
            intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayIntro");
            intent.putExtra("EXTRA_SUPPORT_BANKITEM", selectedBank);
            startActivity(intent);
        } else if (v == cSupportBank) {
            // Results picked from the support bank list come back through ListResultListener.
            SupportBankDialog supportBankDialog = new SupportBankDialog();
            supportBankDialog.show(activity, new ListResultListener(this));

            // 信用卡有效期说明
        } else if (v == creditExpiredDateIcon) {
            Utils.dismiss(dialog);
            // The expiry and CVV2 help dialogs format the service info into their text and add an
            // illustration drawable.
            dialog = HintDialogs.create(activity,
                    String.format(Locale.getDefault(), Strings.expiryHelpFormat, payConfig.serviceInfo), null,
                    new ExpiryHelpCallback(this),
                    Utils.getDrawable(activity, "ll_credit_time"));
            dialog.setTitleText(Strings.expiryHelpTitle);
            // 信用卡的cvv2说明
        } else if (v == creditCvv2Icon) {
            Utils.dismiss(dialog);
            dialog = HintDialogs.create(activity,
                    String.format(Locale.getDefault(), Strings.cvv2HelpFormat, payConfig.serviceInfo), null,
                    new Cvv2HelpCallback(this),
                    Utils.getDrawable(activity, "ll_credit_cvv2"));
            dialog.setTitleText(Strings.cvv2HelpTitle);

        }

    }

}
