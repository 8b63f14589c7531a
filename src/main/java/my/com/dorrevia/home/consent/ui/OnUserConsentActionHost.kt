/*
 * The contract a hosting activity fulfils: supply the consent state and handle agree or reject.
 */
package my.com.dorrevia.home.consent.ui

internal interface OnUserConsentActionHost {
    val consentState: String

    fun onUserActionAgree()

    fun onUserActionReject()
}
