/*
 * Updates PayController's chosen payment channel when a grid item is tapped.
 */
package com.zz.sdk.login;

import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class PayTypeClickListener implements AdapterView.OnItemClickListener {
    final PayController owner;

    PayTypeClickListener(PayController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        if(adapter instanceof AdapterMarker) {
            // position indexes payChannels directly, so the adapter's items must be in the same
            // order. Only AdapterMarker adapters change the type; onPayTypeSelected runs either
            // way.
            owner.payType = owner.payChannels[position].type;
            owner.setViewText(PayPage.TV_CARDS, owner.payChannels[position].name);
        }

        owner.onPayTypeSelected();
        Log.v("zz_sdk", "type=" + owner.payType);
    }
}
