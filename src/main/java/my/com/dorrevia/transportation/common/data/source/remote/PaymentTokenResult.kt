/*
 * Holds the token id, its expiry and a serial number, each null until filled.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult

/**
 * payment token result
 */
class PaymentTokenResult : MpResult() {

    var tokenId: String? = null
    var expiryDateTime: String? = null
    var serialNumber: String? = null
}
