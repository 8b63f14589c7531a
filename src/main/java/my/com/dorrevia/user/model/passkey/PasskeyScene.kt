/*
 * Marker for value parameters holding a passkey scene; source retention drops it at compile time.
 */
package my.com.dorrevia.user.model.passkey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class PasskeyScene
