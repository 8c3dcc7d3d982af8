// Stand-in for the payment SDK's bank rules (com.zenbevio.secure.model.BankRules; not served by any registry): what the pay server's rules query answers for one order.
package com.zenbevio.secure.model;

import java.util.HashMap;
import java.util.List;

public class BankRules {
	/** "1" and "4" pay with a bound card. */
	public String payType = "1";
	/** Cards bound to the user, offered for payment. */
	public List<BankCard> bankCards;
	/** Cards of the sign-code (gesture) user; null until loaded. */
	public List<BankCard> cards;
	public BankCard currentCard;
	public String agreementNo = "";
	public String creditData = "";
	/** Rule flags by bank code plus card type. */
	public HashMap<String, String> cardRules;
}
