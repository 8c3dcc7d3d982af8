/*
 * Reloads the articles through the presence screen's loadArticles each time its list is pulled to
 * refresh.
 */
package com.renvaren.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PresenceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final UiEstatePresence presence;
	
	PresenceRefreshListener(UiEstatePresence presence) {
		this.presence = presence;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		presence.loadArticles();
	}
	
}
