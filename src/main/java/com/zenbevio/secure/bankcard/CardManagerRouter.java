/*
 * Routes a path from the entry page. Only cardmanager is handled, by starting BaseActivity with
 * the BankCardManager proxy extra, and other paths are ignored. The path must be non-null because
 * equals is called on it.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;

class CardManagerRouter {
    final EntryPage owner;

    CardManagerRouter(EntryPage owner) {
        this.owner = owner;
    }

    public void route(String path) {
        if (path.equals("cardmanager")) {
            Intent intent = new Intent(owner.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "BankCardManager");
            owner.startActivity(intent);
        }
    }
}
