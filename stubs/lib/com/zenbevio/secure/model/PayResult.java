// Stand-in for the payment SDK's pay result (com.zenbevio.secure.model.PayResult; not served by any registry): the answer JSON ("ret_code", "ret_msg", ...) that ends a pay flow.
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResult implements Parcelable {
	/** The only code that means paid. */
	public static final String CODE_SUCCESS = "0000";

	private final String json;
	private final String retCode;
	private final String retMsg;

	public PayResult(String json) {
		String code = "9999";
		String msg = "交易异常，请联系客服";
		String text = json;
		try {
			JSONObject o = new JSONObject(json);
			code = o.optString("ret_code", code);
			msg = o.optString("ret_msg", msg);
			text = o.toString();
		} catch (JSONException e) {
			text = "{}";
		}
		this.json = text;
		this.retCode = code;
		this.retMsg = msg;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public boolean isPaid() {
		return CODE_SUCCESS.equals(retCode);
	}

	@Override
	public String toString() {
		return json;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(json);
	}

	public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
		@Override
		public PayResult createFromParcel(Parcel in) {
			return new PayResult(in.readString());
		}

		@Override
		public PayResult[] newArray(int size) {
			return new PayResult[size];
		}
	};
}
