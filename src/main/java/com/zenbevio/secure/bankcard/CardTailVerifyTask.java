package com.zenbevio.secure.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.PatternCheckRequest;

import org.json.JSONObject;

/**
 * Checks the card's last four characters; a passed check closes the page with RESULT_OK and the
 * tail in "card_tail", a refused one is shown and the page stays.
 */
class CardTailVerifyTask extends PatternCheckRequest
{
	final CardTailActivity owner;
	private final String tail;

	CardTailVerifyTask(CardTailActivity owner, Context context, PayOrder order, String httpPath, String tail)
	{
		super(context, order, httpPath);
		this.owner = owner;
		this.tail = tail;
	}

	@Override
	public void onSuccess(JSONObject resultJson)
	{
		Intent intent = new Intent();
		intent.putExtra("card_tail", tail);
		// The result is set before finish so the caller receives it with RESULT_OK.
		owner.activity.setResult(Activity.RESULT_OK, intent);
		owner.finish();
	}
}
