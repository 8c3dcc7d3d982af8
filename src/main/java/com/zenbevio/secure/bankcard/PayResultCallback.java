/*
 * Handles the answer to a payment request for BankCardActivity. On success with a non-empty order
 * number, it copies eight fields of the answer into a new JSON object, taking sign_type and sign
 * from partner_sign_type and partner_sign and turning missing fields into empty strings, then
 * stores that object as the order's pay result. Help flags from binary_help go to the parent.
 * onStart does nothing, and onResponse only defers to the superclass.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultCallback extends PayRequestTask {
    final BankCardActivity    parent;
    private final String        orderNo;

    PayResultCallback(BankCardActivity parent, Context context, PayOrder order, String progressText,
            String orderNo) {
        super(context, order, progressText);
        this.parent = parent;
        this.orderNo = orderNo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResponse(JSONObject answer, String retCode, String retMsg) {
		super.onResponse(answer, retCode, retMsg);
    }

    @Override
    public void onPaySuccess(JSONObject answer) {
        // An empty order number skips building the result and leaves the order's pay result
        // unchanged.
        if (orderNo.length() > 0) {
            JSONObject result = new JSONObject();
            try {
                result.put("ret_code", answer.optString(
                        "ret_code", ""));
                result.put("ret_msg", answer.optString("ret_msg",
                        ""));
                result.put("sign_type", answer.optString(
                        "partner_sign_type", ""));
                result.put("sign", answer.optString(
                        "partner_sign", ""));
                result.put("oid_partner", answer.optString(
                        "oid_partner", ""));
                result.put("user_id", answer.optString(
                        "user_id", ""));
                result.put("result_sign", answer.optString(
                        "result_sign", ""));
                result.put("no_agree", answer.optString(
                        "no_agree", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payOrder.setPayResult(new PayResult(result.toString()));
        }
    }

    @Override
    public void onHelpReceived(JSONObject answer) {
        // A missing binary_help passes an empty string to the parent.
        String helpFlags = answer.optString("binary_help", "");
        BankCardActivity.setHelpFlags(parent, helpFlags);
    }
}
