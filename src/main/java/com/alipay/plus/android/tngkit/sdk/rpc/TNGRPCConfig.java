/*
 * Mutable holder of RPC gateway, logging and user settings; fields are public and have no
 * defaults, so environment stays null until set.
 */
package com.alipay.plus.android.tngkit.sdk.rpc;

import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;

public class TNGRPCConfig {
    public TNGEnvironment environment;
    public String workspaceId;
    public String gwUrl;
    public String appKey;
    public RPCProxyHost.IRPCProxy irpcProxy;

    public String tenantId;
    // Application ID
    public String appId;

    /**
     * Declared without a type argument, so any result type can be passed to it.
     */
    public ITNGRPCWithModleInterceptor tngrpcWithModleInterceptor;

    public String userId;
    public String authCode;
    public String version;
    public String iapLogGW;
    public String iapLogProductID;
    public String iapLogVersion;
}
