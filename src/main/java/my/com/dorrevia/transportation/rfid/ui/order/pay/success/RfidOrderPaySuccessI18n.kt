/*
 * Writes the RFID order-success title and message into views through the shared success i18n
 * helper. Each lookup pairs a text key with a bundled string resource. The keys match those in
 * RfidOrderSuccessI18n, so both classes show the same text.
 */
package my.com.dorrevia.transportation.rfid.ui.order.pay.success

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessI18n

class RfidOrderPaySuccessI18n : OrderPaySuccessI18n() {

    companion object {

        private const val RFID_ORDER_PAY_SUCCESS_TITLE_RFID_ORDER =
            "rfid.order.pay.success.title.rfid.order"

        private const val RFID_ORDER_PAY_SUCCESS_MESSAGE_RFID_ORDER =
            "rfid.order.pay.success.message.rfid.order"

    }

    /**
     * Each call builds a new I18n pair and hands it to setString together with the target view.
     */
    fun setTitleRfidOrder(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_PAY_SUCCESS_TITLE_RFID_ORDER,
                R.string.transportation_rfid_order_pay_success_title_rfid_order
            )
        )
    }

    fun setMessageRfidOrder(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_PAY_SUCCESS_MESSAGE_RFID_ORDER,
                R.string.transportation_rfid_order_pay_success_message_rfid_order
            )
        )
    }

}
