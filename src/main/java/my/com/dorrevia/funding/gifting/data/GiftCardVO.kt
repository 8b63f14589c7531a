/*
 * Serializable gift card record whose fields are all nullable and settable, with the card's
 * details nested in bizContext.
 */
package my.com.dorrevia.funding.gifting.data

import java.io.Serializable

class GiftCardVO : Serializable {
    var type: String? = null
    var status: String? = null
    var readStatus: String? = null
    var bizContext: GiftCardVoBizContext? = null
    var transactionId: String? = null
    var orderId: String? = null
    var certificateId: String? = null
    var extendInfo: Map<String, String>? = null
    /**
     * Returns null when extendInfo is null or has no giftThemeId entry.
     */
    fun getThemeId(): String? {
        return extendInfo?.get("giftThemeId")
    }
}
