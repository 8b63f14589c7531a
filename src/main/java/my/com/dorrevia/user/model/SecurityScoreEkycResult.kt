/*
 * Carries the eKYC completion flag, status text and certificate order id.
 */
package my.com.dorrevia.user.model

class SecurityScoreEkycResult {
    var kycCompleteStatus: Boolean = false
    var kycStatus: String = ""
    var certificateOrderId: String = ""
}
