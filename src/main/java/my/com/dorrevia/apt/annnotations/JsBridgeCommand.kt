/*
 * Annotation for classes that carries a name and is readable at runtime.
 */
package my.com.dorrevia.apt.annnotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsBridgeCommand(val name: String)
