package com.alipay.iap.android.aplog.rpc;

import java.io.Serializable;
import java.util.Map;

/** The client environment a logging RPC request carries: terminal, OS, app and locale. */
public class MobileEnvInfo implements Serializable {

    public String locale;

    public String terminalType;

    public String tokenId;

    public String osType;

    public String clientIp;

    public String appId;

    public String appVersion;

    public String osVersion;

    public Map<String, String> extendInfo;

    public String clientKey;
}
