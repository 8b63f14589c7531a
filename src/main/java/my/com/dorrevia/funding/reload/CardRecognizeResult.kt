/*
 * Models an RPC result whose card details sit two nullable levels deep, under attributes and then
 * cardBinInfo, so callers must null-check both levels. The nested classes are Serializable, so
 * they can be put into a Bundle or Intent.
 */
package my.com.dorrevia.funding.reload

import java.io.Serializable

import my.com.dorrevia.common.internal.rpccore.RpcResult

class CardRecognizeResult : RpcResult() {
    var attributes: Attributes? = null

    class Attributes : Serializable {
        var cardBinInfo: CardBinInfo? = null

        class CardBinInfo: Serializable {
            /**
             * The two Boolean fields default to false when the response omits them, and the String
             * fields stay null.
             */
            var canUse //是否可以使用
                    = false
            var cardBin: String? = null //bin码
            var cardBrand: String? = null //card brand
            var cardIssuer: String? = null //card issuer
            var cardType: String? = null //card type
            var country // 国家
                    : String? = null
            var countryCode // 国家编码
                    : String? = null
            var payBrand //paybrand
                    : String? = null
            var requiredCardOwnership
                    = false
            /**
             * Held as a String, not a Boolean, so callers compare its text.
             */
            var requireAdminFee // admin fee
                    : String? = null
        }
    }
}
