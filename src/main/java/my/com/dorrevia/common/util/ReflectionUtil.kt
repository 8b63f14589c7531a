package my.com.dorrevia.common.util

import java.lang.reflect.Method

object ReflectionUtil {

    /**
     * The first public method of the class that returns the result type (or a subtype) and takes
     * exactly the given parameter types; null when there is none.
     */
    @JvmStatic
    fun findMethod(clazz: Class<*>, resultType: Class<*>, vararg parameterTypes: Class<*>): Method? =
        clazz.methods.firstOrNull { method ->
            resultType.isAssignableFrom(method.returnType) &&
                method.parameterTypes.contentEquals(parameterTypes)
        }
}

/**
 * The method of this class that returns the result type and takes the parameter types (see
 * ReflectionUtil.findMethod).
 */
fun Class<*>.findMethod(resultType: Class<*>, vararg parameterTypes: Class<*>): Method? =
    ReflectionUtil.findMethod(this, resultType, *parameterTypes)
