// Stand-in for the payment SDK's credit info request (com.zenbevio.secure.request.CreditInfoRequest; not served by any registry): asks the pay server's stand-in for the credit info of a sign-mode user.
package com.zenbevio.secure.request;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.CreditInfo;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.task.BaseTask;
import com.zenbevio.secure.util.Utils;

import org.json.JSONObject;

public class CreditInfoRequest extends BaseTask {

	public CreditInfoRequest(Context context, UserInfo userInfo, String progressText) {
		super(context, null, PayServer.CREDIT, progressText);
		this.userInfo = userInfo;
	}

	@Override
	protected void onAnswer(JSONObject answer, String retCode, String retMsg) {
		if (!"0000".equals(retCode)) {
			onError(answer, retCode, retMsg);
			return;
		}
		CreditInfo info = new CreditInfo();
		info.creditData = answer.optString("credit_data", "");
		info.displayName = answer.optString("display_name", info.displayName);
		onCreditInfo(info);
	}

	public void onCreditInfo(CreditInfo info) {
	}

	public void onError(JSONObject answer, String retCode, String retMsg) {
		Utils.showToast(context, retMsg, Toast.LENGTH_SHORT);
	}
}
