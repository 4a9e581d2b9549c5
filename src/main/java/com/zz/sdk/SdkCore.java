package com.zz.sdk;

/**
 * The SDK's global settings; its class name names the global level of a ParamChain.
 */
public interface SdkCore {
}
