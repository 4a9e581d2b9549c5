package com.zz.sdk.login;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class RechargeCountClickListener implements AdapterView.OnItemClickListener {
    final PayPanel panel;

    RechargeCountClickListener(PayPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Adapter listAdapter = adapterView.getAdapter();
        // The count field is filled only from a SmsChoiceAdapter while the count is editable;
        // refreshButtons runs on every click.
        if (listAdapter instanceof SmsChoiceAdapter && panel.isCountEditable()) {
            SmsChoiceAdapter adapter = (SmsChoiceAdapter)listAdapter;
            // String.valueOf turns a null item into the text "null", not an empty string.
            String selected = String.valueOf(adapter.getItemAt(position));
            panel.setText(PayViewId.ED_RECHARGE_COUNT, selected);
        }
        panel.refreshButtons();
    }
}
