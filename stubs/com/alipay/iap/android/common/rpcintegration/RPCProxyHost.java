// Stand-in for the RPC integration SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.iap.android.common.rpcintegration;

import android.content.Context;

import com.alipay.imobile.network.quake.Quake;
import com.alipay.imobile.network.quake.QuakeConfig;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** Entry point of the app's RPC calls: configures the gateway and hands out interface proxies. */
public final class RPCProxyHost {

    /** Makes the proxy of an RPC interface; the app may install its own (setRPCImplement). */
    public interface IRPCProxy {
        <T> T getInterfaceProxy(Class<T> rpcInterface);
    }

    private static final IRPCProxy DEFAULT = new IRPCProxy() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> T getInterfaceProxy(Class<T> rpcInterface) {
            return (T) Proxy.newProxyInstance(rpcInterface.getClassLoader(), new Class<?>[]{rpcInterface},
                    new RpcInvocationHandlerHost());
        }
    };

    private static volatile IRPCProxy implement = DEFAULT;

    private RPCProxyHost() {
    }

    /** Points every RPC call at the gateway URL, with the app's id and key (the key signs requests). */
    public static void initRPC(Context context, String appId, String appKey, String gatewayUrl) {
        QuakeConfig config = Quake.instance().getConfig();
        config.setAppId(appId);
        config.setAppKey(appKey);
        config.setGatewayUrl(gatewayUrl);
        Quake.instance().config(config);
    }

    public static void setRPCImplement(IRPCProxy rpcImplement) {
        implement = rpcImplement == null ? DEFAULT : rpcImplement;
    }

    public static <T> T getInterfaceProxy(Class<T> rpcInterface) {
        return implement.getInterfaceProxy(rpcInterface);
    }

    /** Headers for the next call made through the given proxy on this thread. */
    public static void addHeaders(Object proxy, Map<String, String> headers) {
        if (proxy != null && Proxy.isProxyClass(proxy.getClass())) {
            InvocationHandler handler = Proxy.getInvocationHandler(proxy);
            if (handler instanceof RpcInvocationHandlerHost) {
                ((RpcInvocationHandlerHost) handler).setHeaders(headers);
                return;
            }
        }
        QuakeRpc.RpcConfig config = QuakeRpc.instance().getRpcConfig(proxy);
        if (config != null && headers != null) {
            Map<String, String> all = new HashMap<>(config.getExternalInfo());
            all.putAll(headers);
            config.setExternalInfo(all);
        }
    }
}
