/*
 * Models the gift history rows. The sealed subclasses fix the itemType the adapter uses to choose
 * a layout. Receiver adds the read, usage and expiry state that drives colours and visibility.
 */
package my.com.dorrevia.funding.gifting.listing

import androidx.annotation.ColorInt
import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class GiftHistoryUiModel(
    val giftName: String,
    val amount: String,
    val currency: String
) : MultiItemEntity {
    class Sender(
        giftName: String,
        amount: String,
        currency: String,
        val receiverName: String
    ) : GiftHistoryUiModel(giftName, amount, currency) {
        override val itemType = ITEM_TYPE_SEND
    }

    /**
     * isRead is the only mutable field, so a tap can flip it in place and redraw one row without
     * rebuilding the list.
     */
    class Receiver(
        giftName: String,
        amount: String,
        currency: String,
        val senderName: String,

        var isRead: Boolean,
        val isUsed: Boolean,
        val isExpired: Boolean,
        val expiryDate: String?,
        val isExpiringSoon: Boolean,
        val giftImageUrl: String,
        @ColorInt val amountLabelColor: Int
    ) : GiftHistoryUiModel(giftName, amount, currency) {
        override val itemType = ITEM_TYPE_RECEIVE

        /**
         * Computed once at construction. A used but unexpired gift is still invalid, so the
         * adapter grays it and hides its date.
         */
        val isInvalid = isUsed || isExpired
    }
}
