/*
 * Adds the card money title to the shared success i18n.
 */
package my.com.dorrevia.transportation.card.ui.order.pay.success

import android.view.View

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessI18n

class CardOrderPaySuccessI18n : OrderPaySuccessI18n() {

    companion object {
        private const val TNG_CARD_ORDER_PAY_SUCCESS_MONEY_TITLE =
            "tngcard.order.pay.success.money.title"
    }

    /**
     * Sets the view's text from an I18n pair of a remote key and a local string resource, the same
     * pair that CardOrderSuccessI18n.moneyTitle uses.
     */
    fun setMoneyTitle(view: View) {
        setString(
            view,
            I18n(
                key = TNG_CARD_ORDER_PAY_SUCCESS_MONEY_TITLE,
                localId = R.string.transportation_card_order_pay_success_money_title
            )
        )
    }
}
