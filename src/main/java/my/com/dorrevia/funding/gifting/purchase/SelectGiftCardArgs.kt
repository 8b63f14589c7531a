/*
 * Bundles an optional, reassignable receiver and gift payment info into one Parcelable through
 * Parcelize.
 */
package my.com.dorrevia.funding.gifting.purchase

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.funding.transfer.model.ReceiverInfo

@Parcelize
class SelectGiftCardArgs(
    var receiverInfo: ReceiverInfo?,
    val giftInfo: GiftPaymentInfo
) : Parcelable
