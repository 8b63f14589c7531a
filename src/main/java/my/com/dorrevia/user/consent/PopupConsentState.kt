/*
 * Tells the UI whether to show the device-scan consent popup and which consent state it carries.
 */
package my.com.dorrevia.user.consent

class PopupConsentState(val needToShow: Boolean, val consentState: String)
