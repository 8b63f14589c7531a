package my.com.dorrevia.common.internal.preferences

/**
 * On a method of an IPreferences interface: reads the value stored under the key; the optional
 * argument is the default.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Read(val value: String)

/**
 * Stores the method's one argument under the key.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Write(val value: String)

/**
 * Removes the key.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Remove(val value: String)
