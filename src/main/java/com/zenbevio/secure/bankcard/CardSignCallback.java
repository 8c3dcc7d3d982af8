/*
 * Reacts to the add-pay-para dialog opened by CardPayCallback and reaches BankCardPage through
 * owner.owner. Confirm stops any running payTask, starts a new RequestTask of type "1" and sets
 * bankItemShown to "1". Cancel sets bankItemShown to "0".
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.ui.AddPayParaListener;
import com.zenbevio.secure.ui.RequestTask;
import com.zenbevio.secure.widget.KeyboardHelper;

class CardSignCallback implements AddPayParaListener
{
	final CardPayCallback owner;
	private final BankCard card;

	CardSignCallback(CardPayCallback owner, BankCard card) {
		this.owner = owner;
		this.card = card;
	}

	@Override
	public void onConfirm() {
		KeyboardHelper.getInstance(3).dismiss();
		if ((owner.owner.payTask != null) && (owner.owner.payTask.isRunning())) {
			owner.owner.payTask.stop();
		}
		owner.owner.payTask = new RequestTask(this.owner.owner.activity, owner.order, this.card,
				owner.order.getBankRules().payType, "");
		owner.owner.payTask.setType("1");
		owner.owner.payTask.start();
		owner.owner.bankItemShown = "1";
	}

	@Override
	public void onCancel() {
		owner.owner.bankItemShown = "0";
	}
}
