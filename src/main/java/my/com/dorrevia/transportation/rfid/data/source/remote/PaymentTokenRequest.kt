/*
 * Sends a serial number and PIN when asking for a payment token.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpUserRequest

class PaymentTokenRequest : MpUserRequest() {
    var serialNumber: String? = null
    var pin: String? = null
}
