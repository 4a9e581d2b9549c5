/*
 * Lists saved login sessions as rows of account text plus a delete icon, with filtering. The
 * constructor turns the Session array into HistoryEntry items, decoding encoded login names and
 * keeping those only when allowFirstSelection is set, and records a default selection.
 * findPassword and saveEntry look entries up by account text, and setSelectedIndex gates position
 * 0. getFilter hands out one HistoryFilter that reads selectedIndex, entries and lock, and each
 * row's delete icon gets a HistoryDeleteListener that edits entries directly.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.base.util.AccountCodec;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.payment.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountHistoryAdapter extends android.widget.BaseAdapter implements Filterable {
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_PLAIN = 1;
	public static final int TYPE_OTHER = 2;
	Context context;
	private final boolean allowFirstSelection;
	private HistoryFilter filter;
	/**
	 * Raw list of HistoryEntry items; HistoryDeleteListener removes from it by position and
	 * HistoryFilter copies it while holding lock.
	 */
	List entries;
	private int defaultSelection;
	/**
	 * Incremented once per entry the constructor keeps, so afterwards it equals that count minus
	 * one, or -1 when none was kept.
	 */
	private int lastIndex;
	final Object lock;
	/**
	 * Stays -1 until setSelectedIndex accepts a position; HistoryFilter returns no results while
	 * it is negative.
	 */
	int selectedIndex;

	/**
	 * Example: [encoded, plain] with allowFirstSelection true keeps both, giving defaultSelection
	 * 0 and lastIndex 1; with it false only the plain one is kept, giving defaultSelection 1 and
	 * lastIndex 0.
	 */
	public AccountHistoryAdapter(Context context, Session[] historyAccounts, boolean allowFirstSelection) {
		this.lastIndex = -1;
		this.lock = new Object();
		this.selectedIndex = -1;
		this.defaultSelection = -1;
		this.allowFirstSelection = allowFirstSelection;
		this.entries = new ArrayList();
		int total = historyAccounts.length;

		for (int index = 0; index < total; ++index) {
			Session account = historyAccounts[index];
			HistoryEntry item;
			if (AccountCodec.isEncoded(account.loginName)) {
				// encoded logins are listed only when the first entry may be selected
				if (allowFirstSelection) {
					item = new HistoryEntry();
					item.account = AccountCodec.decode(account.loginName);
					item.password = account.password;
					++this.lastIndex;
					this.entries.add(item);
					if (this.defaultSelection == -1) {
						this.defaultSelection = 0;
					}
				}
			} else {
				item = new HistoryEntry();
				item.account = account.loginName;
				item.password = account.password;
				++this.lastIndex;
				this.entries.add(item);
				if (this.defaultSelection == -1) {
					this.defaultSelection = 1;
				}
			}
		}

		this.context = context;
		// With nothing kept the default falls back to 1, the same as a plain first entry.
		if (this.defaultSelection == -1) {
			this.defaultSelection = 1;
		}

	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	/**
	 * Case-sensitive exact match on account, and the first hit wins; a null or empty login and no
	 * match both give null.
	 */
	public String findPassword(String login) {
		if (login != null && login.length() > 0) {
			Iterator iterator = this.entries.iterator();

			HistoryEntry entry;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				entry = (HistoryEntry) iterator.next();
			} while (!entry.account.equals(login));

			return entry.password;
		} else {
			return null;
		}
	}

	/**
	 * Matching is case-insensitive, but the stored account takes the caller's casing, so saving
	 * Bob over bob rewrites it to Bob. No notification is sent here, so callers must refresh the
	 * view.
	 */
	public void saveEntry(String login, String password) {
		if (AccountCodec.isEncoded(login)) {
			login = AccountCodec.decode(login);
		}

		Iterator iterator = this.entries.iterator();

		HistoryEntry item;
		do {
			if (!iterator.hasNext()) {
				item = null;
				break;
			}

			item = (HistoryEntry) iterator.next();
		} while (!item.account.equalsIgnoreCase(login));

		// an existing entry is updated in place, only a new one is appended
		if (item == null) {
			item = new HistoryEntry();
			this.entries.add(item);
		}

		item.account = login;
		item.password = password;
	}

	public boolean setSelectedIndex(int position) {
		boolean change = false;
		// Example: with allowFirstSelection false, position 0 is refused and false is returned;
		// position 2 from -1 is stored, the view is invalidated and true is returned. No range
		// check is done.
		if (this.selectedIndex != position && (position != 0 || this.allowFirstSelection)) {
			this.selectedIndex = position;
			this.notifyDataSetInvalidated();
			change = true;
		}

		return change;
	}

	public int getDefaultSelection() {
		return this.defaultSelection;
	}

	/**
	 * getItem goes straight to List.get, so an out-of-range index throws rather than returning
	 * null.
	 */
	public String getAccountAt(int index) {
		Object item = this.getItem(index);
		return item instanceof HistoryEntry ? ((HistoryEntry) item).account : null;
	}

	public String getPasswordAt(int index) {
		Object item = this.getItem(index);
		return item instanceof HistoryEntry ? ((HistoryEntry) item).password : null;
	}

	public int getCount() {
		return this.entries.size();
	}

	public Filter getFilter() {
		if (this.filter == null) {
			this.filter = new HistoryFilter(this);
		}

		return this.filter;
	}

	public Object getItem(int index) {
		return this.entries.get(index);
	}

	public long getItemId(int index) {
		return index;
	}

	/**
	 * A new row is built on each call and convertView is ignored; weights 9 and 1 give the text
	 * about nine tenths of the width. The delete listener captures this position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout ll = new LinearLayout(this.context);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		TextView tv = new TextView(this.context);
		Object item = this.getItem(position);
		if (item instanceof HistoryEntry) {
			tv.setText(((HistoryEntry) item).account);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setBackgroundColor(Color.TRANSPARENT);
			tv.setTextColor(Color.BLACK);
		}

		ll.addView(tv, new LinearLayout.LayoutParams(0, DensityUtil2.dp(this.context, 30.0F), 9.0F));
		ImageView iv = new ImageView(this.context);
		iv.setClickable(true);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DensityUtil2.dp(this.context, 20.0F), 1.0F);
		lp.rightMargin = DensityUtil2.dp(this.context, 7.0F);
		iv.setBackgroundDrawable(DrawableRes.LOGIN_DELETE.resolve(this.context));
		iv.setOnClickListener(new HistoryDeleteListener(this, position));
		ll.addView(iv, lp);
		return ll;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
