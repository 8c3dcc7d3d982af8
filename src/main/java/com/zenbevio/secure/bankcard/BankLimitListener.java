package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.ui.ListResultCallback;

/**
 * The picked bank limit (label and value) is shown in the limit row.
 */
class BankLimitListener implements ListResultCallback
{
	final BankCardPayFragment owner;

	BankLimitListener(BankCardPayFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(String[] row)
	{
		// row needs at least two entries. The label and value are joined by two spaces.
		owner.noticeText.setText(row[0] + "  " + row[1]);
	}
}
