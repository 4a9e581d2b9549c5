/*
 * Forwards a list click to ExchangePanel.selectItem with the position lowered by one, so position
 * 1 selects item 0.
 */
package com.zz.sdk.login;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ExchangePanel owner;

	ItemClickListener(ExchangePanel panel) {
		owner = panel;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ExchangePanel.selectItem(this.owner, position - 1);
	}
}
