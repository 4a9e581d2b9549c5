/*
 * Feeds a list or grid with one row per ChannelInfo, each showing a fixed prefix and the item's
 * amount formatted into a caller-supplied pattern. createItemView builds each row once and tags it
 * with an ItemViewHolder. getView reuses convertView, so only the amount label changes per
 * position. updateItems replaces the array, turning null into an empty one, then notifies
 * observers.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.payment.ChannelInfo;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.ErrorCode;
import com.zz.sdk.common.KeyHasher;
import com.zz.sdk.common.PaddingStyle;
import com.zz.sdk.common.TextStyle;

class SmsChoiceAdapter extends BaseAdapter {
	SmsChoiceAdapter(Context context, String format, ChannelInfo[] items) {
		this.context = context;
		this.format = format;
		
		// The style rect pads every row's inner layout, and its right value also spaces the prefix
		// from the amount.
		padding = PaddingStyle.CC_GRIDVIEW_SMS_PADDDING.getRect();
		assignItems(items);
	}

	private void assignItems(ChannelInfo[] items) {
		// Null becomes an empty array so getCount returns 0 and getItemAt never dereferences null.
		if( items == null ) {
			this.items = new ChannelInfo[0];
		} else {
			this.items = items;
		}
	}
	
	public Object getItem(int index) {
		return getItemAt(index);
	}

	public ChannelInfo getItemAt(int index) {
		// Out-of-range indexes, including every index when the array is empty, return null instead
		// of throwing; getView then shows "??".
		if( index < 0 || index >= items.length ) {
			return null;
		}
		return items[index];
	}
	
	void updateItems(ChannelInfo[] items) {
		this.assignItems( items );
		// Without this, attached views would keep drawing rows for the old array.
		this.notifyDataSetChanged();
	}
	
	public int getCount() {
		return items.length;
	}

	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		ItemViewHolder holder = null;

		if (null == convertView) {
			v = createItemView(context, parent);
		} else {
			v = convertView;
		}

		// Every row comes from createItemView, so the tag is the ItemViewHolder set there.
		holder = (ItemViewHolder) v.getTag();
		
		ChannelInfo item = getItemAt(position);
		// amount is in hundredths: 1500 becomes 15.0 before KeyHasher.formatAmount renders it.
		String amount = item != null ? KeyHasher.formatAmount((double)item.amount / 100) : "??";
		
		// The amount string is the only argument passed to format.
		holder.label.setText(String.format(format, amount));

		return v;
	}

	private View createItemView(Context context, ViewGroup parent) {
		FrameLayout layout = null;
		ItemViewHolder holder = new ItemViewHolder();

		layout = new FrameLayout(context);
		
		Drawable dw = DrawableRes.createStateDrawable(this.context, DrawableRes.PANEL_BACKGROUND, DrawableRes.CHARGE_PULL_CANDIDATE_SEL );
		layout.setBackgroundDrawable(dw);

		// The holder is tagged now and filled with amountView below; getView reads it back
		// whenever the row is reused.
		layout.setTag(holder);
		
		LinearLayout layoutInside = new LinearLayout(context);
		layoutInside.setPadding(padding.left, padding.top, padding.right, padding.bottom);
		layoutInside.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(layoutInside, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		
		TextView prefixView = new TextView(context);
		prefixView.setGravity(Gravity.CENTER);
		layoutInside.addView(prefixView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		prefixView.setText(ErrorCode.CC_TRY_SMS_CHOOSE_PREFIX.getMessage());
		prefixView.setPadding(0, 0, padding.right, 0);
		prefixView.setTextColor(ColorRes.CC_RECHARGE_SMS_CHOOSE.getColor());
		TextStyle.CC_RECHARGE_SMS_CHOOSE.applyTextSize(prefixView);

		TextView amountView = new TextView(context);
		amountView.setGravity(Gravity.CENTER);
		layoutInside.addView(amountView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		amountView.setTextColor(ColorRes.CC_RECHARGE_SMS_HIGHLIGHT.getColor());
		TextStyle.CC_RECHARGE_SMS_HIGHLIGHT.applyTextSize(amountView);
		
		holder.label = amountView;

		return layout;
	}
	
	private Context context;
	private String format;
	private ChannelInfo[] items;
	private Rect padding;
	private int selectedIndex;
}
