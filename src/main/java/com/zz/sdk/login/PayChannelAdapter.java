/*
 * Builds the rows of a list of payment channels. Each row shows the channel's type icon, its name,
 * an optional hot badge and a check mark on the right for the selected row. The adapter keeps only
 * the channel array and the selected index, and changing either tells the list to redraw. getView
 * rebuilds each row's contents from those two values, reusing only the outer container.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.common.DensityUtil;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.ErrorCode;
import com.zz.sdk.common.TextStyle;
import com.zz.sdk.payment.PayChannel;

class PayChannelAdapter extends BaseAdapter {
    private Context context;
    private PayChannel[] items;
    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selectedIndex = -1;
    /**
     * Row height used in every row's layout params, read once when the adapter is built.
     */
    private int itemHeight;

    public PayChannelAdapter(Context context, PayChannel[] items) {
        this.context = context;
        this.itemHeight = DensityUtil.CC_SPACE_PANEL_HEIGHT.getValue();
        this.items = items;
    }

    /**
     * Only redraws; the old and the new selected rows pick up their check images in getView.
     */
    protected void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetInvalidated tells observers the old data is no longer valid, rather than merely
     * changed.
     */
    protected void setItems(PayChannel[] items) {
        this.items = items;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list.
        return (null == items) ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when there is no array or the position is out of range.
        return ((null == items) || position < 0 || position >= items.length)
                ? null : items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getCount is zero without items, so a list should not ask for rows then; if it does, the
        // given view comes back unchanged.
        if (null == items)
            return convertView;
        // A recycled view must be a RelativeLayout made here; a null convertView casts to null and
        // is replaced below.
        RelativeLayout container = (RelativeLayout) convertView;
        if (null == convertView) {
            container = new RelativeLayout(context);
            convertView = container;
            container.setBackgroundColor(Color.WHITE);
            container.setGravity(Gravity.CENTER_VERTICAL);
            // AbsListView.LayoutParams lets the list accept the row at the fixed itemHeight.
            container.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight));
        } else
            // A recycled row is cleared before its children are added again.
            container.removeAllViews();
        // Holds the type icon, the name and the hot badge from left to right.
        LinearLayout ll = new LinearLayout(context);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(ll);

        ImageView typeIcon = new ImageView(context);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                DensityUtil.CC_IMAGE_HEIGHT.getValue(),
                DensityUtil.CC_IMAGE_HEIGHT.getValue());
        // 8 dp converted to pixels, used as the icon's left and right margins.
        int margin = DensityUtil2.dpToPx(context, 8);
        llp.setMargins(margin, 0, margin, 0);
        ll.addView(typeIcon, llp);

        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(-14869210);
        tv.setSingleLine();
        tv.setBackgroundColor(Color.WHITE);
        tv.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextStyle.CC_RECHARGE_NORMAL.applyTextSize(tv);
        ll.addView(tv);

        // A 50 by 25 dp slot that stays empty unless the channel is marked hot.
        ImageView hotIcon = new ImageView(context);
        llp = new LinearLayout.LayoutParams(DensityUtil2.dpToPx(context, 50),
                DensityUtil2.dpToPx(context, 25));
        llp.leftMargin = DensityUtil2.dpToPx(context, 8);
        ll.addView(hotIcon, llp);

        ImageView iv = new ImageView(context);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                DensityUtil.CC_IMAGEBUTTON_HEIGHT.getValue(),
                DensityUtil.CC_IMAGEBUTTON_HEIGHT.getValue());
        // The check mark is pinned to the right edge and centred vertically, drawn over ll inside
        // the RelativeLayout.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp.rightMargin = DensityUtil2.dpToPx(context, 8);
        container.addView(iv, rlp);

        // The selected row gets the checked image; other rows get a selector built from the
        // unchecked and checked images.
        if (position == selectedIndex) {
            iv.setBackgroundDrawable(DrawableRes.PAYLIST_CHECKED_3.getDrawable(context));
        } else {
            iv.setBackgroundDrawable(DrawableRes.createSelector(context,
                    DrawableRes.PAYLIST_CHECK_3, DrawableRes.PAYLIST_CHECKED_3));
        }

        // With recharge count enabled, a channel of type 7 shows the shared recharge-count
        // description instead of its own name.
        if (ChannelUtil.isRechargeCountEnabled() && 7 == items[position].type) {
            tv.setText(ErrorCode.CC_RECHARGE_COUNT_DESC_COMM.getMessage());
        } else
            tv.setText(items[position].name);
        // A type with no drawable gets no type icon, no hot badge and no compound padding, even
        // when hot is 1.
        DrawableRes resId = DrawableRes.fromType(items[position].type);
        if (null != resId) {
            typeIcon.setBackgroundDrawable(resId.getDrawable(context));
            if(items[position].hot == 1){
                hotIcon.setBackgroundDrawable(DrawableRes.PAY_HOT.getDrawable(context));
            }
            tv.setCompoundDrawablePadding(DensityUtil.dpToPx(4));
        }
        return convertView;
    }
}
