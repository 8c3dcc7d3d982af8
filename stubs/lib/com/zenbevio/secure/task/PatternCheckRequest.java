// Stand-in for the payment SDK's check request (com.zenbevio.secure.task.PatternCheckRequest; not served by any registry): a gesture-password or card check sent to the pay server's stand-in; onResult sees every answer, a passed check goes on to onSuccess, a refused one is shown as a toast.
package com.zenbevio.secure.task;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.util.Utils;

import org.json.JSONObject;

public class PatternCheckRequest extends BaseTask {

	public PatternCheckRequest(Context context, PayOrder order, String path) {
		super(context, order, path, null);
	}

	@Override
	protected void onAnswer(JSONObject answer, String retCode, String retMsg) {
		onResult(answer, retCode, retMsg);
	}

	public void onResult(JSONObject answer, String retCode, String retMsg) {
		if ("0000".equals(retCode)) {
			onSuccess(answer);
		} else {
			Utils.showToast(context, retMsg, Toast.LENGTH_SHORT);
		}
	}

	public void onSuccess(JSONObject answer) {
	}
}
