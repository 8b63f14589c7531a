/*
 * Defines how a proxied RpcTask method call is carried out, plus a factory that picks the invoker
 * for a method or returns null.
 */
package my.com.dorrevia.common.internal.proxy.invoker

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcTask
import java.lang.reflect.Method

/**
 * @ Description: 方法调用实现接口
 */
interface IRpcProxyInvoker<REQUEST, RESULT> {

    fun dynamicInvoke(request: Any, method: Method, taskClass: Class<out RpcTask>, mock: Mock?): RESULT

    interface Factory {
        operator fun get(method: Method): IRpcProxyInvoker<*, *>?
    }

}
