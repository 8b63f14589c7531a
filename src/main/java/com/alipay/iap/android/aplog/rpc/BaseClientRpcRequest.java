/*
 * Request base that adds an application id to the common RPC fields.
 */
package com.alipay.iap.android.aplog.rpc;

public class BaseClientRpcRequest extends BaseRpcRequest {
    public String appId;
}
