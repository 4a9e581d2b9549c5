package com.zz.sdk.model;

import com.zz.sdk.common.ErrorCode;

/**
 * The server's answer to a call.
 */
public class ApiResponse extends BaseResult {

	private static final long serialVersionUID = 1L;

	public boolean isSuccess() {
		// code is an Integer; the null check comes first so a missing reply is never unboxed.
		return code != null && code == 0;
	}

	/** The server answered, whatever the code. */
	public boolean hasResponse() {
		return code != null;
	}

	/** The server answered with a failure code. */
	public boolean hasError() {
		return code != null && code != 0;
	}

	public boolean hasMessage() {
		return msg != null && msg.length() > 0;
	}

	/** The server's text, else a text for the failure: refused by the server or no reply. */
	public String getErrorMessage() {
		if (hasMessage())
			return msg;
		// An answer with no text gets a generic failure text; no answer at all gets ErrorCode's
		// connection text.
		return hasResponse() ? "操作失败，请稍候重试！" : ErrorCode.CC_TRY_CONNECT_SERVER_FAILED.getMessage();
	}
}
