/*
 * Handles a tap on a history row's delete icon: it removes the stored session for that account,
 * then the row itself, then notifies the adapter.
 */
package com.zz.sdk.login;

import android.view.View;

import com.zz.sdk.payment.SessionStore;

class HistoryDeleteListener implements View.OnClickListener {
	final AccountHistoryAdapter adapter;
	final int position;

	HistoryDeleteListener(AccountHistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Object item = this.adapter.getItem(this.position);
		if (item instanceof HistoryEntry) {
			String account = ((HistoryEntry) item).account;
			if (account != null) {
				SessionStore.getInstance(this.adapter.context).deleteByLoginName(account);
			}
		}

		// Removes by index even when no session was deleted above; the rows rebuilt after the
		// notification get listeners with fresh positions.
		this.adapter.entries.remove(this.position);
		this.adapter.notifyDataSetChanged();
	}
}
