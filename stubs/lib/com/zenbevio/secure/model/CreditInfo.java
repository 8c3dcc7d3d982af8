// Stand-in for the payment SDK's credit info (com.zenbevio.secure.model.CreditInfo; not served by any registry): the credit query's answer in sign mode.
package com.zenbevio.secure.model;

import java.util.HashMap;

public class CreditInfo {
	public String creditData = "";
	/** Service name shown in the help dialogs. */
	public String displayName = "支付客服";
	public String bankName = "";
	public String cardType = "";
	public String fieldFlags = "";
	public HashMap<String, String> limitMap;
}
