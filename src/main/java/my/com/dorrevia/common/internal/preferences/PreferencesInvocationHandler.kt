/*
 * Routes each call on a preferences proxy to the processor for the method's @Read, @Write or
 * @Remove annotation, which runs that operation on the shared ISharedPreferences and returns its
 * result to the caller.
 */
package my.com.dorrevia.common.internal.preferences

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

open class PreferencesInvocationHandler(
    private val preferences: ISharedPreferences
) : InvocationHandler {

    /**
     * Built on first invoke; mapOf keeps insertion order, so Read is checked before Write, then
     * Remove, and the first match wins.
     */
    private val processors by lazy {
        mapOf<Class<out Annotation>, PreferencesAnnotationProcessor>(
            Read::class.java to ReadProcessor(preferences),
            Write::class.java to WriteProcessor(preferences),
            Remove::class.java to RemoveProcessor(preferences)
        )
    }

    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
        for ((annotation, processor) in processors) {
            method.getAnnotation(annotation)?.run {
                return processor.process(this, args, method.returnType)
            }
        }
        throw RuntimeException("$method must and only have one annotation(@Read, @Write, @Remove)")
    }
}
