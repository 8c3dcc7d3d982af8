/*
 * Forwards a bank the user picks to BankCardPage.showBankItem with mode 2, where CardQueryCallback
 * passes 1 for a matched bin.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.ui.OnBankSelectedListener;

class BankItemSelectListener implements OnBankSelectedListener
{
	final BankCardPage owner;
	
	BankItemSelectListener(BankCardPage owner) 
	{
		this.owner = owner;
	}

	@Override
	public void onBankSelected(BankItem item)
	{
		owner.showBankItem(item, 2);
	}
}
