/*
 * Common RPC request base with an extension parameter map and environment info.
 */
package com.alipay.iap.android.aplog.rpc;

import java.util.HashMap;
import java.util.Map;

public class BaseRpcRequest extends ToString {
    public Map<String, String> extParams = new HashMap<>();
    public MobileEnvInfo envInfo;
}
