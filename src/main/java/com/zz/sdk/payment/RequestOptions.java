package com.zz.sdk.payment;

/**
 * Options of an order or product query.
 */
public class RequestOptions {

	/** The kind of product asked for, by its ProductType name; null: any. */
	public String type;
	/** A card recharge order: the amount in yuan, the card's number and password. */
	public double amount;
	public String cardNo, cardPassword;
}
