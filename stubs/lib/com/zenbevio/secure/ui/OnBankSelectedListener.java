// Stand-in for the payment SDK's bank pick listener (com.zenbevio.secure.ui.OnBankSelectedListener; not served by any registry).
package com.zenbevio.secure.ui;

import com.zenbevio.secure.model.BankItem;

public interface OnBankSelectedListener {
	void onBankSelected(BankItem item);
}
