/*
 * Request that checks a drawn pattern for the lock pattern page. After the parent class handles a
 * result, the drawing is cleared. On success the page finishes, and when the action is VERIFY the
 * pattern is returned as an extra in a RESULT_OK intent.
 */
package com.zenbevio.secure.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.PatternCheckRequest;

import org.json.JSONObject;

class VerifyPatternTask extends PatternCheckRequest {
    final LockPatternActivity owner;
    private final String pattern;

    VerifyPatternTask(LockPatternActivity owner, Context context, PayOrder payOrder, String httpPath, String pattern) {
        super(context, payOrder, httpPath);
        this.owner = owner;
        this.pattern = pattern;
    }

    @Override
    public void onResult(JSONObject resultJson, String retCode, String retMsg) {
        // The parent runs first, so the drawing is cleared after its handling, whatever the return
        // code.
        super.onResult(resultJson, retCode, retMsg);
        owner.lockPatternView.clearPattern();
    }

    @Override
    public void onSuccess(JSONObject resultJson) {
        // For any other action, the page finishes without setting a result here.
        if (owner.action.equals("VERIFY")) {
            Intent intent = new Intent();
            intent.putExtra("", pattern);
            owner.activity.setResult(Activity.RESULT_OK, intent);
        }
        owner.finish();
    }
}
