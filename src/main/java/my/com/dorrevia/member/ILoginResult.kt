/*
 * Exposes just the tngPlusConsent string of a login result, which may be null.
 */
package my.com.dorrevia.member

interface ILoginResult {
    val tngPlusConsent: String?
}
