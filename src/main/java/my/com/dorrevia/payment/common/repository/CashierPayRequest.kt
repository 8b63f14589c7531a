/*
 * Collects the inputs for a cashier pay call. These cover the amount and channel selection, card
 * number, expiry, holder name and security code, billing address, and SMS code or pay password.
 * Every field is a nullable, Java-visible field except saveCard.
 */
package my.com.dorrevia.payment.common.repository

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

class CashierPayRequest : CashierRpcRequest(), Serializable {
    @JvmField
    var requestId: String? = null
    @JvmField
    var amount: String? = null
    @JvmField
    var channelIndex: String? = null
    /**
     * Sits beside the single channelIndex, so a caller can give one index or a list.
     */
    @JvmField
    var channelIndexes: List<String>? = null

    @JvmField
    var payInCountry: String? = null
    @JvmField
    var bankCardNo: String? = null
    /**
     * Expiry year and month are separate strings, and no format or range is checked here.
     */
    @JvmField
    var expirationYear: String? = null
    @JvmField
    var expirationMonth: String? = null
    @JvmField
    var intentCurrencyCode: String? = null
    @JvmField
    var wholeName: String? = null
    @JvmField
    var securityCode: String? = null
    /**
     * Stays false unless the caller sets it.
     */
    @JvmField
    var saveCard: Boolean = false
    @JvmField
    var smsCode: String? = null
    @JvmField
    var cardCacheToken: String? = null
    @JvmField
    var address1: String? = null
    @JvmField
    var address2: String? = null
    @JvmField
    var country: String? = null
    @JvmField
    var state: String? = null
    @JvmField
    var city: String? = null
    @JvmField
    var zipCode: String? = null
    @JvmField
    var innerCardIndexNo: String? = null
    @JvmField
    var payPassword: String? = null
}
