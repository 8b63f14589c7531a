/*
 * Payload for the logging activation call; the count starts at one.
 */
package com.alipay.iap.android.aplog.rpc;

import java.util.Map;

public class BasicLoggingActiveRequest extends BaseRpcRequest {
    public String productId;
    public String deviceId;
    public int count = 1;
    public Map<String, String> extendInfo;
}
