/*
 * Reflection helpers. copy moves field values from one object to an object of the same or a
 * derived class. findMethod and findMethodByParameter scan a class's public methods for an exact
 * parameter match. findMethodAnnotation uses findMethod to read an annotation from an RpcTask
 * method. instanceOf walks the superclass chain.
 */
package my.com.dorrevia.common.util

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Arrays

import my.com.dorrevia.common.internal.mpaascore.MpRequest
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

fun <F : Any, C : F> copy(
    from: F,
    to: C
): C {
    val c = from.javaClass
    // to must share from's runtime class or extend it. Only fields declared directly in that class
    // are visited, so inherited fields are not copied.
    require(c.isAssignableFrom(to.javaClass)) {
        "$to must be subclass of $from"
    }
    for (f in c.declaredFields) {
        val mod = f.modifiers
        // Static fields belong to the class and final fields are left alone, so neither is copied.
        if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
            continue
        }

        // Lets private fields be read and written.
        f.isAccessible = true
        f[to] = f[from]
    }
    return to
}

fun findMethod(target: Class<*>, returnType: Class<*>, vararg parameterTypes: Class<*>): Method? {
    val methods = target.methods
    for (m in methods) {
        // Parameter types must match exactly and in order. The first match in getMethods order is
        // returned, and that order is not specified.
        if (m.returnType == returnType && Arrays.equals(m.parameterTypes, parameterTypes)) {
            return m
        }
    }
    return null
}

fun <A : Annotation, T : RpcTask, R : MpResult, P : MpRequest> findMethodAnnotation(
    annotation: Class<A>,
    target: Class<T>,
    returnType: Class<in R>,
    vararg parameterTypes: Class<P>
): A {
    // Throws NoSuchMethodException when no method matches both the return type and the parameter
    // types.
    val method = findMethod(target, returnType, *parameterTypes)
        ?: throw NoSuchMethodException("Fail to find method in ${target.simpleName}")
    return method.getAnnotation(annotation)
}

fun findMethodByParameter(target: Class<*>, vararg parameterTypes: Class<*>): Method? {
    val methods = target.methods
    for (m in methods) {
        // The return type is ignored, so the first method with this parameter list wins.
        if (Arrays.equals(m.parameterTypes, parameterTypes)) {
            return m
        }
    }
    return null
}

/**
 * Check if the instance is the instance of parent.
 *
 * @param oClass The child class.
 * @param tClass The parent class.
 * @return True if the instance is the instance of parent, otherwise false.
 */
fun instanceOf(oClass: Class<*>?, tClass: Class<*>): Boolean {
    var clazz: Class<*>? = oClass
    while (clazz != null) {
        // Only the superclass chain is compared, by class identity. Interfaces are never checked,
        // and a null oClass returns false.
        if (clazz == tClass) {
            return true
        }
        clazz = clazz.superclass
    }
    return false
}
