/*
 * Wraps an object in a dynamic proxy so that calls to interface methods marked @CheckNearMeEnabled
 * first ask a checker object whether the module is enabled. If the checker says no, the real
 * method is skipped and a default value is returned. Otherwise the call goes through to the
 * target. The checker is typed Any and is found by reflection on every annotated call, so it only
 * needs a public no-argument checkNearMeModuleEnabled returning Boolean. Because the proxy
 * receives the interface's Method, the annotation must sit on the interface declaration.
 */
package my.com.dorrevia.initialization.checker

import my.com.dorrevia.apt.annotations.CheckNearMeEnabled
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object NearMeEnabledProxyFactory {
    
    /**
     * Create proxy for target implementation
     */
    inline fun <reified T : Any> createProxy(
        target: T,
        checker: Any  // Checker instance
    ): T {
        // Only interfaces declared directly on the target's concrete class are proxied, so the
        // reified cast to T at the end throws unless T is one of them.
        val interfaces = target::class.java.interfaces
        
        val handler = object : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
                // Check if method has @CheckNearMeEnabled annotation
                if (method.isAnnotationPresent(CheckNearMeEnabled::class.java)) {
                    // Get checker method - method name must be "checkNearMeModuleEnabled"
                    val checkMethod = try {
                        // Resolved on every annotated call, not cached.
                        checker::class.java.getMethod("checkNearMeModuleEnabled")
                    } catch (e: NoSuchMethodException) {
                        throw IllegalStateException(
                            "Checker class ${checker::class.java.simpleName} must have " +
                            "checkNearMeModuleEnabled() method to use @CheckNearMeEnabled annotation"
                        )
                    }
                    
                    // Invoke the check method
                    val isEnabled = checkMethod.invoke(checker) as Boolean
                    if (!isEnabled) {
                        // Return default value based on return type
                        val returnType = method.returnType
                        return when {
                            // void methods ignore the returned value, so null is enough.
                            returnType == Void.TYPE -> null // void methods
                            // Boolean::class.java is the primitive boolean type, so
                            // boolean-returning methods report false when the module is disabled.
                            returnType == Boolean::class.java -> false
                            else -> null // Other types return null
                        }
                    }
                }
                
                // Execute original method
                return try {
                    // A no-argument call arrives with args as null, hence the empty array.
                    method.invoke(target, *(args ?: emptyArray()))
                } catch (e: InvocationTargetException) {
                    // Unwraps the reflection wrapper so callers see the target's own exception.
                    throw e.cause ?: e
                }
            }
        }
        
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(
            target::class.java.classLoader,
            interfaces,
            handler
        ) as T
    }
}
