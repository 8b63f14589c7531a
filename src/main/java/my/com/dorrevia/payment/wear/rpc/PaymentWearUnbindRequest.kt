/*
 * Request to unbind one wear device, identified by wearId.
 */
package my.com.dorrevia.payment.wear.rpc

class PaymentWearUnbindRequest(val wearId: String): AbsPaymentWearRequest() {
}
