/*
 * Entry page for every payment. onCreate loads the order by payDataKey, then queries credit info
 * through QueryOrderCallback in sign mode or bank rules through QueryBankCallback otherwise. Those
 * callbacks fill bankRules and call openSignCard or routeNextStep. routeNextStep pays with a bound
 * card matching the agreement number, looks up the card bin, or opens the bank list or main pay
 * page through BaseActivity and finishes. cardPayTask holds the pay request and is stopped in
 * onDestroy.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zenbevio.secure.res.Strings;
import com.zenbevio.secure.task.BaseTask;
import com.zenbevio.secure.util.CardChecker;
import com.zenbevio.secure.util.PayDataLoader;
import com.zenbevio.secure.util.Utils;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankRules;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.UserInfo;

import java.util.List;

/**
 * 所有交易入口
 */
public class PayFlowPage extends BasePage
{
	com.zenbevio.secure.ui.AddPayParaDialog addPayParaDialog;
	BaseTask cardPayTask;
	PayOrder order;
	UserInfo userInfo;
	BankRules bankRules;
	/**
	 * Sent as the fourth pay parameter, starting at "0".
	 */
	String lastSelected = "0";

	public PayFlowPage()
	{
		super();
		cardPayTask = null;
	}

	/**
	 * Builds the pay card from the bound card and the order, keeps the request in cardPayTask, and
	 * sends payType, two empty strings and lastSelected.
	 */
	private void payByCard(BankCard card)
	{
		BankCardPayCallback payCallback = new BankCardPayCallback(
				this, activity, order, Utils
						.buildPayCard(card, order),
				Strings.payProgress, true, card);
		cardPayTask = payCallback;
		payCallback.send(new String[] { bankRules.payType, "", "",
				lastSelected });
	}

	/**
	 * 进入下一步的入口流程
	 */
	final void routeNextStep()
	{
		// 自动选卡逻辑
		String agreementNo = userInfo.agreementNo;
		List<BankCard> cards = this.bankRules.bankCards;
		String bin = "";
		// Only numbers longer than ten characters yield a bin, made of their first ten characters.
		// Shorter ones leave bin empty, so no bin lookup runs.
		if (userInfo.cardNo.length() > 10)
		{
			bin = userInfo.cardNo.substring(0, 10);
		}
		// The user's own agreement number wins, and the one from bankRules fills in only when the
		// user's is empty.
		if (!Utils.isEmpty(this.bankRules.agreementNo)
				&& Utils.isEmpty(agreementNo))
		{
			agreementNo = this.bankRules.agreementNo;
		}

		if (!TextUtils.isEmpty(agreementNo))
		{
			BankCard card = null;
			if (cards != null && !cards.isEmpty())
			{
				for (int i = 0; i < cards.size(); i++)
				{
					if (cards.get(i).agreementNo.equals(agreementNo))
					{
						card = cards.get(i);
						break;
					}
				}
			}
			if (card != null)
			{
				String type = bankRules.payType;
				// Pay types "1" and "4" both pay directly. Any other type ends with result 9999,
				// and having no matching card ends with 1007.
				if (type.equals("1"))
				{
					payByCard(card);
					return;
				}
				else if (type.equals("4"))
				{
					payByCard(card);
					return;
				}
				else
				{
					order.setPayResult(new PayResult(
							"{'ret_code':'9999','ret_msg':'交易异常，请联系客服'}"));
					return;
				}
			}
			else
			{
				order.setPayResult(
						new PayResult("{'ret_code':'1007','ret_msg':'不存在绑定的卡'}"));
				return;
			}
		}
		else if (!TextUtils.isEmpty(bin))
		{
			BankItemQueryCallback binQuery = new BankItemQueryCallback(
					this, activity, order, Strings.queryProgress);
			binQuery.send(new String[] { bin, "1" });
		}
		else if ((cards != null) && (!cards.isEmpty()))
		{
			// With cards present but no agreement number or bin, CardChecker decides between the
			// bank list page and the main pay page.
			boolean hasUsableCard = CardChecker.hasUsableCard(bankRules, cards);
			if (hasUsableCard)
			{
				Intent intent = new Intent(activity,
						com.zenbevio.secure.activity.BaseActivity.class);
				intent.putExtra("activity_proxy", "PayBankList");
				activity.startActivity(intent);
				activity.finish();
				return;
			}
			else
			{
				Intent intent = new Intent(activity,
						com.zenbevio.secure.activity.BaseActivity.class);
				intent.putExtra("activity_proxy", "PayMain");
				activity.startActivity(intent);
				activity.finish();
				return;
			}
		}
		else
		{
			Intent intent = new Intent(activity,
					com.zenbevio.secure.activity.BaseActivity.class);
			intent.putExtra("activity_proxy", "PayMain");
			activity.startActivity(intent);
			activity.finish();
		}

		return;
	}

	final void openSignCard()
	{
		if (userInfo.payProduct.equals("0")) 
		{
			Intent intent = new Intent(activity,com.zenbevio.secure.activity.BaseActivity.class);
			intent.putExtra("activity_proxy", "SignQuickCard");
			activity.startActivity(intent);
			activity.finish();
			return;
		}
		else
		{
			Intent intent = new Intent(activity, com.zenbevio.secure.activity.BaseActivity.class);
			intent.putExtra("activity_proxy", "SignCard");
			activity.startActivity(intent);
			activity.finish();
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		order = PayDataLoader.load(activity.payDataKey);
		userInfo = order.getUserInfo();

		// In sign mode bank rules are not queried, and QueryOrderCallback builds a BankRules
		// holding only creditData.
		if (userInfo.isSignMode )
		{
			new QueryOrderCallback(this, this.activity, userInfo,
					Strings.creditQueryProgress).send(new String[0]);
		}
		else
		{
			new QueryBankCallback(this, this.activity, order.getUserInfo(),
					Strings.queryProgress).send(new String[0]);
		}
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
	}

	@Override
	public void onDestroy()
	{
		if (cardPayTask != null)
		{
			cardPayTask.stop();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
}
