/*
 * A request extending MpRequest that carries nullable userId, serialNumber and pin fields.
 */
package my.com.dorrevia.payment.api

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class PaymentTokenRequest : MpRequest() {
    var userId: String? = null
    var serialNumber: String? = null
    var pin: String? = null
}
