/*
 * A row layout that meets the Checkable contract by passing each call to a CheckBox it holds, so
 * list and grid views can check and uncheck the row.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

class CheckableItemView extends LinearLayout implements Checkable {

    final RechargeGridAdapter owner;
    CheckBox checkBox;

    public CheckableItemView(RechargeGridAdapter owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Must be called before any Checkable method, because checkBox stays null until then.
     */
    void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }
}
