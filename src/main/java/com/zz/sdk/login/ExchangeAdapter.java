/*
 * Supplies a list view with exchange-item rows. Each row is built once in code (icon, title and
 * price lines, arrow) and then recycled. An ExchangeItemHolder kept in the row's tag lets getView
 * refill the fields without searching the view tree. Icon size and padding are read from
 * DensityUtil in the constructor and stay fixed. Icons load through the owning panel's
 * imageLoader, and setItems swaps the backing list.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.lib.image.view.AsyncImageView;
import com.zz.sdk.common.DensityUtil;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.KeyHasher;
import com.zz.sdk.common.TextStyle;
import com.zz.sdk.model.ExchangeItem;

import java.util.List;

class ExchangeAdapter extends BaseAdapter {
	private Context context;
	final ExchangePanel owner;
	private String priceFormat;
	private int iconHeight;
	private int iconWidth;
	private int padding;
	private List items;

	public ExchangeAdapter(ExchangePanel panel, Context context,
			String priceFormat, List items) {
		this.owner = panel;
		this.context = context;
		this.priceFormat = priceFormat;
		this.items = items;
		this.iconWidth = DensityUtil.CC_EX_ICON_W.getValue();
		this.iconHeight = DensityUtil.CC_EX_ICON_H.getValue();
		this.padding = DensityUtil.CC_EX_PADDING.getValue();
	}

	/**
	 * The holder is set as the tag before any child exists, and each child is stored in it as it
	 * is made, so every row built here carries a fully filled holder.
	 */
	private View buildItemView(Context context) {
		LinearLayout row = new ExchangeItemLayout(this, context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundDrawable(DrawableRes.getDrawable(context,
				DrawableRes.EX_BUTTON, DrawableRes.EX_BUTTON_CLICK));
		ExchangeItemHolder holder = new ExchangeItemHolder(this);
		row.setTag(holder);
		row.setPadding(padding, padding, padding, padding);
		row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		FrameLayout icon = new FrameLayout(context);
		// The icon column is iconWidth wide at full row height, and the image inside it is
		// iconWidth by iconHeight, centred vertically.
		row.addView(icon, new LinearLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.MATCH_PARENT));

		ImageView image = new AsyncImageView(context);
		icon.addView(image, new FrameLayout.LayoutParams(iconWidth, iconHeight,
				Gravity.CENTER_VERTICAL));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.icon = image;

		LinearLayout info = new LinearLayout(context);
		// Weight 1 against the wrap_content arrow gives the text column all the width left between
		// icon and arrow.
		row.addView(info, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		info.setOrientation(LinearLayout.VERTICAL);
		info.setPadding(padding, 0, padding, 0);

		TextView title = new TextView(context);
		// Title and price line share the column's height by weights 3 and 2.
		info.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3.0f));
		title.setGravity(Gravity.CENTER_VERTICAL);
		TextStyle.CC_EXCHANGE_ITEM_TITLE.applyTextSize(title);
		holder.title = title;

		TextView desc = new TextView(context);
		info.addView(desc, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f));
		desc.setGravity(Gravity.CENTER_VERTICAL);
		TextStyle.CC_EXCHANGE_ITEM_SUMMARY.applyTextSize(desc);
		holder.summary = desc;

		ImageView arrow = new ImageView(context);
		arrow.setImageDrawable(DrawableRes.getDrawable(context,
				DrawableRes.EX_RIGHT, DrawableRes.EX_RIGHT_CLICK));
		arrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		row.addView(arrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		holder.arrow = arrow;
		return row;
	}

	/**
	 * Keeps the caller's list by reference; invalidation makes the list view drop its current rows
	 * and ask again.
	 */
	protected void setItems(List items) {
		this.items = items;
		notifyDataSetInvalidated();
	}

	public int getCount() {
		// The list must be non-null before the adapter is attached.
		return items.size();
	}

	public Object getItem(int i) {
		// An index outside 0..size-1 gives null instead of throwing, and getView then leaves that
		// row unchanged.
		return i >= 0 && i < items.size() ? (ExchangeItem) items.get(i) : null;
	}

	public long getItemId(int i) {
		// Ids are just positions, so they do not follow an item after setItems.
		return i;
	}

	/**
	 * A recycled view must come from this adapter, because only rows from buildItemView carry the
	 * holder tag.
	 */
	public View getView(int i, View view, ViewGroup viewgroup) {
		View rowView = view;
		if (rowView == null) {
			rowView = buildItemView(context);
			if (rowView == null)
				return null;
		}
		ExchangeItemHolder holder = (ExchangeItemHolder) rowView.getTag();
		Object tag = getItem(i);
		if (tag instanceof ExchangeItem) {
			ExchangeItem item = (ExchangeItem) tag;
			owner.imageLoader.loadImage(item.iconUrl, holder.icon);
			holder.title.setText(item.title);
			// The price goes through KeyHasher.hash, and the result is the single argument to
			// priceFormat.
			holder.summary.setText(String.format(priceFormat, new Object[] { KeyHasher
					.hash(item.price) }));
		}
		holder.setData(null);
		return rowView;
	}
}
