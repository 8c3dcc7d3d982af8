// Stand-in for the payment SDK's bound-card list page (com.zenbevio.secure.bankcard.CardListPage; not served by any registry, and not opened by any flow here): picking a card makes it the order's current card.
package com.zenbevio.secure.bankcard;

import android.app.Dialog;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.util.PayDataLoader;

public class CardListPage extends BasePage {
	Dialog cardDialog;

	static void selectCard(CardListPage page, BankCard card) {
		PayOrder order = PayDataLoader.getOrder(page.activity.dataKey);
		if (order != null && order.getBankRules() != null) {
			order.getBankRules().currentCard = card;
		}
	}
}
