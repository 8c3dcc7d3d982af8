/*
 * Click handler for one card row in a card list dialog. It passes its card to the owning page's
 * selectCard method and then closes that page's card dialog.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.util.Utils;

class BankCardClickListener implements View.OnClickListener {
    final CardListPage owner;
    private final BankCard card;

    BankCardClickListener(CardListPage owner, BankCard card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        CardListPage.selectCard(owner, card);
        Utils.dismissDialog(owner.cardDialog);
    }
}
