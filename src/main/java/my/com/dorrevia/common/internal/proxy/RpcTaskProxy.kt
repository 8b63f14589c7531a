/*
 * Turns an RpcTask interface into a JDK dynamic proxy whose calls are handed to an invoker chosen
 * by a factory. init must be called first, because the factory is lateinit and is read on every
 * proxied call, so an earlier call throws.
 */
package my.com.dorrevia.common.internal.proxy

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.invoker.IRpcProxyInvoker
import my.com.dorrevia.common.internal.rpccore.RpcTask
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * @ Description: RpcTask子类对象创建代理
 */
object RpcTaskProxy {

    private lateinit var invokerFactory: IRpcProxyInvoker.Factory


    /**
     * The unchecked cast holds because the proxy implements only taskClass. The optional mock is
     * kept by the handler and passed on to the invoker on each call.
     */
    fun <T : RpcTask> create(taskClass: Class<T>, mock: Mock? = null): T =
        Proxy.newProxyInstance(
            taskClass.classLoader,
            arrayOf(taskClass),
            RpcInvocationHandler(taskClass, mock)
        ) as T

    /**
     * 初始化，实现创建 IRpcProxyInvoker 的工厂类
     */
    fun init(invokerFactory: IRpcProxyInvoker.Factory) {
        this.invokerFactory = invokerFactory
    }


    private class RpcInvocationHandler(
        val taskClass: Class<out RpcTask>,
        val mock: Mock?
    ) : InvocationHandler {
        override fun invoke(`object`: Any?, method: Method, args: Array<out Any>?): Any {
            if (args == null || args.size != 1) {
                throw IllegalArgumentException("Only support 1 arg for the Request object")
            }
            val arg = args.first()
            // A missing invoker and a null result both fall through to the exception below.
            invokerFactory[method]
                ?.dynamicInvoke(arg, method, taskClass, mock)
                ?.let {
                    return it
                }
            throw IllegalArgumentException("can not resolve method ${method.name} in ${taskClass.name}")
        }

    }
}
