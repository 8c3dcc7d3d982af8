/*
 * Asks the user to confirm a bank card by typing its last four characters. onCreate loads the
 * order and its user info, then sets up the views. The hint names the bank, the card type and the
 * stored tail. It also attaches the confirm listener and a CardTailWatcher, which enables the
 * button only when four non-space characters are present. Pressing confirm strips spaces from the
 * input and starts a CardTailVerifyTask with that tail.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankRules;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui.CardTailLayout;
import com.zenbevio.secure.ui.Ids;
import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.util.PayDataLoader;

import java.util.List;
import java.util.Locale;

public class CardTailActivity extends BasePage implements View.OnClickListener {
    PayOrder order;
    Button confirmButton;
    EditText cardInput;
    com.zenbevio.secure.model.UserInfo config;
    private TextView hintView;

    private void initViews() {
        confirmButton = (Button) findView(Ids.CONFIRM_BUTTON);
        cardInput = (EditText) findView(Ids.CARD_TAIL_INPUT);
        hintView = (TextView) findView(Ids.CARD_TAIL_HINT);
        // A product flag ending in 1 describes the last card in the bank rules list, and any other
        // flag describes the current card. Html.fromHtml is needed because the descriptions carry
        // font colour tags.
        if (config.flagPayProduct.endsWith("1")) {
            hintView.setText(Html.fromHtml(buildLastCardDescription()));
        } else {
            hintView.setText(Html.fromHtml(buildCardDescription()));
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        CardTailWatcher watcher = new CardTailWatcher(this);
        cardInput.addTextChangedListener(watcher);
    }

    /**
     * Returns an empty string when there are no bank rules or no current card. Card type 1 picks
     * the credit label, and any other value picks the debit label.
     */
    private String buildCardDescription() {
        String description = "";
        BankRules bankRules = order.getBankRules();
        BankCard card = null;
        if (bankRules != null) {
            card = bankRules.currentCard;
        }
        if (card != null) {
            String cardTailText = Strings.CARD_TYPE_DEBIT;
            if (card.cardType.equals("1")) {
                cardTailText = Strings.CARD_TYPE_CREDIT;
            }
            String tail = card.cardNo;
            String cardTail;

            // A number shorter than four characters is shown whole, so substring never gets a
            // negative start. For example, 6222021234567890 gives 7890, while 123 stays 123.
            if (tail.length() >= 4) {
                cardTail = tail.substring(tail.length() - 4);
            } else {
                cardTail = tail;
            }
            // The tail and the digit count 4 are wrapped in colour tags before formatting, so the
            // rendered hint highlights both.
            description = String.format(Locale.getDefault(), Strings.CARD_TAIL_HINT_FORMAT, card.bankName, cardTailText,
                    "<font color='#fe5000'>" + cardTail + "</font>", "<font color='#fe5000'>4</font>");
        }
        return description;
    }

    /**
     * Builds the same text as buildCardDescription, but for the final entry of the cards list. A
     * null or empty list yields an empty string.
     */
    private String buildLastCardDescription() {
        String description = "";
        BankRules bankRules = order.getBankRules();
        BankCard card = null;
        if (bankRules != null && bankRules.cards != null && !bankRules.cards.isEmpty()) {
            List cardList = bankRules.cards;
            card = (BankCard) cardList.get(cardList.size() - 1);
        }
        if (card != null) {
            String cardTailText = Strings.CARD_TYPE_DEBIT;
            if (card.cardType.equals("1")) {
                cardTailText = Strings.CARD_TYPE_CREDIT;
            }
            String tail = card.cardNo;
            String cardTail;

            if (tail.length() >= 4) {
                cardTail = tail.substring(tail.length() - 4);
            } else {
                cardTail = tail;
            }
            description = String.format(Locale.getDefault(), Strings.CARD_TAIL_HINT_FORMAT, card.bankName, cardTailText,
                    "<font color='#fe5000'>" + cardTail + "</font>", "<font color='#fe5000'>4</font>");
        }
        return description;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentLayout(new CardTailLayout(activity));
        // getOrder must return an order here, because getUserInfo is called on it unchecked and
        // initViews reads config.flagPayProduct.
        order = PayDataLoader.getOrder(activity.dataKey);
        config = order.getUserInfo();
        initViews();
        bindListeners();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.CONFIRM_BUTTON) {
            // Spaces are removed before sending. The same tail goes both into the task's
            // constructor and into its start arguments.
            String tail = cardInput.getText().toString().replaceAll(" ", "");
            new CardTailVerifyTask(this, activity, order, Strings.PATH_VERIFY_CARD_TAIL, tail).start(new String[]{tail});
        }
    }
}
