/*
 * Carries whether the device is linked, false by default.
 */
package my.com.dorrevia.user.model

class SecurityScoreDeviceLinkResult {
    var deviceLinked: Boolean = false
}
