// Stand-in for the payment SDK's bank item (com.zenbevio.secure.model.BankItem; not served by any registry): a bank and card kind found by the card bin, with the form rows it needs.
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class BankItem implements Parcelable {
	public String bankCode = "";
	public String bankName = "";
	/** "1" credit card, anything else debit card. */
	public String cardType = "";
	/** Row flags by position, e.g. "0100001": 1 name, 5 CVV2, 6 ID number. */
	public String fieldFlags = "";
	/** Limit label to limit text. */
	public HashMap<String, String> limitMap;
	/** Filled by the form before a payment. */
	public String userName = "";
	public String idNo = "";
	public String cardNo = "";
	public String certType = "0";

	public BankItem() {
	}

	public BankItem(String bankCode, String bankName, String cardType, String fieldFlags,
			HashMap<String, String> limitMap) {
		this.bankCode = bankCode;
		this.bankName = bankName;
		this.cardType = cardType;
		this.fieldFlags = fieldFlags;
		this.limitMap = limitMap;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeStringArray(new String[] { bankCode, bankName, cardType, fieldFlags, userName, idNo, cardNo,
				certType });
		out.writeSerializable(limitMap);
	}

	public static final Creator<BankItem> CREATOR = new Creator<BankItem>() {
		@Override
		@SuppressWarnings("unchecked")
		public BankItem createFromParcel(Parcel in) {
			String[] v = in.createStringArray();
			BankItem b = new BankItem(v[0], v[1], v[2], v[3], (HashMap<String, String>) in.readSerializable());
			b.userName = v[4];
			b.idNo = v[5];
			b.cardNo = v[6];
			b.certType = v[7];
			return b;
		}

		@Override
		public BankItem[] newArray(int size) {
			return new BankItem[size];
		}
	};
}
