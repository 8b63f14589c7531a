/*
 * Supplies the RFID order-success title and message as strings, for screens that read text instead
 * of setting views. It does this as a transportation i18n lifecycle observer.
 */
package my.com.dorrevia.transportation.rfid.ui.order.pay.success

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

class RfidOrderSuccessI18n : TransportationI18nLifecycleObserver(), IRfidOrderSuccessI18n {

    companion object {

        private const val RFID_ORDER_PAY_SUCCESS_TITLE_RFID_ORDER =
            "rfid.order.pay.success.title.rfid.order"

        private const val RFID_ORDER_PAY_SUCCESS_MESSAGE_RFID_ORDER =
            "rfid.order.pay.success.message.rfid.order"

    }

    /**
     * Each read calls getString again with a fresh key-and-resource pair, so nothing is cached
     * between reads.
     */
    override val titleRfidOrder
        get() = getString(
            I18n(
                RFID_ORDER_PAY_SUCCESS_TITLE_RFID_ORDER,
                R.string.transportation_rfid_order_pay_success_title_rfid_order
            )
        )

    override val messageRfidOrder
        get() = getString(
            I18n(
                RFID_ORDER_PAY_SUCCESS_MESSAGE_RFID_ORDER,
                R.string.transportation_rfid_order_pay_success_message_rfid_order
            )
        )

}
