/*
 * Holds the amount label of an SMS choice row, stored as that row's tag.
 */
package com.zz.sdk.login;

import android.widget.TextView;

class ItemViewHolder {
	TextView label;
}
