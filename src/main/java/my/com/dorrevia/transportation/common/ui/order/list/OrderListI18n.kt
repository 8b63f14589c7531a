package my.com.dorrevia.transportation.common.ui.order.list

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * Texts shared by the order lists of each product; each list adds its own.
 */
open class OrderListI18n : TransportationI18nLifecycleObserver() {

    /**
     * The label in front of each order's reference.
     */
    val orderId: String
        get() = getString(
            I18n(RFID_LIST_ORDER_ORDER_ID, R.string.transportation_rfid_list_order_summary_order_id)
        )

    companion object {
        private const val RFID_LIST_ORDER_ORDER_ID = "rfid.list.order.summary.order.id"
    }
}
