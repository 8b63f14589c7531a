/*
 * Enumerates five profile sections: payment, security, general, security score and business.
 */
package my.com.dorrevia.user

enum class ProfileSection {
    PAYMENT,
    SECURITY,
    GENERAL,
    SECURITY_SCORE,
    BUSINESS
}
