/*
 * Gives each payment view an integer code, starting at the code of BaseViewId._MAX_. getCode adds
 * BASE_CODE to the ordinal, and fromCode reverses this, mapping any code outside the range to
 * _MAX_.
 */
package com.zz.sdk.login;

enum PaymentViewId implements CodedEnum {

	/** title bar * */
	ACT_TITLE, ACT_CLOSE,

	/** Root * */
	ROOT_PAY, ROOT_RESULT,

	/** 显示等待的动画或页面 * */
	ACT_WAIT, ACT_MAIN, ACT_ERR,

	/** 支付方式的ListView页面 * */
	ACT_PAY_LISTVIEW,

	/** 输入充值数量 * */
	TV_RECHARGE_COUNT, ED_RECHARGE__COUNT,

	/** 充值数量显示值 * */
	TV_RECHARGE_COUNT_DESC,

	/** 充值数量设置按钮 * */
	BT_RECHARGE_PULL, BT_RECHARGE_PRICE,

	/** 应付金额 * */
	TV_RECHARGE_COST, TV_RECHARGE_COST_SUMMARY,

	/** 充值提交,充值结果确认按钮 * */
	BT_RECHARGE_COMMIT, BT_PAYMENT_RESULT_COMMIT,

	/** 显示等待的动画组件 * */
	PB_WAIT,

	TV_CHARGER,

	/** 使用账户余额 * */
	TV_BALANCE_USED, PB_BALANCE_USED,

	/** 显示等待的动画 * */
	PB_PAYLIST,

	/** 充值操作结果显示 * */
	PS_SUCCESS, PS_FAIL,

	
	PB_PAY_ACTIVITY,
	
	TV_PAY_ACTIVITY,
	 
	/** Max enumeration * */
	_MAX_;

	protected static int BASE_CODE = BaseViewId._MAX_.getCode();

	public static final PaymentViewId fromCode(final int anotherCode) {
		// If BASE_CODE were 40, code 40 would give ACT_TITLE and 41 ACT_CLOSE. Code 39, or any
		// code at or above 40 + _MAX_.ordinal(), would give _MAX_.
		final int index = anotherCode - BASE_CODE;
		// _MAX_ lies outside the valid range, so its own code also maps to _MAX_ through the
		// fallback branch.
		return index >= 0 && index < _MAX_.ordinal() ? values()[index] : _MAX_;
	}

	@Override
	public final int getCode() {
		return ordinal() + BASE_CODE;
	}

}
