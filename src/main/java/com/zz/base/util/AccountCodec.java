package com.zz.base.util;

/**
 * Douqu accounts: login names in the form "name@douqu", shown as "name". Their password is
 * not changed through this SDK.
 */
public class AccountCodec {

	static final String DOUQU_SUFFIX = "@douqu";

	public static boolean isDouquAccount(String account) {
		// The name before the suffix must not be empty, so a bare "@douqu" is not an account; null
		// gives false.
		return account != null && account.length() > DOUQU_SUFFIX.length() && account.endsWith(DOUQU_SUFFIX);
	}

	/** The name to show; other accounts are returned as they are. */
	public static String decodeDouquAccount(String account) {
		// For example "abc@douqu" gives "abc"; null comes back as null.
		return isDouquAccount(account) ? account.substring(0, account.length() - DOUQU_SUFFIX.length()) : account;
	}

	public static boolean isEncoded(String account) {
		return isDouquAccount(account);
	}

	public static String decode(String account) {
		return decodeDouquAccount(account);
	}

	public static boolean isValidAccount(String account) {
		return isDouquAccount(account);
	}

	public static boolean isProtectedAccount(String account) {
		return isDouquAccount(account);
	}
}
