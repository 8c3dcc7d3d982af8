/*
 * Payment request task run with the entered SMS code for a card. A return code ending in 888888
 * goes to onSpecialRetCode, which does nothing. Otherwise, a binary_help value containing 1 shows
 * help icons, and any other result opens the fragment's error dialog. buildPayResult reports a
 * subset of response fields to the order, but only when an SMS code is present.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

class PayVerifyCallback extends PayRequestTask {
    final BankCardPayFragment owner;
    private final String smsCode;

    PayVerifyCallback(BankCardPayFragment owner, Context context, PayOrder order, String progressText, final BankItem card, String smsCode) {
        super(context, order, progressText, card);
        this.owner = owner;
        this.smsCode = smsCode;
    }

    @Override
    public void onSpecialRetCode() {
    }

    @Override
    public void onResult(JSONObject resultJson, String retCode, String retMsg) {
        // retCode must be non-null, because endsWith is called on it.
        if (retCode.endsWith("888888")) {
            onSpecialRetCode();
            return;
        }

        String binaryHelp = resultJson.optString("binary_help", "");
        // binary_help is treated as a string, so any 1 anywhere in it, as in 010, selects the help
        // path.
        if (binaryHelp.indexOf("1") >= 0) {
            handleBinaryHelp(resultJson);
        } else {
            owner.showErrorDialog(resultJson);
        }
    }

    @Override
    public void buildPayResult(JSONObject resultJson) {
        // An empty SMS code skips reporting entirely; smsCode must be non-null.
        if (smsCode.length() > 0) {
            JSONObject rawData = new JSONObject();
            try {
                rawData.put("ret_code", resultJson.optString("ret_code", ""));
                rawData.put("ret_msg", resultJson.optString("ret_msg", ""));
                // partner_sign_type and partner_sign from the response are stored under the keys
                // sign_type and sign. Any missing field becomes an empty string.
                rawData.put("sign_type", resultJson.optString("partner_sign_type", ""));
                rawData.put("sign", resultJson.optString("partner_sign", ""));
                rawData.put("oid_partner", resultJson.optString("oid_partner", ""));
                rawData.put("user_id", resultJson.optString("user_id",""));
                rawData.put("result_sign", resultJson.optString("result_sign",""));
                rawData.put("no_agree", resultJson.optString("no_agree",""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payOrder.notifyResult(new PayResult(rawData.toString()));
        }
    }

    @Override
    public void handleBinaryHelp(JSONObject resultJson) {
        String helpType = resultJson.optString("binary_help", "");
        owner.showHelpIcons(helpType);
    }
}
