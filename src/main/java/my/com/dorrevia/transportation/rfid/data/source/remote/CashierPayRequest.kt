/*
 * Holds the fields a cashier pay call sends: the chosen channel or channels, saved-card or
 * new-card details with password, security and SMS codes, the amount and currency, and a billing
 * name and address. Every field starts null, and any field left unset stays null.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import java.util.ArrayList

import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

/**
 * cashier支付
 */
class CashierPayRequest : CashierRpcRequest() {
    var channelIndex: String? = null
    /**
     * The list of channels sits beside the single channelIndex, and either one may be left null.
     */
    var channelIndexes: ArrayList<String>? = null
    var innerCardIndexNo: String? = null
    var payPassword: String? = null
    var saveCard: Boolean? = null
    var securityCode: String? = null
    var bankCardNo: String? = null
    var expirationMonth: String? = null
    var expirationYear: String? = null
    var requestId: String? = null
    var cardCacheToken: String? = null
    var intentCurrencyCode: String? = null
    var amount: String? = null
    var smsCode: String? = null
    var wholeName: String? = null
    var address1: String? = null
    var address2: String? = null
    var zipCode: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var payInCountry: String? = null
}
