/*
 * Handles the card-bin lookup that BankCardPage runs for the entered card number, recording each
 * answered bin in lastQueried. Replies are ignored once aborted. Layouts change only while the bin
 * still equals getBinNumber(), so an older reply cannot replace the view for a newer number.
 * Completion clears owner.queryBankTask.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.res.Strings;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.request.CardBinRequest;

import org.json.JSONObject;

class CardQueryCallback extends CardBinRequest
{

	final BankCardPage owner;
	
	CardQueryCallback(BankCardPage owner,
			Context context, PayOrder order,
			int mode) 
	{
		super(context, order, mode);
		this.owner = owner;
	}
	
	@Override
	public void onCardNotFound() 
	{
		if (!isAborted()) 
		{
			// With payProduct "2", an unknown bin only shows a toast and leaves lastQueried and
			// isCreditCard as they were.
			if (owner.userInfo.payProduct.equals("2")) 
			{
				Toast.makeText(owner.activity, Strings.cardNotSupported, Toast.LENGTH_LONG).show();
			} 
			else 
			{
				// A reply for an older bin still updates lastQueried, but layouts change only while
				// the bin matches the field.
				owner.lastQueried = cardBin;
				if (cardBin.equals(owner.getBinNumber())) 
				{
					owner.bankPickerRow.setVisibility(View.VISIBLE);
					owner.selectedBankRow.setVisibility(View.GONE);
				}
				// isCreditCard is set true for an unknown bin and false for a found one, even when
				// the bin no longer matches the field.
				owner.isCreditCard = true;
			}
		}
	}

	@Override
	public void onBankItem(BankItem item, String cardBin, String cardLength)
	{
		if (!isAborted()) 
		{
			owner.lastQueried = cardBin;
			if (cardBin.equals(owner.getBinNumber())) 
			{
				owner.showBankItem(item, 1);
				owner.bankPickerRow.setVisibility(View.GONE);
				// The card length from the reply is kept only for a bin that still matches.
				owner.cardLength = cardLength;
			}
			owner.isCreditCard = false;
		}
	}

	/**
	 *  数据访问完成
	 */
	@Override
	protected void onComplete(JSONObject answer)
	{
		super.onComplete(answer);
		owner.queryBankTask = null;
	}

}
