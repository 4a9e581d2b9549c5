/*
 * Login-related key strings, each built by appending a suffix to the shared KEY_PREFIX; the
 * interface extends SdkCore.
 */
package com.zz.sdk.login;

import com.zz.sdk.SdkCore;

public interface LoginConstants extends SdkCore {

	String KEY_PREFIX = "global.user.login.";

	String NAME_DESC_KEY = KEY_PREFIX + "name_desc";

	String PWD_DESC_KEY = KEY_PREFIX + "pwd_desc";

	// 防沉迷结果
	String ANTI_ADDICTION_RESULT_KEY = KEY_PREFIX + "ant-addiction_result";
}
