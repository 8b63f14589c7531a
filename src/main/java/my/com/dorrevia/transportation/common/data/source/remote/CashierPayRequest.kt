/*
 * Cashier RPC request for a payment. It holds card details, billing address, amount, SMS code, the
 * saved-card choice, channel choices, pay password and request ID, all nullable and initially
 * null.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import java.util.ArrayList

import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

class CashierPayRequest : CashierRpcRequest() {
    var wholeName: String? = null
    var state: String? = null
    var zipCode: String? = null
    var securityCode: String? = null
    var expirationYear: String? = null
    var expirationMonth: String? = null
    var bankCardNo: String? = null
    var country: String? = null
    var city: String? = null
    var address1: String? = null
    var address2: String? = null
    var amount: String? = null
    var smsCode: String? = null
    var saveCard: Boolean? = null
    var innerCardIndexNo: String? = null
    var channelIndex: String? = null
    /**
     * This is a list beside the single channelIndex, and the two are independent nullable fields.
     */
    var channelIndexes: ArrayList<String>? = null
    var payInCountry:String? = null
    var intentCurrencyCode:String? = null
    var cardCacheToken: String? = null
    var payPassword: String? = null
    var requestId: String? = null

}
