/*
 * On a click in the channel list, stores the clicked position as the panel's selected index, then
 * has the panel select that item.
 */
package com.zz.sdk.login;

import android.view.View;
import android.widget.AdapterView;

class PayItemSelectListener implements AdapterView.OnItemClickListener {
    final PayPanel panel;

    PayItemSelectListener(PayPanel owner) {
        panel = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        panel.selectedIndex = position;
        PayPanel.selectItem(panel, position);
    }
}
