/*
 * Result of the upload link fetch, with a platform and url added to the shared result fields.
 */
package com.alipay.iap.android.aplog.rpc;

public class LinkRpcResult extends BaseRpcResult {
    public String platform;
    public String url;
}
