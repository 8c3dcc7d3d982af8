package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.ui.OnBankSelectedListener;

class BankItemSelectListener implements OnBankSelectedListener
{
	final BankCardPage owner;
	
	BankItemSelectListener(BankCardPage paramBankCardPayProxy) 
	{
		owner = paramBankCardPayProxy;
	}

	@Override
	public void onBankSelected(BankItem paramBankItem)
	{
		// Shows the picked bank with mode 2; the bin lookup in CardQueryCallback passes mode 1.
		owner.showBankItem(paramBankItem, 2);
	}
}
