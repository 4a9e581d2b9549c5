/*
 * Grid view that lays out all its rows at full height instead of scrolling them.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.widget.GridView;

final class FixedGridView extends GridView {
    public FixedGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 is the largest size a MeasureSpec holds.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
