/*
 * Serializable carrier of one PIN flow's inputs; every field starts as an empty string.
 */
package my.com.dorrevia.funding.visa.pin

import java.io.Serializable

class VisaCardPinPurpose : Serializable {
    var from: String = ""
    var verifyId: String = ""
    var cardId: String = ""
    var pin: String = ""
    var activationCode: String = ""
    var trackingId: String= ""
}
