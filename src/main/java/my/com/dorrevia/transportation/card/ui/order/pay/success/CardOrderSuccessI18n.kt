/*
 * Supplies the card success money title as a string, resolved through the lifecycle-aware
 * transportation i18n base.
 */
package my.com.dorrevia.transportation.card.ui.order.pay.success

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

class CardOrderSuccessI18n : TransportationI18nLifecycleObserver(),
    ICardOrderSuccessI18n {

    companion object {
        private const val TNG_CARD_ORDER_PAY_SUCCESS_MONEY_TITLE =
            "tngcard.order.pay.success.money.title"
    }

    /**
     * Looked up again on every read rather than cached, using getString with a remote key and a
     * local resource as the I18n pair.
     */
    override val moneyTitle: String
        get() = getString(
            I18n(
                key = TNG_CARD_ORDER_PAY_SUCCESS_MONEY_TITLE,
                localId = R.string.transportation_card_order_pay_success_money_title
            )
        )

}
