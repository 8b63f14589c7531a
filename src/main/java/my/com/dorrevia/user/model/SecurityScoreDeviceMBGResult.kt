/*
 * Carries the MBG status flag for the security score, false by default.
 */
package my.com.dorrevia.user.model

class SecurityScoreDeviceMBGResult {
    var mbgStatus: Boolean = false
}
