/*
 * Configures the shared order home screen for the card product by passing fixed values to
 * OrderHomeFlow and overriding its display switches. It shows the summary title, hides SST, and
 * returns false for the cashback note and isOpenMgm. provideTracker hands each page a
 * CardOrderHomeTracker.
 */
package my.com.dorrevia.transportation.card.ui.order.home

import my.com.dorrevia.transportation.common.data.model.OrderPrice
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeFlow
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeTracker

/**
 * # FlowName
 * CardOrderHomeFlow
 */
class CardOrderHomeFlow : OrderHomeFlow(
  "BSPR00000098",
  OrderFlow.PRODUCT_ICON_RES_ID_CARD,
  "quotation_id_%s",
) {

  override fun isShowOrderSummaryTitle(): Boolean {
    return true
  }

  override fun isHideSst(): Boolean {
    return true
  }

  override fun isShowCashbackNote(): Boolean {
    return false
  }

  /**
   * The fee is hidden both when it is absent and when it is zero: a value of 0L gives true, and
   * 150L gives false.
   */
  override fun isHideConvenienceFee(convenienceFee: OrderPrice?): Boolean {
    return convenienceFee == null || convenienceFee.value == 0L
  }

  override fun isOpenMgm(): Boolean {
    return false
  }

  override fun provideTracker(page: Any): OrderHomeTracker {
    return CardOrderHomeTracker(page)
  }
}
