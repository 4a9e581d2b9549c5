package com.zz.sdk.login;

enum ExchangeViewId implements CodedEnum {
	ACT_NORMAL, ACT_COST_DESC, PANEL_SHOW, IV_BIG_ICON, TV_PROPS_TITLE, TV_PROPS_PRICE, TV_PROPS_DESC, BT_RECHARGE, BT_CONFIRM, TV_COST_DESC, TV_COST_DESC_POOR, _MAX_;

	protected static final int baseId = BaseViewId._MAX_.getCode();

	public static final ExchangeViewId fromValue(int value) {
		value -= baseId;
		ExchangeViewId result = _MAX_;
		// Ids outside this enum's range, including the _MAX_ id itself, map to _MAX_ rather than
		// throwing.
		if ((value >= 0) && (value < result.ordinal()))
			result = values()[value];
		return result;
	}

	@Override
	public final int getCode() {
		// Ids are offset by BaseViewId's _MAX_ id so they never collide with BaseViewId ids; ordinal 0
		// maps to exactly that base.
		return ordinal() + baseId;
	}
}
