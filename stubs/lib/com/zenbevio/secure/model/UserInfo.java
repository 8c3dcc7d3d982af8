// Stand-in for the payment SDK's user/merchant info of one pay order (com.zenbevio.secure.model.UserInfo; not served by any registry): the fields the bank-card pages read, all non-null by default.
package com.zenbevio.secure.model;

public class UserInfo {
	/** Merchant (partner) id. */
	public String oidPartner = "";
	/** The merchant's user id, sent with each payment. */
	public String userToken = "";
	public String userAccount = "";
	public String displayName = "";
	/** Pay product: "0" quick pay, "1" verified pay, "2" card-only pay. */
	public String payProduct = "0";
	public String flagPayProduct = "0";
	/** true: the order only signs a card (credit info first), no payment. */
	public boolean isSignMode = false;
	public boolean testMode = false;
	/** Agreement (bound card) number the merchant asks to pay with. */
	public String agreementNo = "";
	public String agreementFlag = "0";
	public String agreementType = "0";
	/** "1": name and ID number are fixed by the merchant. */
	public String infoLocked = "0";
	/** Card number preset by the merchant. */
	public String cardNo = "";
	public String cardNumber = "";
	public String realName = "";
	public String idNo = "";
	public String idNumber = "";
}
