/*
 * Handler for the error dialog's result button. It closes the dialog, reports the stored JSON as a
 * PayResult to the fragment's order when there is one, and closes the countdown.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.util.Utils;

import org.json.JSONObject;

class PayResultClickListener implements View.OnClickListener {
    final BankCardPayFragment owner;
    private final JSONObject payData;

    PayResultClickListener(BankCardPayFragment owner, JSONObject payData) {
        this.owner = owner;
        this.payData = payData;
    }

    @Override
    public void onClick(View v) {
        Utils.dismissDialog(owner.errorDialog);
        if (owner.payOrder != null) {
            // The whole JSON object is passed on as its string form.
            owner.payOrder.notifyResult(new PayResult(payData.toString()));
        }
        owner.countdown.close();
    }
}
