package my.com.dorrevia.funding.gifting.purchase

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Represents the data of a gift payment.
 */
@Parcelize
class GiftPaymentInfo(
    val activityId : String,
    val value: String,
    val cost: String,
    val displayName: String,
    val displayExpiryDate: String,
    val ccy: String,
    val giftCardType: String,
    val logo: String
) : Parcelable
