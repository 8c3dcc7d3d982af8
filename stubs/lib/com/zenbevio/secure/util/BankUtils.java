// Stand-in for the payment SDK's BankUtils (not served by any registry): row flags of a bank in a pay config, and the supported-bank text of a pay product.
package com.zenbevio.secure.util;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayConfig;
import com.zenbevio.secure.request.PayServer;

public final class BankUtils {
	private BankUtils() {
	}

	/** The config's flags for the bank code plus card type, else the bank item's own flags. */
	public static String getFieldFlags(PayConfig config, BankItem item) {
		if (item == null) {
			return null;
		}
		if (config != null && config.fieldFlags != null) {
			String flags = config.fieldFlags.get(item.bankCode + item.cardType);
			if (flags != null) {
				return flags;
			}
		}
		return item.fieldFlags;
	}

	/** Names of the banks the product supports, e.g. "中国工商银行、中国建设银行…". */
	public static String getSupportText(Context context, String payProduct) {
		return PayServer.supportedBankNames("1".equals(payProduct));
	}
}
