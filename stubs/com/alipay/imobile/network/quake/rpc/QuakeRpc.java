// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake.rpc;

import com.alipay.imobile.network.quake.Quake;
import com.alipay.imobile.network.quake.exception.ClientException;
import com.alipay.imobile.network.quake.transport.strategy.DefaultRetryPolicy;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the proxies of RPC interfaces: a call to a method annotated with OperationType becomes an
 * RpcRequest (params = the arguments, result type = the method's return type) sent through Quake.
 * SimpleRpcService.executeRPC(operationType, requestData) sends requestData as it is and returns
 * the reply's result as text.
 */
public class QuakeRpc implements IQuakeRpc {

    private static final QuakeRpc INSTANCE = new QuakeRpc();

    private final Map<Class<?>, Object> proxies = new ConcurrentHashMap<>();
    private final Map<Object, RpcConfig> configs = Collections.synchronizedMap(new IdentityHashMap<>());

    public static QuakeRpc instance() {
        return INSTANCE;
    }

    /** The RPC client; one per process, over the Quake instance. */
    public static IQuakeRpc createInstance(android.content.Context context) {
        return INSTANCE;
    }

    @Override
    public Quake getQuake() {
        return Quake.instance();
    }

    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> rpcInterface) {
        return (T) proxies.computeIfAbsent(rpcInterface, cls -> {
            Object proxy = Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls},
                    (self, method, args) -> invoke(self, method, args, getRpcConfig(self).getExternalInfo()));
            configs.put(proxy, new RpcConfig());
            return proxy;
        });
    }

    /** The settings of a proxy made by getRpcProxy, or null for any other object. */
    public RpcConfig getRpcConfig(Object rpcProxy) {
        return configs.get(rpcProxy);
    }

    /** Performs one call of an RPC interface method on a proxy, with the given extra headers. */
    public Object invoke(Object proxy, Method method, Object[] args, Map<String, String> headers) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "RpcProxy@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        RpcRequest request = new RpcRequest();
        if (method.getDeclaringClass() == SimpleRpcService.class) {
            request.setActionType((String) args[0]);
            request.setParams(args[1]);
            request.setSkipRequestSerialize(true);
            request.setResponseType(String.class);
        } else {
            OperationType operationType = method.getAnnotation(OperationType.class);
            if (operationType == null) {
                throw new ClientException(0, "no @OperationType on " + method);
            }
            request.setActionType(operationType.value());
            request.setParams(args);
            request.setResponseType(method.getGenericReturnType());
        }
        request.setRetryPolicy(new DefaultRetryPolicy(Quake.instance().getConfig().getTimeoutMs(), 0, 1f));
        request.addExternalInfo(headers);
        return Quake.instance().execute(request);
    }

    /** Per-proxy settings: external info sent as headers with every call of that proxy. */
    public static class RpcConfig {
        private Map<String, String> externalInfo = new HashMap<>();

        public Map<String, String> getExternalInfo() {
            return externalInfo;
        }

        public void setExternalInfo(Map<String, String> externalInfo) {
            this.externalInfo = externalInfo == null ? new HashMap<>() : externalInfo;
        }
    }
}
