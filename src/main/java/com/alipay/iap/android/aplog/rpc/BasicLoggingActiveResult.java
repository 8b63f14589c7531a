/*
 * Result of the logging activation call; it adds nothing to the shared result.
 */
package com.alipay.iap.android.aplog.rpc;

public class BasicLoggingActiveResult extends BaseRpcResult {
}
