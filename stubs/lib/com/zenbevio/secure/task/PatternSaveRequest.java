// Stand-in for the payment SDK's gesture-password save request (com.zenbevio.secure.task.PatternSaveRequest; not served by any registry): the pay server's stand-in refuses it, which is shown as a toast.
package com.zenbevio.secure.task;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.util.Utils;

import org.json.JSONObject;

public class PatternSaveRequest extends BaseTask {

	public PatternSaveRequest(Context context, PayOrder order, String path) {
		super(context, order, path, null);
	}

	@Override
	protected void onAnswer(JSONObject answer, String retCode, String retMsg) {
		if ("0000".equals(retCode)) {
			onSuccess(answer);
		} else {
			Utils.showToast(context, retMsg, Toast.LENGTH_SHORT);
		}
	}

	public void onSuccess(JSONObject answer) {
	}
}
