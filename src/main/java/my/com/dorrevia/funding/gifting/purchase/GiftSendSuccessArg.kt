/*
 * Holds the gift image URL, amount, currency, optional share URL and a label colour int as one
 * Parcelable value.
 */
package my.com.dorrevia.funding.gifting.purchase

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

@Parcelize
class GiftSendSuccessArg(val giftImageUrl: String,
                         val giftAmount: String,
                         val currency: String,
                         val shareUrl: String = "",
                         @ColorInt val giftLabelColor: Int) : Parcelable
