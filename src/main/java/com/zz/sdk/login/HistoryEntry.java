/*
 * Mutable account and password pair; toString gives the account, which HistoryFilter matches
 * against.
 */
package com.zz.sdk.login;

public final class HistoryEntry {
	String account;
	String password;

	public String toString() {
		return this.account;
	}
}
