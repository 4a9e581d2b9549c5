/*
 * Gives each pay-panel view a numeric id and maps ids back to constants. getCode adds the ordinal
 * to baseId, and fromId subtracts it again.
 */
package com.zz.sdk.login;

enum PayViewId implements CodedEnum {
    ACT_WAIT,
    ACT_PAY,
    ACT_ERR,
    ACT_PAY_GRID,

    TV_RECHARGE_COUNT,
    ED_RECHARGE_COUNT,
    TV_RECHARGE_COUNT_DESC,

    BT_RECHARGE_PULL,
    BT_RECHARGE_PRICE,

    TV_RECHARGE_COST,
    TV_RECHARGE_COST_SUMMARY,
    BT_RECHARGE_COMMIT,
    PANEL_CARDINPUT,

    ED_CARD,
    ED_PASSWD,

    LAYOUT_PAY_TIPS,
    TXT_PAY_TIPS,

    PB_WAIT,

    CHARGE_COUNT,
    TV_CHARGER,

    TV_BALANCE_USED,
    PB_BALANCE_USED,
    PB_PAYLIST, 
    PB_PAY_ACTIVITY, 

    TV_PAY_ACTIVITY,  	// 支付活动详细

    TV_BALANCE_COUNT,

    TV_LINEAR,
    TV_OTHER,

    /**
     * Sentinel: its ordinal is the count of real ids, and fromId returns it for any unknown id.
     */
    _MAX_;

    /**
     * View ids follow right after BaseViewId's, so the two sets of ids never overlap.
     */
    protected static int baseId = BaseViewId._MAX_.getCode();

    /**
     * With baseId b, id b+2 gives ACT_ERR, while b-1 or b plus _MAX_'s ordinal falls outside and
     * gives _MAX_.
     */
    public static final PayViewId fromId(int id) {
        int index = id - baseId;
        return ((index < 0) || (index >= _MAX_.ordinal()))
                ? PayViewId._MAX_
                : PayViewId.values()[index];
    }

    @Override
    public final int getCode() {
        return (ordinal() + baseId);
    }
}
