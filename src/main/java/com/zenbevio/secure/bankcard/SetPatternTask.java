/*
 * Request that saves a newly confirmed pattern, receiving the pattern and the verification id as
 * start arguments from confirmPattern. On success it shows a toast, sets RESULT_OK on the host
 * activity and finishes the lock pattern page.
 */
package com.zenbevio.secure.bankcard;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.PatternSaveRequest;
import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.util.Utils;

import org.json.JSONObject;

class SetPatternTask extends PatternSaveRequest {
    final LockPatternActivity owner;

    SetPatternTask(LockPatternActivity owner, Context context, PayOrder payOrder, String httpPath) {
        super(context, payOrder, httpPath);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject resultJson) {
        Utils.showToast(owner.activity, Strings.PATTERN_SET_SUCCESS, Toast.LENGTH_SHORT);
        owner.activity.setResult(Activity.RESULT_OK);
        owner.finish();
    }
}
