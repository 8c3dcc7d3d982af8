package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.ui.AddPayParaListener;
import com.zenbevio.secure.ui.RequestTask;
import com.zenbevio.secure.widget.KeyboardHelper;

/**
 * Answers the extra-field dialog of a bound-card payment: confirm pays again with the extra
 * fields, cancel ends the flow as cancelled, since the entry page shows nothing else.
 */
class PayFlowSignCallback implements AddPayParaListener
{
	final BankCardPayCallback owner;
	private final BankCard card;

	PayFlowSignCallback(BankCardPayCallback owner, BankCard card)
	{
		this.owner = owner;
		this.card = card;
	}

	@Override
	public void onConfirm()
	{
		// The keyboard is closed before the new payment request starts.
		KeyboardHelper.getInstance(3).dismiss();
		// A running request is stopped before it is replaced.
		if ((owner.owner.cardPayTask != null) && (owner.owner.cardPayTask.isRunning()))
		{
			owner.owner.cardPayTask.stop();
		}
		// The new task keeps the same order, card and bank pay type; only the extra fields differ
		// from the first attempt.
		owner.owner.cardPayTask = new RequestTask(owner.owner.activity, owner.order, card,
				owner.order.getBankRules().payType, "");
		((RequestTask) owner.owner.cardPayTask).setType("1");
		owner.owner.cardPayTask.start();
	}

	@Override
	public void onCancel()
	{
		// No request is started here; setting the result alone ends the flow as cancelled.
		owner.order.setPayResult(new PayResult(BaseActivity.CANCELLED_RESULT));
	}
}
