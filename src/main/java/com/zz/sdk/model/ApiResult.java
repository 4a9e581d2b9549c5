/*
 * A result type whose getMessage passes its messages table to BaseResult's lookupMessage with
 * fallback index 0. isUserExists is true only when code is non-null and equal to 2, the third
 * table entry.
 */
package com.zz.sdk.model;

public class ApiResult extends BaseResult {

	private static final long serialVersionUID = 1584296429216404270L;

	final String[] messages = { "\u6210\u529f", "\u5931\u8d25","\u7528\u6237\u540d\u5df2\u7ecf\u5b58\u5728"};

	@Override
	public String getMessage() {
		return lookupMessage(messages, 0);
	}
	
	public boolean isUserExists(){
		return code != null && 2 == code;
	}

}
