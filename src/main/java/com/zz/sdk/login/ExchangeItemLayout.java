package com.zz.sdk.login;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A row of the exchange list.
 */
class ExchangeItemLayout extends LinearLayout {
	final ExchangeAdapter owner;

	ExchangeItemLayout(ExchangeAdapter owner, Context context) {
		super(context);
		this.owner = owner;
	}
}
