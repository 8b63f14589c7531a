package my.com.dorrevia.funding.gifting.listing

import android.content.Context
import android.content.Intent
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.funding.gifting.data.GiftCardVO

/**
 * Extra keys must match those the view model reads from SavedStateHandle; a null card leaves the
 * screen to load by order or certificate id.
 */
fun Context.startReceiveGiftDetailActivity(
  giftCardVO: GiftCardVO?,
  orderId: String?,
  certificateId: String?,
  source: String? = null,
) = navigateTo(
  Intent(this, ReceiveGiftDetailActivity::class.java)
    .putExtra("gift_card_vo", giftCardVO)
    .putExtra("orderId", orderId)
    .putExtra("certificateId", certificateId)
    .putExtra("source", source)
)

/**
 * Private to this file and not passed by the launcher above, which uses whatever source the caller
 * supplies.
 */
private const val SOURCE_GIFT_CARD = "giftCard"
