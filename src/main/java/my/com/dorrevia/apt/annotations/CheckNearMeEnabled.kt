/*
 * Marker for functions, kept at runtime so reflection can detect it.
 */
package my.com.dorrevia.apt.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CheckNearMeEnabled
