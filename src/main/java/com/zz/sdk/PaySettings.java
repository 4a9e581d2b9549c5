package com.zz.sdk;

/**
 * The payment pages' settings, kept under "global.*" keys of a ParamChain.
 */
public interface PaySettings {
}
