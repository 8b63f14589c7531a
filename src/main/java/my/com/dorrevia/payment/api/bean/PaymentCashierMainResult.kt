/*
 * Holds a cashier result: order ids, merchant, amount fields, verification method, error details
 * and a CashierAttribute. Every field is mutable and starts null, except success.
 */
package my.com.dorrevia.payment.api.bean

import java.io.Serializable

import my.com.dorrevia.common.model.CashierAttribute

class PaymentCashierMainResult : Serializable {
    var cashierOrderId: String? = null
    var merchantName: String? = null
    var currencyCode: String? = null
    var amount: String? = null
    var currency: String? = null
    var cent: Long? = null
    var verificationMethod: String? = null
    var errorTitle: String? = null
    /**
     * Non-null and false by default, so a new instance reads as failed until it is set.
     */
    var success = false
    var errorCode: String? = null
    var errorMessage: String? = null
    var channelIndex: String? = null
    var businessNo: String? = null
    var result: String? = null
    var merchantOrderId: String? = null
    var securityId: String? = null
    var attributes: CashierAttribute? = null
}
