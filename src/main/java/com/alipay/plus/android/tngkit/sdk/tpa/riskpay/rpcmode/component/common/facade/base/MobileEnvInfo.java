/*
 * Serializable holder of client environment values, used as envInfo in BaseRequest and
 * BaseRpcRequest. Every field starts null. Unlike BaseRequest.extendInfo, this extendInfo map is
 * not created here, so callers must allocate it before adding entries.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.common.facade.base;

import java.io.Serializable;
import java.util.Map;

public class MobileEnvInfo implements Serializable {

    /**
     * Wallet-Locale
     */
    public String locale;

    public String terminalType;

    public String orderTerminalType;

    public String tokenId;

    /**
     * Wallet-OSName
     */
    public String osType;

    /**
     * Wallet-ClientIP
     */
    public String clientIp;

    /**
     * Wallet-SDKVersion
     */
    public String cashierSdkVersion;

    /**
     * Wallet-AppID
     */
    public String appId;

    /**
     * Wallet-AppVersion
     */
    public String appVersion;

    /**
     * Wallet-OSVersion
     */
    public String osVersion;

    /**
     * 扩展参数
     */
    public Map<String, String> extendInfo;

    public String clientKey;
}
