/*
 * Gesture pattern page that either verifies a drawn pattern or sets a new one. onCreate loads the
 * order and user info and reads the action extra, plus the ID number when the product flag is 1,
 * then binds views and applies the action as the mode. In SET or FOUND mode, the first drawing is
 * kept and a matching second one is saved through SetPatternTask. In any other mode, each drawing
 * goes to VerifyPatternTask. The forgot link chains an ID-card page and an SMS page through
 * request codes 2 and 3, and success of both switches to FOUND mode.
 */
package com.zenbevio.secure.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankRules;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.ui.Ids;
import com.zenbevio.secure.ui.LockPatternLayout;
import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.util.PayDataLoader;
import com.zenbevio.secure.util.Utils;
import com.zenbevio.secure.widget.LockIndicator;
import com.zenbevio.secure.widget.LockPatternView;
import com.zenbevio.secure.widget.OnPatternListener;
import com.zenbevio.secure.widget.PatternCodec;

import java.util.List;

public class LockPatternActivity extends BasePage implements View.OnClickListener, OnPatternListener {
    LockPatternView lockPatternView;
    /**
     * Action extra from the intent. The first mode comes from it, and VerifyPatternTask checks it
     * to decide whether to return the pattern.
     */
    String action;
    private String mode;
    private LockIndicator indicator;
    private TextView titleView;
    private TextView forgotView;
    private BankCard selectedCard;
    /**
     * Encoded first drawing, compared with the second drawing in confirmPattern.
     */
    private String firstPattern;
    /**
     * Filled only when the product flag is 1; it is then sent instead of the card's sign number.
     */
    private String idNo;
    private PayOrder order;
    private UserInfo bankConfig;
    /**
     * A value of 0 means the next valid drawing is the first of a pair. It becomes 1 after that
     * drawing and returns to 0 on a mismatch.
     */
    private int patternAttempts = 0;

    @Override
    public void onPause() {
    }

    private void bindViews() {
        lockPatternView = (LockPatternView) findView(Ids.LOCK_PATTERN_VIEW);
        lockPatternView.setOnPatternListener(this);
        indicator = (LockIndicator) findView(Ids.LOCK_INDICATOR);
        titleView = (TextView) findView(Ids.LOCK_TITLE);
        forgotView = (TextView) findView(Ids.LOCK_FORGOT);
        // setMode uses the indicator, title and forgot views, so it must run after they are found.
        // action must be non-null, since setMode calls equals on it.
        setMode(action);
        forgotView.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 is the ID-card page started from the forgot link. On success, its ID number
        // replaces idNo for product flag 1, and the SMS page starts with code 3. Success of code 3
        // switches the page to FOUND mode.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            Intent resultIntent = new Intent(activity, BaseActivity.class);
            if (bankConfig.flagPayProduct.equals("1")) {
                idNo = data.getStringExtra("intent_id_no");
            }
            resultIntent.putExtra("activity_proxy", "PayAuthSms");
            startActivityForResult(resultIntent, 3);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            setMode("FOUND");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentLayout(new LockPatternLayout(activity));
        // The order must exist here, because getUserInfo is called on it unchecked.
        order = PayDataLoader.getOrder(activity.dataKey);
        bankConfig = order.getUserInfo();
        Intent intent = activity.getIntent();
        action = intent.getStringExtra("SIGNCODE_EXTRA_ACTION");
        if (bankConfig.flagPayProduct.equals("1")) {
            idNo = intent.getStringExtra("intent_id_no");
        }
        bindViews();
    }

    private void setMode(String mode) {

        // Clearing both the indicator and the drawing area drops any half-finished pattern when
        // the mode changes.
        indicator.clear();
        lockPatternView.clearPattern();

        this.mode = mode;

        // Only VERIFY shows the forgot link, the branded title and the logo. Every other mode,
        // including SET and FOUND, shows the indicator and the set-pattern title.
        if (mode.equals("VERIFY")) {
            indicator.setVisibility(View.GONE);
            titleView.setText(Strings.PATTERN_VERIFY_HINT);
            forgotView.setVisibility(View.VISIBLE);
            setTitle(Utils.getString(activity, "ll_title"));
            setTitleLogo(Utils.getDrawable(activity, "ll_title_logo"));
        } else {
            indicator.setVisibility(View.VISIBLE);
            titleView.setText(Strings.PATTERN_DRAW_HINT);
            forgotView.setVisibility(View.GONE);
            setTitle(Strings.PATTERN_SET_TITLE);
            setBackButtonVisibility(View.VISIBLE);
        }
    }

