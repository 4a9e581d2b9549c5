/*
 * Caches one item's amount and unit text views; it is stored as the item view's tag.
 */
package com.zz.sdk.login;

import android.widget.TextView;

final class AmountViewHolder {
    TextView amountView;
    TextView unitView;
    final AmountAdapter owner;

    AmountViewHolder(AmountAdapter owner) {
        this.owner = owner;
    }
}
