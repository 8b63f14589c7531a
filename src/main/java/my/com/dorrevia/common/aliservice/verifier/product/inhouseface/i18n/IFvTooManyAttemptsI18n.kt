/*
 * Holds the title, body and button text for the too-many-attempts face verification prompt.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

interface IFvTooManyAttemptsI18n {
    val title: String
    val body: String
    val positiveButton: String
}
