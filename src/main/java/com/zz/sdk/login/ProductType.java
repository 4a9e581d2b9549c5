/*
 * Enumerates product kinds; ordinals follow declaration order, so INVALID is 0 and BUY is 3.
 */
package com.zz.sdk.login;

public enum ProductType {
    INVALID, UNKNOW, RECHARGE, BUY;
}
