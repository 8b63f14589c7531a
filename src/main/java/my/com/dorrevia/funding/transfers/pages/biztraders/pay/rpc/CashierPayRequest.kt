/*
 * Holds the nullable fields passed to cashierPay in PaymentApi, each starting as null. Card,
 * address, amount and password details travel together in this one request object.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc

import java.util.ArrayList
import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

class CashierPayRequest : CashierRpcRequest() {
    var channelIndex: String? = null
    var requestId: String? = null
    var cardCacheToken: String? = null
    var innerCardIndexNo: String? = null
    var smsCode: String? = null
    var securityCode: String? = null
    var address1: String? = null
    var address2: String? = null
    /**
     * The amount is kept as a String, so this class does no numeric parsing or rounding.
     */
    var amount: String? = null
    var bankCardNo: String? = null
    var city: String? = null
    var country: String? = null
    var expirationMonth: String? = null
    var expirationYear: String? = null
    var intentCurrencyCode: String? = null
    var payInCountry: String? = null
    var payPassword: String? = null
    /**
     * As a nullable Boolean, null means unset, which is distinct from false.
     */
    var saveCard: Boolean? = null
    var state: String? = null
    var wholeName: String? = null
    var zipCode: String? = null
    /**
     * Declared as java.util.ArrayList rather than a Kotlin List, so the list is mutable.
     */
    var channelIndexes: ArrayList<String>? = null

}
