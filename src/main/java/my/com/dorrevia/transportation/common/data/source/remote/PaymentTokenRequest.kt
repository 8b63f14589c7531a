/*
 * Adds a PIN and serial number to the user request for the payment-token call.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpUserRequest

/**
 * payment token params
 */
class PaymentTokenRequest : MpUserRequest() {
    var pin: String? = null
    var serialNumber: String? = null
}
