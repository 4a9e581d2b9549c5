/*
 * Fixed switches for the channel build, read through static getters. Since each field is a static
 * final constant, every getter returns the same value for the whole build.
 */
package com.zz.sdk.common;

/**
 * 渠道版本的开关，编译时确定
 */
public class ChannelUtil {
    /** 公共版(显示公共标志) */
    static final boolean PUBLIC_CHANNEL = false;
    /** 使用本游戏服务协议，而非公司的服务协议 */
    static final boolean GAME_CHANNEL = false;
    /** 二级渠道：使用二级渠道的客服联系方式 */
    static final boolean SECONDARY_CHANNEL = false;
    /** 显示充值次数类型(7)的说明 */
    static final boolean RECHARGE_COUNT = true;

    public static boolean isPublicChannel() {
        return PUBLIC_CHANNEL;
    }

    public static boolean isPublic() {
        return isPublicChannel();
    }

    public static boolean isGameChannel() {
        return GAME_CHANNEL;
    }

    public static boolean useGameAgreement() {
        return isGameChannel();
    }

    /**
     * This returns the game-channel switch, so it is true exactly when the game's own agreement is
     * used. With the switch false, it returns false.
     */
    public static boolean isDomestic() {
        return isGameChannel();
    }

    public static boolean isSecondaryChannel() {
        return SECONDARY_CHANNEL;
    }

    /** 本渠道有自己的客服联系方式 */
    public static boolean isAvailable() {
        // The secondary-channel switch is inverted here: false only for a secondary channel. With
        // the switch false, this returns true.
        return !isSecondaryChannel();
    }

    public static boolean isRechargeCountEnabled() {
        return RECHARGE_COUNT;
    }
}
