/*
 * Supplies the grid of recharge amounts, each drawn as a number plus a yuan unit, and tracks the
 * user's choice. setData loads the amounts and a minimum threshold and clears the selection.
 * getItemState decides for each position whether an item is disabled, normal or selected, and
 * getView sets the background, enabled flag and text colours from that state. setSelectedIndex
 * ignores disabled items, and getSelectedIndex checks the stored index again before returning it.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.ErrorCode;
import com.zz.sdk.common.KeyHasher;
import com.zz.sdk.common.TextStyle;

final class AmountAdapter extends BaseAdapter {
    /**
     * These state values come from getItemState. NO_SELECTION shares the value -1 with
     * STATE_DISABLED but stands for an index, not a state.
     */
    public static final int STATE_DISABLED = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_SELECTED = 1;
    public static final int NO_SELECTION = -1;
    private double[] amounts;
    private double threshold;
    /**
     * Payment type. Type 6 adds a fixed floor of 50 on top of the threshold.
     */
    private final int type;
    private final Context context;
    /**
     * Raw stored choice; callers should read it through getSelectedIndex.
     */
    private int selectedIndex;
    private final int itemHeight;
    private final int warnColor;
    private final int normalColor;
    final PayController owner;

    public AmountAdapter(PayController owner, Context context, int type) {
        this.owner = owner;
        this.context = context;
        this.type = type;
        // Item height and both text colours are read once here and shared by every item view.
        itemHeight = DensityUtil.CC_YB_GRIDVIEW_ITEM_HEIGHT.getPx();
        warnColor = ColorRes.CC_RECHARGE_WARN.getColor();
        normalColor = ColorRes.CC_RECHARGE_NORMAL.getColor();
        selectedIndex = NO_SELECTION;
    }

    private View createItemView(Context ctx) {
        FrameLayout itemLayout = new FrameLayout(ctx);
        // AbsListView params because the item sits directly in the grid; the height is fixed to
        // itemHeight.
        itemLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.itemHeight));
        AmountViewHolder holder = new AmountViewHolder(this);
        // The holder rides on the view as its tag, so a recycled view in getView finds its text
        // views without searching.
        itemLayout.setTag(holder);
        LinearLayout textLayout = new LinearLayout(ctx);
        itemLayout.addView(textLayout, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView amountView = new TextView(ctx);
        textLayout.addView(amountView);
        amountView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextStyle.CC_YB_ITEM_AMOUNT.applyTextSize(amountView);
        holder.amountView = amountView;
        TextView unitView = new TextView(ctx);
        textLayout.addView(unitView);
        unitView.setText(ErrorCode.CC_RECHARGE_UNIT_YUAN.getText());
        unitView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextStyle.CC_YB_ITEM_UTIL.applyTextSize(unitView);
        holder.unitView = unitView;
        return itemLayout;
    }

    /**
     * Example with threshold 30 and amounts {10, 40, 100}: for type 6, both 10 and 40 are disabled
     * and 100 is normal or selected; for any other type only 10 is disabled. amounts[position] is
     * read directly, so data must be set and position must be in range.
     */
    private int getItemState(int position) {
        if(this.type == 6) {
            // this type also requires at least 50
            if(this.amounts[position] < 50.0D || this.amounts[position] < this.threshold) {
                return STATE_DISABLED;
            }
        } else if(this.amounts[position] < this.threshold) {
            return STATE_DISABLED;
        }

        return position == this.selectedIndex?STATE_SELECTED:STATE_NORMAL;
    }

    /**
     * Returns defaultAmount when no valid choice exists, for example before any tap or right after
     * setData.
     */
    public double getSelectedAmount(double defaultAmount) {
        int index = this.getSelectedIndex();
        return index != NO_SELECTION?this.amounts[index]:defaultAmount;
    }

    public int getSelectedIndex() {
        // The range test runs first, so an index past the end never reaches getItemState.
        return this.selectedIndex >= 0 && this.selectedIndex < this.getCount() && this.getItemState(this.selectedIndex) == STATE_SELECTED?this.selectedIndex:NO_SELECTION;
    }

    public void setSelectedIndex(int index) {
        // A tap on a disabled amount keeps the previous choice.
        if(this.getItemState(index) != STATE_DISABLED) {
            this.selectedIndex = index;
            // Tells the grid to redraw its items with the new selection.
            this.notifyDataSetInvalidated();
        }
    }

    public void setData(double[] amounts, double threshold) {
        this.amounts = amounts;
        this.threshold = threshold;
        // The selection is cleared because the old index may point at a different amount or past
        // the end.
        this.selectedIndex = NO_SELECTION;
        this.notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // Zero items until setData has supplied an array.
        return this.amounts == null?0:this.amounts.length;
    }

    @Override
    public Object getItem(int position) {
        // Boxed amount for a valid position, null otherwise.
        return position >= 0 && position < this.getCount()?Double.valueOf(this.amounts[position]):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder, so only a missing view is built.
        if(convertView == null) {
            convertView = this.createItemView(this.context);
        }

        AmountViewHolder holder = (AmountViewHolder)convertView.getTag();
        holder.amountView.setText(KeyHasher.format(this.amounts[position]));
        int state = this.getItemState(position);
        // Selected items show the pressed image, normal items a default/pressed selector and
        // disabled items the unpressed image.
        if(state == STATE_SELECTED) {
            convertView.setBackgroundDrawable(DrawableRes.YB_BACKPRESS.getDrawable(this.context));
        } else if(state == STATE_NORMAL) {
            convertView.setBackgroundDrawable(DrawableRes.createSelector(this.context, DrawableRes.YB_BACKDEFAULT, DrawableRes.YB_BACKPRESS));
        } else {
            convertView.setBackgroundDrawable(DrawableRes.YB_BACK_UNPRESS.getDrawable(this.context));
        }

        convertView.setEnabled(state != STATE_DISABLED);
        convertView.setPadding(0, 0, 0, 0);
        // The selected item uses the warning colour for both amount and unit; normal and disabled
        // items use the normal colour.
        int color = this.warnColor;
        if(state != STATE_SELECTED) {
            color = this.normalColor;
        }

        holder.amountView.setTextColor(color);
        color = this.warnColor;
        if(state != STATE_SELECTED) {
            color = this.normalColor;
        }

        holder.unitView.setTextColor(color);
        return convertView;
    }
}
