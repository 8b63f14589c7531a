/*
 * Check-open request that adds a scene type and meta info to the inherited gadget fields.
 */
package my.com.dorrevia.payment.wear.rpc

class PaymentWearCheckOpenRequest : AbsPaymentWearRequest() {

    var sceneType: String? = null
    var metaInfo: String? = null

}
