package com.zz.sdk.login;

/**
 * Each constant's code continues after BaseViewId's codes, so the two code ranges never overlap.
 */
enum PayPage implements CodedEnum {
    ACT_PAY,
    ED_CARD,
    ED_PASSWD,
    ED_GRIDVIEW,
    CHARGE,
    LL_CHARGECARD,
    TV_CHARGECARD,
    LL2_CHARGECARD,
    IB_CHARGECARD,
    TV_TIPS,
    RL_CARDS,
    TV_CARDS,
    BTN_CARDS,
    _MAX_;

    // Codes of this enum start right after the codes of BaseViewId
    protected static int base = BaseViewId._MAX_.getCode();

    /**
     * Returns an integer code stands for the enum.
     * 
     * @return an integer code
     */
    @Override
    public final int getCode() {
        // For example, if base is 20, ACT_PAY is 20 and ED_CARD is 21.
        return ordinal() + base;
    }

    /**
     * Returns an enum matches the given code, or {@link #_MAX_} if not found.
     * 
     * @param itemCode integer type code of the enum to search for
     * 
     * @return an enum specified by the given code
     */
    public static final PayPage fromCode(int itemCode) {
        int index = itemCode - base;
        // Codes below base or at or past _MAX_ give _MAX_, so callers test against _MAX_ rather
        // than null.
        return ((index >= 0) && (index < _MAX_.ordinal())) ? values()[index] : _MAX_;
    }
}
