// Stand-in for the payment SDK's pay config (com.zenbevio.secure.model.PayConfig; not served by any registry): bank list and row flags of one pay session.
package com.zenbevio.secure.model;

import java.util.HashMap;
import java.util.List;

public class PayConfig {
	public String transactionId = "";
	/** Row flags by bank code plus card type. */
	public HashMap<String, String> fieldFlags;
	/** Extra fields the server asked for, by bank code plus card type. */
	public HashMap<String, String> addPayParaMap;
	public List<BankItem> bankInfos;
	public List<BankItem> scanBanks;
	public String serviceInfo = "";
}
