/*
 * Builds and fills one grid cell for a payment channel. The constructor lays out the cell once: a
 * name label that takes the spare width and an icon on the right for the selection mark. It also
 * creates a disabled CheckBox that the row keeps to back its Checkable calls. bind then sets the
 * label text, the channel's drawable and the mark for a position, and runs again each time the
 * cell is reused.
 */
package com.zz.sdk.login;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.ErrorCode;
import com.zz.sdk.common.PaddingStyle;
import com.zz.sdk.common.TextStyle;
import com.zz.sdk.payment.PayChannel;

public class RechargeItemHolder {
    final RechargeGridAdapter owner;
    CheckableItemView row;
    TextView nameView;
    CheckBox checkBox;
    ImageView iconView;

    @SuppressLint("NewApi")
    RechargeItemHolder(RechargeGridAdapter adapter, CheckableItemView container) {
        owner = adapter;
        row = container;
        row.setBackgroundDrawable(DrawableRes.PANEL_BACKGROUND.getDrawable(adapter.context));
        AbsListView.LayoutParams alp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(alp);
        row.setOrientation(LinearLayout.HORIZONTAL);

        // Children cannot take focus, so clicks go to the grid item itself rather than to a child
        // view.
        container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        TextView tv = new TextView(adapter.context);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        TextStyle.CC_RECHARGE_COST.applyTextSize(tv);
        tv.setTextColor(ColorRes.CC_EXCHANGE_DETAIL_NAME.getColor());
        tv.setSingleLine();
        PaddingStyle.CC_GRIDVIEW_ITEM_PADDDING.apply(tv);
        nameView = tv;
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the label take the width the icon does not use, which pushes the icon to
        // the right end.
        llp.weight = 1;
        row.addView(tv, llp);

        checkBox = new CheckBox(adapter.context);
        // Disabled so it cannot be toggled directly; its state changes only through the row's
        // Checkable methods.
        checkBox.setEnabled(false);
        row.setCheckBox(checkBox);

        iconView = new ImageView(adapter.context);
        PaddingStyle.CC_GRIDVIEW_ITEM_PADDDING.apply(iconView);
        row.addView(iconView);
    }

    void bind(PayChannel item, int position) {
        // item must be non-null. With recharge count enabled, type 7 shows the shared description;
        // other channels show their name followed by "支付".
        if (ChannelUtil.isRechargeCountEnabled() && 7 == item.type) {
            nameView.setText(ErrorCode.CC_RECHARGE_COUNT_DESC_COMM.getMessage());
        } else
            nameView.setText(item.name + "支付");
        DrawableRes resId = DrawableRes.fromType(item.type);
        // Channel types with no drawable clear whatever compound drawable the recycled cell last
        // showed.
        if (null != resId) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(
                    resId.getDrawable(owner.context), null, null, null);
            nameView.setCompoundDrawablePadding(DensityUtil.dpToPx(4));
        } else
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // selectedIndex is read at bind time, so a cell's mark changes only when the adapter
        // redraws, as setSelectedIndex triggers.
        if (owner.selectedIndex == position) {
            iconView.setImageDrawable(DrawableRes.PAYLIST_SELECTED2.getDrawable(owner.context));
        } else {
            iconView.setImageDrawable(DrawableRes.PAYLIST_NORMAL2.getDrawable(owner.context));
        }
    }
}
