package my.com.dorrevia.common.aliservice.quake

import androidx.annotation.VisibleForTesting

import com.alipay.iap.android.common.rpcintegration.RpcInvocationHandlerHost
import com.alipay.imobile.network.quake.rpc.QuakeRpc

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 替换 RpcInvocationHandlerHost 以设置 RPC 调用的自定义 HTTP 标头。
 */
class TngdRpcInvocationHandlerHost : RpcInvocationHandlerHost() {

    /**
     * 仅用于测试
     */
    @VisibleForTesting
    var customHeaders: ThreadLocal<Map<String, String>> = ThreadLocal()

    /**
     * 从调用参数中找到指定的代理，赋予自定义标头，并执行请求。
     *
     * @param proxy the proxy
     * @param method Method to be invoked
     * @param args Arguments to call method
     * @return Object returned by invoked Method
     * @throws Throwable Any exception or exception cause thrown by QuakeRpc service
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<Any>?): Any? {
        // The proxy for the interface that declares the method serves as the real call target.
        val rpcProxy = QuakeRpc.instance().getRpcProxy(method.declaringClass)
        // 在请求上设置自定义标头
        customHeaders.get()?.takeUnless { it.isEmpty() }?.let {
            // The headers replace the `externalInfo` of the shared RPC config for this proxy. They
            // are applied only when a non-empty map was set on this thread.
            QuakeRpc.instance().getRpcConfig(rpcProxy)?.externalInfo = it
        }
        return try {
            // 展开运算符会复制数组，可防止对传递给处理程序的基础数组进行意外修改
            method(rpcProxy, *args.orEmpty())
        } catch (e: InvocationTargetException) {
            // The reflection wrapper is removed so callers see the RPC's own exception. The
            // wrapper is rethrown only when it carries no cause.
            throw e.targetException ?: e
        } finally {
            // 清除自定义标头，这样就只有在真正调用请求的情况下，才能在请求上显示它们
            customHeaders.remove()
        }
    }

    /**
     * 设置下一次 RPC 调用使用的自定义标头。
     *
     * 标头将在 RpcInvocationHandlerHost#invoke(Object, Method, Object[]) 中应用到请求上。
     * <b>注意：</b>所有保留的标头将仅应用于下一个请求，且必须与调用在同一线程。
     *
     * @param headers 自定义标头，Null 值可清除值。
     */
    override fun setHeaders(headers: MutableMap<String, String>?) {
        // 如果传递了 null，请清除标头
        if (headers == null) {
            // Removing the entry, rather than setting an empty map, frees the thread-local slot.
            customHeaders.remove()
        } else {
            customHeaders.set(headers)
        }
    }
}
