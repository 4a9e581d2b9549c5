package com.zz.sdk.login;

/**
 * The base of the view-id enums: codes below BASE_ID belong to no view, and each view-id enum
 * numbers its constants from _MAX_'s code on.
 */
public enum BaseViewId implements CodedEnum {
	_MAX_;

	static final int BASE_ID = 100;

	@Override
	public final int getCode() {
		return ordinal() + BASE_ID;
	}
}
