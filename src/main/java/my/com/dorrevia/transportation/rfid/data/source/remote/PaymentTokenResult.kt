/*
 * Returns a token id for a serial number, with its expiry kept as a string.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult

class PaymentTokenResult : MpResult() {
    var serialNumber: String? = null
    var tokenId: String? = null
    var expiryDateTime: String? = null
}
