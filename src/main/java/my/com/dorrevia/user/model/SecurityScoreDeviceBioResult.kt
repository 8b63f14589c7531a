/*
 * Carries the device biometric support and enable flags, both false by default.
 */
package my.com.dorrevia.user.model

class SecurityScoreDeviceBioResult {
    var deviceBIoEnableStatus: Boolean = false
    var deviceBioSupportStatus: Boolean = false
}
