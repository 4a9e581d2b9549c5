/*
 * Assigns view ids to login screen elements as consecutive integer codes that start at the code of
 * BaseViewId._MAX_, and maps codes back to constants.
 */
package com.zz.sdk.login;

public enum LoginViewId implements CodedEnum {
    ACT_ERR,
    ACT_NORMAL,
    ACT_LOGIN,
    ACT_RIGHSTER,
    ACT_FORGETPWD,
    ACT_AGREEMENT,
    ACT_MODIFY_PASSWORD,
    BT_FORGET_PASSWORD,
    BT_REGISTER,
    BT_CALLPHONE,
    BT_EMAIL,
    BT_LOGIN,
    BT_QUICK_LOGIN,
    BT_UPDATE_PASSWORD,
    BT_ANTI_ADDICTION,
    RG_ACCOUNT_TYPE,
    RB_ACCOUNT_TYPE_DOUQU,
    RB_ACCOUNT_TYPE_NORMAL,
    BT_BACK,
    BT_MODIFY_CONFIRM,
    ED_OLD_PASSOWRD,
    ED_NEW_PASSOWRD,
    ED_NEW_REPEAT_PASSOWRD,
    ED_LOGIN_NAME,
    ED_LOGIN_PASSWORD,
    BT_AUTO_LOGIN_CANCEL,
    ED_REGISTER_NAME,
    ED_REGISTER_PASSWORD,
    ED_REGISTER_REPEAT_PASSWORD,
    BT_REGISTER_CONFIRM,
    CK_REGISTER_AGREEMENT,
    BT_REGISTER_AGREEMENT,
    BT_LOGIN_NORMAL,
    BT_LOGIN_DOQU,
    _MAX_;

    protected static final int BASE_ID = BaseViewId._MAX_.getCode();

    public static final LoginViewId fromValue(int iValue) {
        // With BASE_ID as B, code B+1 gives index 1 and ACT_NORMAL; any code below B or from B+34
        // up yields _MAX_.
        int index = iValue - BASE_ID;
        if (index < 0 || index >= _MAX_.ordinal()) {
            return _MAX_;
        } else {
            return LoginViewId.values()[index];
        }
    }

    @Override
    public final int getCode() {
        // Codes follow declaration order, so inserting a constant shifts every later code.
        return ordinal() + BASE_ID;
    }
}
