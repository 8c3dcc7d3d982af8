/*
 * Drives the payment fragment's submit button during a resend countdown. Each tick disables the
 * button and shows the remaining whole seconds; on finish its state is recomputed and the get-code
 * text is restored.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.widget.KeyboardListener;

import java.util.Locale;

class CountdownListener implements KeyboardListener {
    final BankCardPayFragment owner;

    CountdownListener(BankCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.updateSubmitButton();
        owner.submitButton.setText(Strings.GET_SMS_CODE);
    }

    @Override
    public void onTick(long millis) {
        owner.submitButton.setEnabled(false);
        // Integer division drops the remainder, so 59999 ms shows as 59.
        owner.submitButton.setText(String.format(Locale.getDefault(), Strings.RESEND_COUNTDOWN_FORMAT, millis / 1000));
    }
}
