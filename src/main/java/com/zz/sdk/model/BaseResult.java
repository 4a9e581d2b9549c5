package com.zz.sdk.model;

import java.io.Serializable;

/**
 * The server's result code and message text. A null code means no (or no usable) reply.
 */
public class BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 结果码，0成功 */
	public Integer code;
	/** 服务器的消息文本 */
	public String msg;

	/**
	 * Message of the table entry for this code, counting the table's first entry as code
	 * {@code firstCode}; the server's text when the code is absent or outside the table.
	 */
	String lookupMessage(String[] table, int firstCode) {
		int index = code == null ? -1 : code - firstCode;
		return index >= 0 && index < table.length ? table[index] : msg;
	}

	public String getMessage() {
		return msg;
	}
}
