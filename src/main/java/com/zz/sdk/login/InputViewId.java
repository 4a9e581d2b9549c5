package com.zz.sdk.login;

/**
 * View ids of the input helper's wait popup.
 */
enum InputViewId implements CodedEnum {
	TV_POPUP_WAIT_LABEL_SUMMARY,
	BT_OBSERVE,

	_MAX_;

	@Override
	public final int getCode() {
		// Codes continue from BaseViewId._MAX_'s code, so the first constant takes exactly that
		// code.
		return ordinal() + BaseViewId._MAX_.getCode();
	}
}
