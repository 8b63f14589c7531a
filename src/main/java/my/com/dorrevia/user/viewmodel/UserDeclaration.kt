/*
 * Immutable snapshot of six consent and subscription flags.
 */
package my.com.dorrevia.user.viewmodel

/**
 * Every flag defaults to false, so an unset consent reads as not given; change flags through copy.
 */
data class UserDeclaration(
    val tncConsent: Boolean = false,
    val singleAccConsent: Boolean = false,
    val pdpaConsent: Boolean = false,
    val pdsConsent: Boolean = false,
    val subscribedNews: Boolean = false,
    val marketingConsent: Boolean = false
)
