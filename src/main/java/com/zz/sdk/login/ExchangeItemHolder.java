package com.zz.sdk.login;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one exchange row and the item it shows, stored in the row's tag.
 */
final class ExchangeItemHolder {
	ImageView icon;
	TextView title;
	TextView summary;
	ImageView arrow;
	Object data;
	final ExchangeAdapter owner;

	ExchangeItemHolder(ExchangeAdapter owner) {
		this.owner = owner;
	}

	void setData(Object data) {
		this.data = data;
	}
}
