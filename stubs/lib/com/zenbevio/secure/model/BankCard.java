// Stand-in for the payment SDK's bank card (com.zenbevio.secure.model.BankCard; not served by any registry): a bound card or the card typed into a form.
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCard implements Parcelable {
	public String cardId = "";
	public String agreementNo = "";
	public String signNo = "";
	public String bankCode = "";
	public String bankName = "";
	/** "1" credit card, anything else debit card. */
	public String cardType = "";
	public String cardNo = "";
	public String cardNumber = "";
	public String userName = "";
	public String idNumber = "";
	public String phone = "";
	/** Expiry as two year digits plus month, e.g. "2603". */
	public String validDate = "";
	public String cvv2 = "";
	public String userType = "";

	public BankCard() {
	}

	private String[] values() {
		return new String[] { cardId, agreementNo, signNo, bankCode, bankName, cardType, cardNo, cardNumber,
				userName, idNumber, phone, validDate, cvv2, userType };
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeStringArray(values());
	}

	public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
		@Override
		public BankCard createFromParcel(Parcel in) {
			String[] v = in.createStringArray();
			BankCard c = new BankCard();
			c.cardId = v[0];
			c.agreementNo = v[1];
			c.signNo = v[2];
			c.bankCode = v[3];
			c.bankName = v[4];
			c.cardType = v[5];
			c.cardNo = v[6];
			c.cardNumber = v[7];
			c.userName = v[8];
			c.idNumber = v[9];
			c.phone = v[10];
			c.validDate = v[11];
			c.cvv2 = v[12];
			c.userType = v[13];
			return c;
		}

		@Override
		public BankCard[] newArray(int size) {
			return new BankCard[size];
		}
	};
}
