/*
 * Creates a dynamic proxy for an interface type whose every call is forwarded to a lambda; by
 * default that lambda prints the method name and each argument and returns null.
 */
package my.com.dorrevia.common.util

import java.lang.reflect.Method
import java.lang.reflect.Proxy

internal fun <T> getProxy(loader: ClassLoader?, t: Class<T>, invoker: ((proxy: Any, method: Method?, args: Array<out Any>?) -> Any?) = { _, method, args ->
    println("method = <" + method?.name + " > is running")
    args?.forEach {
        println(it.toString())
    }
    null
}): T {
    // Proxy.newProxyInstance accepts only interfaces, so t must be an interface type.
    return Proxy.newProxyInstance(loader, arrayOf<Class<*>>(t)) { proxy, method, args -> invoker(proxy, method, args) } as T
}
