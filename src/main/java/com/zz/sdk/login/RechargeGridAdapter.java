/*
 * Supplies the cells of a grid of payment channels. Each cell is a CheckableItemView whose
 * RechargeItemHolder is created once and stored in the view's tag. getView reuses that holder for
 * recycled cells and binds it to the channel and position. The holder reads selectedIndex and
 * context back from this adapter.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zz.sdk.common.DensityUtil;
import com.zz.sdk.payment.PayChannel;

public class RechargeGridAdapter extends BaseAdapter implements AdapterMarker {

    Context context;
    /**
     * -1 selects no cell; each holder compares it with its position to pick the selected or normal
     * mark.
     */
    int selectedIndex = -1;

    private PayChannel[] items;
    private int itemHeight;

    public RechargeGridAdapter(Context context, PayChannel[] items) {
        this.context = context;
        this.itemHeight = DensityUtil.CC_GRIDVIEW_ITEM_HEIGHT.getValue();
        this.items = items;
    }

    /**
     * No cell is selected and the items are dropped; the grid is told at once.
     */
    protected void clearSelection() {
        selectedIndex = -1;
        items = null;
        notifyDataSetInvalidated();
    }

    protected void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    protected void setItems(PayChannel[] items) {
        this.items = items;
        notifyDataSetInvalidated();
    }

    /**
     * Returns null when there is no array or the position is out of range; for example, position 3
     * of a three-item array gives null.
     */
    public PayChannel getItemAt(int position) {
        return ((null == items) || position < 0 || position >= items.length)
                ? null : items[position];
    }

    @Override
    public int getCount() {
        return (null == items) ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a CheckableItemView is ignored and a new cell is built,
        // since only those carry a holder in their tag.
        CheckableItemView container = convertView instanceof CheckableItemView
                ? ((CheckableItemView) convertView) : null;
        RechargeItemHolder holder = null;
        if (null == container) {
            container = new CheckableItemView(this, context);
            convertView = container;
            holder = new RechargeItemHolder(this, container);
            container.setTag(holder);
        } else {
            holder = (RechargeItemHolder) container.getTag();
        }
        // bind reads the item's fields, so getView must only be asked for positions below
        // getCount.
        holder.bind(getItemAt(position), position);
        return convertView;
    }
}
