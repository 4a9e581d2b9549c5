/*
 * Prefix-filters the adapter's history entries case-insensitively, against the whole account text
 * or any space-separated word of it, always working on a copy of entries taken under the adapter's
 * lock. publishResults only notifies the adapter: as changed when anything matched, and as
 * invalidated otherwise.
 */
package com.zz.sdk.login;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

class HistoryFilter extends Filter {
	final AccountHistoryAdapter adapter;

	HistoryFilter(AccountHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();
		// Before any selection the results stay empty with count 0, so publishResults invalidates.
		if (this.adapter.selectedIndex < 0) {
			return results;
		} else {
			if (prefix != null && prefix.length() != 0) {
				String prefixString = prefix.toString().toLowerCase();
				ArrayList filteredItems = new ArrayList();
				ArrayList entries;
				synchronized (this.adapter.lock) {
					entries = new ArrayList(this.adapter.entries);
				}
				Iterator iterator = entries.iterator();

				while (true) {
					while (iterator.hasNext()) {
						HistoryEntry entry = (HistoryEntry) iterator.next();
						String entryText = entry.toString().toLowerCase();
						// Example: prefix "jo" misses "mary jones" as a whole but matches its word
						// "jones"; the break stops a second add from another matching word.
						if (entryText.startsWith(prefixString)) {
							filteredItems.add(entry);
						} else {
							// match the prefix against each space-separated word
							String[] words = entryText.split(" ");
							int wordCount = words.length;

							for (int w = 0; w < wordCount; ++w) {
								String word = words[w];
								if (word.startsWith(prefixString)) {
									filteredItems.add(entry);
									break;
								}
							}
						}
					}

					results.values = filteredItems;
					results.count = filteredItems.size();
					break;
				}
			} else {
				ArrayList list;
				// Both branches work on a copy taken under the lock.
				synchronized (this.adapter.lock) {
					list = new ArrayList(this.adapter.entries);
				}

				results.values = list;
				results.count = list.size();
			}

			return results;
		}
	}

	protected void publishResults(CharSequence constraint, FilterResults results) {
		if (results.count > 0) {
			this.adapter.notifyDataSetChanged();
		} else {
			this.adapter.notifyDataSetInvalidated();
		}

	}
}
