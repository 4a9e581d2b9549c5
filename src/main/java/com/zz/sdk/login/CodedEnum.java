package com.zz.sdk.login;

/**
 * An enum whose constants carry an int code, e.g. a view id.
 */
public interface CodedEnum {
	int getCode();
}
