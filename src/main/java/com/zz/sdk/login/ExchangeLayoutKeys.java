/*
 * Setting keys under the PREFIX string, where ID_KEY and INFO_KEY are PREFIX followed by id and
 * info.
 */
package com.zz.sdk.login;

import com.zz.sdk.PaySettings;

final class ExchangeLayoutKeys implements PaySettings {
	public static final String PREFIX = "global.exchangeLayout.";
	public static final String ID_KEY = "global.exchangeLayout.id";
	public static final String INFO_KEY = "global.exchangeLayout.info";
}
