/*
 * Handles a tap on the payment list by reading the list's checked position rather than the tapped
 * one, so nothing happens while the ListView has no checked item. The checked index is stored in
 * selectedIndex before selectPayChannel runs.
 */
package com.zz.sdk.login;

import android.view.View;
import android.widget.AdapterView;

class PaymentListItemClickListener implements AdapterView.OnItemClickListener {

	final PayPanel owner;

	PaymentListItemClickListener(PayPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int checkedPosition = owner.payListView.getCheckedItemPosition();
		if(AdapterView.INVALID_POSITION != checkedPosition) {
			owner.selectedIndex = checkedPosition;
			owner.selectPayChannel(checkedPosition);
		}
	}

}
