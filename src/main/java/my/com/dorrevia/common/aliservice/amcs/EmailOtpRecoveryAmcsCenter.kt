/*
 * Decides whether email account recovery applies to a mobile number: a missing config turns it
 * off; otherwise the switch pattern is matched against the number.
 */
package my.com.dorrevia.common.aliservice.amcs

object EmailOtpRecoveryAmcsCenter {

    fun isEmailAccountRecoveryForNonEkycEnabled(mobileNumber: String): Boolean {
        val config = getJSONObjectConfig("email_account_recovery_switch") ?: return false
        return patternMatching(config.getString("switch"), mobileNumber)
    }

}
