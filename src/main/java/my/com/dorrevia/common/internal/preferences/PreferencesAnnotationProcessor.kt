/*
 * Declares one hook that turns an annotation, call arguments and expected return type into a
 * value.
 */
package my.com.dorrevia.common.internal.preferences

interface PreferencesAnnotationProcessor {

    fun process(annotation: Annotation,args: Array<out Any>?,returnType: Class<*>):Any?
}
