// Stand-in for the A+ RPC SDK's multi-gateway controller (proprietary, not served).
package com.iap.ac.android.rpc.multigateway;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Would pick among several gateways; here each biz keeps the one gateway its RpcAppInfo names. */
public final class RpcGatewayController {

    private static final Set<String> BIZ_CODES = ConcurrentHashMap.newKeySet();

    private RpcGatewayController() {
    }

    public static void initGatewayController(Context context, String bizCode) {
        BIZ_CODES.add(bizCode);
    }

    public static boolean isInitialized(String bizCode) {
        return BIZ_CODES.contains(bizCode);
    }
}
