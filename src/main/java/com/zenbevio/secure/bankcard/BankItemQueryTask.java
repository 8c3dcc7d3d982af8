/*
 * Carries a card-prefix lookup for BankCardPayFragment and writes its answer back to the fragment.
 * An aborted task ignores both success and error, otherwise an error shows a long toast, and
 * onFinished clears the fragment's task reference.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.res.Strings;
import com.zenbevio.secure.task.BankQueryTask;

import org.json.JSONObject;

class BankItemQueryTask extends BankQueryTask {
	final BankCardPayFragment owner;

	BankItemQueryTask(BankCardPayFragment owner, Context context,
			PayOrder order, int mode) {
		super(context, order, mode);
		this.owner = owner;
	}

	@Override
	public void onSuccess(BankItem item, String cardBin, String cardLength) {
		if (isAborted()) {
			return;
		} else {
			owner.lastQueriedCardNo = cardBin;
			// The answered prefix is recorded first, but bankItem, the card rows and cardLength
			// change only while it still matches the fragment's current prefix, so an answer for
			// an older prefix is dropped.
			if ((cardBin.equals(owner.getBinPrefix()))) {
				owner.bankItem = item;
				owner.showCardInfo(item.cardType, item.fieldFlags, item.bankName,
						item.limitMap);
				owner.cardLength = cardLength;
			}
			owner.creditCardMode = false;
			return;
		}
	}
    
	@Override
    public void onError() {
		if (isAborted()) {
			return;
		} else {
			Toast toast = Toast.makeText(owner.activity, Strings.bankQueryFailed,
					Toast.LENGTH_LONG);
			toast.show();
			return;
		}
	}
	@Override
    protected void onFinished(JSONObject answer) {
 		super.onFinished(answer);
        owner.bankItemTask = null;
	}
}
