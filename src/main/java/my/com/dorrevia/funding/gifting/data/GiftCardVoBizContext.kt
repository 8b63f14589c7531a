/*
 * Holds GiftCardContextVO's card fields in nullable, settable form, plus payment, activation,
 * expiry and certificate data. It is carried inside GiftCardVO.
 */
package my.com.dorrevia.funding.gifting.data

import java.io.Serializable

class GiftCardVoBizContext : Serializable {
    var value: String? = null
    var ccy: String? = null
    var denomination: String? = null
    /**
     * The three date-time fields are Long and each stays null when not supplied.
     */
    var paymentDateTime: Long? = null
    var activeDatetime: Long? = null
    var certStatus: String? = null
    var from: String? = null
    var to: String? = null
    var paymentId: String? = null
    var giftCardType: String? = null
    var giftCardImage: String? = null
    var giftCardBackGroundImage: String? = null
    var giftCardBackGroundColor: String? = null
    var giftCardMessage: String? = null
    var giftCardIcon: String? = null
    var expiredDatetime: Long? = null
}
