package com.zz.sdk.payment;

/**
 * A UnionPay payment to start.
 */
public class PayRequest {

	/** 银联交易流水号 */
	public String tn;
}
