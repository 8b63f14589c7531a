/*
 * Serializable transaction details in which every field is a nullable string and promotion holds
 * raw JSON. queryDiscounts parses that JSON into a Promotion with fastjson on each call and does
 * not cache the result. It logs any parse exception and returns null in that case, so callers must
 * handle null.
 */
package my.com.dorrevia.user.rpc

import com.alibaba.fastjson.JSON

import java.io.Serializable

import my.com.dorrevia.common.util.LogUtils

class TxnData : Serializable {
    var merchantName: String? = null
    var txnDateTime: String? = null
    var txnAmount: String? = null
    var receiverName: String? = null
    var receiverId: String? = null
    var service: String? = null
    var prompt: String? = null
    var promotion: String? = null
    var orderAmount: String? = null
    var exchangeRate: String? = null
    var tradeUnit: String? = null
    var payAmount: String? = null
    var foreignPayAmount: String? = null
    var formattedExchangeRate: String? = null
    var txnType: String? = null
    var txnDataContext: String? = null

    // Parses the promotion JSON; null when absent or malformed
    fun queryDiscounts(): Promotion? {
        // A local var is needed because the let block assigns it. It stays null when the promotion
        // text is null or when parsing throws.
        var promotion: Promotion? = null
        this.promotion?.let {
            try {
                promotion = JSON.parseObject(it, Promotion::class.java)
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
        return promotion
    }

}
