/*
 * Serializable gift card details sent inside a create-order request; unlike GiftCardVoBizContext,
 * every field is required, non-null and read-only.
 */
package my.com.dorrevia.funding.gifting.data

import java.io.Serializable

class GiftCardContextVO(
    val from: String,
    val to: String,
    val value: String,
    val denomination: String,
    val ccy: String,
    val giftCardType: String,
    val giftCardImage: String,
    val giftCardBackGroundImage: String,
    val giftCardBackGroundColor: String,
    val giftCardMessage: String,
    val giftCardIcon: String
) : Serializable
