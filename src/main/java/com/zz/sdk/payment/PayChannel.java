package com.zz.sdk.payment;

/**
 * A payment way of the pay list.
 */
public class PayChannel {

	/** 支付类型，7为充值次数 */
	public int type;
	public String name;
	/** 1: shown as hot */
	public int hot;
}
