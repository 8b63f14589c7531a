/*
 * Changes only the order cancel notice of the shared review text, pairing an RFID key with an RFID
 * string resource.
 */
package my.com.dorrevia.transportation.rfid.ui.order.review

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewI18n

/**
 * Rfid order review I18n
 */
class RfidOrderReviewI18n : OrderReviewI18n() {

    override fun setOrderCancelInfo(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_REVIEW_ORDER_CANCEL_INFO,
                R.string.transportation_rfid_order_review_order_cancel_info
            )
        )
    }

    companion object {
        /**
         * Private, so this key is used only by setOrderCancelInfo.
         */
        private const val RFID_ORDER_REVIEW_ORDER_CANCEL_INFO = "rfid.order.review.order.cancel.info"

    }

}
