/*
 * Supplies RPC interface proxies that send every call through their own
 * TngdRpcInvocationHandlerHost instance, so custom headers set on that handler reach the call.
 */
package my.com.dorrevia.common.aliservice.quake

import com.alipay.iap.android.common.rpcintegration.RPCProxyHost

import java.lang.reflect.Proxy

class TngdRpcInvocationHandlerHostFactory : RPCProxyHost.IRPCProxy {
    /**
     * 通过自定义 RpcInvocationHandlerHost 创建 RPC 代理并允许设置自定义标头。
     * @param rpcInterface 传入参数，RPC接口类名
     */
    override fun <T : Any> getInterfaceProxy(rpcInterface: Class<T>?): T {
        // A null interface fails at once with IllegalArgumentException instead of reaching Proxy.
        if (rpcInterface == null) {
            throw IllegalArgumentException("the facade class can not be null")
        }
        // The cast holds because the proxy implements exactly rpcInterface.
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(
            rpcInterface.classLoader,
            arrayOf(rpcInterface),
            TngdRpcInvocationHandlerHost()
        ) as T
    }
}
