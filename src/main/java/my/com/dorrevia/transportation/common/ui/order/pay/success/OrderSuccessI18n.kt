/*
 * Supplies the order success texts shared by every product, each read by key through getString
 * with a string resource to fall back on. It groups them with the card and RFID texts into the
 * OrderSuccessI18ns set that OrderSuccessActivity builds and passes to its screens. Being a
 * lifecycle observer, it is registered on the activity's lifecycle together with the product
 * texts.
 */
package my.com.dorrevia.transportation.common.ui.order.pay.success

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.order.pay.success.CardOrderSuccessI18n
import my.com.dorrevia.transportation.card.ui.order.pay.success.ICardOrderSuccessI18n
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver
import my.com.dorrevia.transportation.rfid.ui.order.pay.success.IRfidOrderSuccessI18n
import my.com.dorrevia.transportation.rfid.ui.order.pay.success.RfidOrderSuccessI18n

/**
 * The shared texts of the order success screen, each a remote copy key with a bundled fallback.
 */
class OrderSuccessI18n : TransportationI18nLifecycleObserver(), IOrderSuccessI18n {

    /**
     * Getters rather than stored values: each access calls getString again, so nothing is cached
     * on this object.
     */
    override val btnViewOrder: String
        get() = getString(I18n(BTN_VIEW_ORDER, R.string.transportation_rfid_order_pay_success_btn_view_order))

    override val paymentStatus: String
        get() = getString(I18n(PAYMENT_STATUS, R.string.transportation_order_pay_success_payment_status))

    override val titleDateTime: String
        get() = getString(I18n(TITLE_DATE_TIME, R.string.transportation_rfid_order_pay_success_title_date_time))

    override val titleEWalletReferenceNo: String
        get() = getString(
            I18n(TITLE_EWALLET_REFERENCE_NO, R.string.transportation_rfid_order_pay_success_title_ewallet_reference_no)
        )

    override val titlePaymentMethod: String
        get() = getString(
            I18n(TITLE_PAYMENT_METHOD, R.string.transportation_rfid_order_pay_success_title_payment_method)
        )

    /**
     * Keys looked up in the remote copy; changing one changes which text is fetched, while the
     * R.string paired with it in the getter stays the fallback.
     */
    companion object {
        private const val BTN_VIEW_ORDER = "rfid.order.pay.success.btn.view.order"
        private const val PAYMENT_STATUS = "order.pay.success.payment.status"
        private const val TITLE_DATE_TIME = "rfid.order.pay.success.title.date.time"
        private const val TITLE_EWALLET_REFERENCE_NO = "rfid.order.pay.success.title.ewallet.reference.no"
        private const val TITLE_PAYMENT_METHOD = "rfid.order.pay.success.title.payment.method"
    }
}

/**
 * The texts of the order success screen for every product.
 */
class OrderSuccessI18ns(
    override val commonI18n: IOrderSuccessI18n = OrderSuccessI18n(),
    override val cardI18n: ICardOrderSuccessI18n = CardOrderSuccessI18n(),
    override val rfidI18n: IRfidOrderSuccessI18n = RfidOrderSuccessI18n()
) : IOrderSuccessI18ns
