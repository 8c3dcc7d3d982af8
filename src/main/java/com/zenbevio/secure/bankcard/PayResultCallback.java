package com.zenbevio.secure.bankcard;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pay request that stores a reduced result on the pay order when it succeeds.
 */
class PayResultCallback extends PayRequestTask {
    final BankCardActivity    parent;
    private final String        orderNo;

    PayResultCallback(BankCardActivity bankcardactivity, Context context, PayOrder payorder, String s,
            String s1) {
        super(context, payorder, s);
        parent = bankcardactivity;
        orderNo = s1;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResponse(JSONObject jsonobject, String s, String s1) {
		super.onResponse(jsonobject, s, s1);
    }

    @Override
    public void onPaySuccess(JSONObject jsonobject) {
        // With an empty order number, no result is stored.
        if (orderNo.length() > 0) {
            JSONObject jsonobject1 = new JSONObject();
            try {
                // partner_sign_type and partner_sign are stored as sign_type and sign. Absent keys
                // become empty strings rather than being left out.
                jsonobject1.put("ret_code", jsonobject.optString(
                        "ret_code", ""));
                jsonobject1.put("ret_msg", jsonobject.optString("ret_msg",
                        ""));
                jsonobject1.put("sign_type", jsonobject.optString(
                        "partner_sign_type", ""));
                jsonobject1.put("sign", jsonobject.optString(
                        "partner_sign", ""));
                jsonobject1.put("oid_partner", jsonobject.optString(
                        "oid_partner", ""));
                jsonobject1.put("user_id", jsonobject.optString(
                        "user_id", ""));
                jsonobject1.put("result_sign", jsonobject.optString(
                        "result_sign", ""));
                jsonobject1.put("no_agree", jsonobject.optString(
                        "no_agree", ""));
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
            // The result is stored even if a put threw, holding only the fields copied before it.
            payOrder.setPayResult(new PayResult(jsonobject1.toString()));
        }
    }

    @Override
    public void onHelpReceived(JSONObject jsonobject) {
        // This is an empty string when the response has no binary_help.
        String s = jsonobject.optString("binary_help", "");
        BankCardActivity.setHelpFlags(parent, s);
    }
}
