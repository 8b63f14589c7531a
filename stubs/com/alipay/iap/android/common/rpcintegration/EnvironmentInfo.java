// Stand-in for the RPC integration SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.iap.android.common.rpcintegration;

import java.util.Map;

/** The device and app facts sent with each RPC call. */
public class EnvironmentInfo {
    public String appId;
    public String tokenId;
    public String clientIp;
    public String clientKey;
    public String terminalType;
    public String osType;
    public String osVersion;
    public String appVersion;
    public String cashierSdkVersion;
    public String locale;
    public Map<String, String> extendInfo;
}
