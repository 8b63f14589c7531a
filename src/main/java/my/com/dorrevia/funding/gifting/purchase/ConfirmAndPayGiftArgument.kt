package my.com.dorrevia.funding.gifting.purchase

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.funding.gifting.data.GiftTheme

/**
 * Class to hold the arguments required for confirming and paying for a gift.
 *
 * @param selectGiftCardArgs Arguments related to selected gift card details.
 * @param giftTheme The chosen gift theme.
 * @param message Custom message for the gift.
 */
@Parcelize
class ConfirmAndPayGiftArgument(
    val selectGiftCardArgs: SelectGiftCardArgs,
    val giftTheme: GiftTheme,
    val message: String
) : Parcelable
