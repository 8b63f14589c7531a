// Stand-in for the A+ common RPC SDK's RPCProxyHost (proprietary, not served).
package com.iap.ac.android.common.rpc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The RPC proxy each biz sets, and the interface clients made through it. */
public final class RPCProxyHost {

    private static final Map<String, RpcProxy> PROXIES = new ConcurrentHashMap<>();

    private RPCProxyHost() {
    }

    public static void setRpcProxy(RpcProxy proxy, String bizCode) {
        if (proxy == null) {
            PROXIES.remove(bizCode);
        } else {
            PROXIES.put(bizCode, proxy);
        }
    }

    public static <T> T getInterfaceProxy(Class<T> rpcInterface, String bizCode) {
        RpcProxy proxy = PROXIES.get(bizCode);
        if (proxy == null) {
            throw new IllegalStateException("no RPC proxy set for " + bizCode);
        }
        return proxy.getInterfaceProxy(rpcInterface);
    }
}
