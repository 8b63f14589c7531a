/*
 * Supplies the card order home screen's button and label texts. Each getter wraps a translation
 * key and an Android string resource in an I18n object and returns the result of the inherited
 * getString.
 */
package my.com.dorrevia.transportation.card.ui.order.home

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeI18n

/**
 * Each key is used by exactly one getter below, where it is paired with its own R.string resource.
 */
private const val TNG_CARD_ORDER_HOME_BUY_NOW_BTN = "tngcard.order.home.buy_now.btn"
private const val TNG_CARD_ORDER_HOME_SUBTOTAL_LABEL = "tngcard.order.home.subtotal.label"
private const val TNG_CARD_ORDER_HOME_SELLING_PRICE_LABEL = "tngcard.order.home.selling_price.label"

/**
 * # CardOrderHomeI18n
 */
class CardOrderHomeI18n : OrderHomeI18n() {

  override fun getOrderBuyNowBtn(): String {
    return getString(
      I18n(
        TNG_CARD_ORDER_HOME_BUY_NOW_BTN,
        R.string.transportation_card_order_home_buy_now,
      ),
    )
  }

  override fun getOrderSubtotal(): String {
    return getString(
      I18n(
        TNG_CARD_ORDER_HOME_SUBTOTAL_LABEL,
        R.string.transportation_card_order_home_subtotal,
      ),
    )
  }

  /**
   * Unlike the two getters above, this is a new method, not an override. Callers must hold a
   * CardOrderHomeI18n reference, not the base OrderHomeI18n type, to reach it.
   */
  fun getSellingPriceLabel(): String {
    return getString(
      I18n(
        TNG_CARD_ORDER_HOME_SELLING_PRICE_LABEL,
        R.string.transportation_card_order_home_selling_price,
      ),
    )
  }
}
