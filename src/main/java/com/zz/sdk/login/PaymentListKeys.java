/*
 * Names the keys under which payment-list values are stored. Each key is the shared prefix
 * followed by a key name; for example, PAY_AMOUNT is "global.paymentlist.pay_amount". The
 * interface extends PaySettings, so PaySettings' constants are reachable through it too.
 */
package com.zz.sdk.login;

import com.zz.sdk.PaySettings;

public interface PaymentListKeys extends PaySettings {
	/**
	 * Every key below is built from this prefix, so changing it renames all of them at once;
	 * interface fields are implicitly public static final.
	 */
	String PREFIX						= "global.paymentlist.";

	String PAY_RESULT					= PREFIX + "pay_result";
	String PAY_RESULT_PRICE             = PREFIX + "pay_result_price";
	String PAY_TITLE					= PREFIX + "pay_title";
	String PAY_CHANNEL_TYPE				= PREFIX + "pay_channel_type";
	String PAY_CHANNEL_NAME				= PREFIX + "pay_channel_name";
	String PAY_AMOUNT					= PREFIX + "pay_amount";
	String PAY_AMOUNT_DEFECT			= PREFIX + "pay_amount_defect";
	String PAY_ORDER_NUMBER				= PREFIX + "pay_order_number";

	// 是否针对短信通道 -> 任何短信通道的返回值
	String PAY_SMS_CHANNEL_MESSAGE		= PREFIX + "pay_sms_channel_message";

	String PAY_ONLINE_URL				= PREFIX + "pay_online_url";
	String PAY_ONLINE_URL_GUARD			= PREFIX + "pay_online_url_guard";
	String PAY_CARD_NO					= PREFIX + "pay_card_no";
	String PAY_CARD_PASSWD				= PREFIX + "pay_card_passwd";

	String PAY_SMS_CONFIRM_ENABLED		= PREFIX + "pay_sms_confirm_enabled";

	String PAY_STATE_IS_RECHARGE		= PREFIX + "pay_state_is_recharge";
	String PAY_STATE_WAY				= PREFIX + "pay_state_way";
	String PAY_ARGS						= PREFIX + "pay_args";
	String PAY_PAYCARDS					= PREFIX + "pay_paycards";

	String PAY_UNION_TN					= PREFIX + "pay_union_tn"; // 支付时对应的param-name
}