    /**
     * Encodes the drawing, then decodes it back for the indicator, so the small preview shows the
     * pattern to repeat.
     */
    private void onFirstPatternSet(List list) {
        firstPattern = PatternCodec.patternToString(list);
        titleView.setText(Strings.PATTERN_DRAW_AGAIN);
        indicator.setPattern(PatternCodec.stringToPattern(firstPattern));
        indicator.setDisplayMode(LockPatternView.DisplayMode.Animate);
        lockPatternView.clearPattern();
    }

    private void confirmPattern(List list) {
        String currentPattern = PatternCodec.patternToString(list);
        // On a mismatch the counter returns to 0, so the next drawing starts a new pair instead of
        // retrying against the old one.
        if (!firstPattern.equals(currentPattern)) {
            Utils.showToast(activity, Strings.PATTERN_MISMATCH, Toast.LENGTH_SHORT);
            patternAttempts = 0;
            indicator.clear();
            lockPatternView.clearPattern();
        } else {
            lockPatternView.clearPattern();
            // Stays an empty string when the order, its bank rules or the current card is missing.
            String signNo = "";
            if (order != null) {
                BankRules bankRules = order.getBankRules();
                if (bankRules != null) {
                    BankCard card = bankRules.currentCard;
                    if (card != null) {
                        signNo = card.signNo;
                    }
                }
            }
            // Product flag 1 sends the ID number taken from the intent or the ID-card page; any
            // other flag sends the current card's sign number.
            String verifyId = bankConfig.flagPayProduct.equals("1") ? idNo : signNo;
            new SetPatternTask(this, activity, order, Strings.PATH_SET_PATTERN).start(new String[]{firstPattern, verifyId});
        }
    }

    private void verifyPattern(List list) {
        String pattern = PatternCodec.patternToString(list);
        new VerifyPatternTask(this, activity, order, Strings.PATH_VERIFY_PATTERN, pattern).start(new String[]{pattern});
    }

    @Override
    public void onPatternCellAdded(List list) {
    }

    @Override
    public void onPatternDetected(List list) {
        // Drawings with fewer than four cells are rejected with a toast and never counted, so
        // patternAttempts is unchanged.
        if (list.size() < 4) {
            Utils.showToast(activity, Strings.PATTERN_TOO_SHORT, Toast.LENGTH_SHORT);
            lockPatternView.clearPattern();
            return;
        } else {
            if ("SET".equals(mode) || "FOUND".equals(mode)) {
                // The first drawing is remembered, the second one must match it
                if (patternAttempts == 0) {
                    onFirstPatternSet(list);
                    patternAttempts++;
                } else {
                    confirmPattern(list);
                }
            } else {
                verifyPattern(list);
            }
        }
    }

    @Override
    public void onResume() {
        BankRules bankRules;
        BankCard card;
        // The page finishes when the stored order's card list is empty. It also finishes when a
        // selected card passed in the intent no longer appears in that list, matched by cardId.
        // The list is read from the order fetched again by data key, not from the order field.
        selectedCard = activity.getIntent().getParcelableExtra("SIGNCODE_SELECT_CARD");
        if (order != null && order.getBankRules() != null) {
            bankRules = PayDataLoader.getOrder(activity.dataKey).getBankRules();
            List cardList = bankRules.cards;
            if (cardList != null && cardList.isEmpty()) {
                finish();
            } else if (selectedCard != null && cardList != null) {
                boolean found = false;
                for (Object aCardList : cardList) {
                    card = (BankCard) aCardList;
                    // selectedCard.cardId must be non-null, because equals is called on it.
                    if (selectedCard.cardId.equals(card.cardId)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    finish();
                }
                return;
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    public void onClick(View v) {
        // Starts the ID-card check with request code 2, and its result is handled in
        // onActivityResult.
        if (v.getId() == Ids.LOCK_FORGOT) {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayAuthIdCard");
            startActivityForResult(intent, 2);
        }

    }
}
