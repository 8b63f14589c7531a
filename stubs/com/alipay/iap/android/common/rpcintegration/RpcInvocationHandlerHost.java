// Stand-in for the RPC integration SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.iap.android.common.rpcintegration;

import com.alipay.imobile.network.quake.rpc.QuakeRpc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Handler of the proxies RPCProxyHost hands out: forwards each call to the QuakeRpc proxy of the
 * method's interface, adding the headers set for the next call on this thread.
 */
public class RpcInvocationHandlerHost implements InvocationHandler {

    private final ThreadLocal<Map<String, String>> nextCallHeaders = new ThreadLocal<>();

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Map<String, String> headers = nextCallHeaders.get();
        nextCallHeaders.remove();
        QuakeRpc rpc = QuakeRpc.instance();
        if (method.getDeclaringClass() == Object.class) {
            return rpc.invoke(proxy, method, args, null);
        }
        Object rpcProxy = rpc.getRpcProxy(method.getDeclaringClass());
        Map<String, String> all = new HashMap<>(rpc.getRpcConfig(rpcProxy).getExternalInfo());
        if (headers != null) {
            all.putAll(headers);
        }
        return rpc.invoke(rpcProxy, method, args, all);
    }

    /** Headers for the next call made through this handler on the current thread; null clears them. */
    public void setHeaders(Map<String, String> headers) {
        if (headers == null) {
            nextCallHeaders.remove();
        } else {
            nextCallHeaders.set(headers);
        }
    }
}
