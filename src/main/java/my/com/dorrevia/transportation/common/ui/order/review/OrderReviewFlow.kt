/*
 * Holds per-service-provider settings for the order review screen, as a fixed set of shared
 * instances that valueOf looks up by provider code. Feature switches default to on and hide
 * switches default to off; subclasses override only what differs. Quotation IDs are read and
 * written in OrderStorage under a key built from the product code. valueOf must run before any
 * storage method, because it is what sets the storage.
 */
package my.com.dorrevia.transportation.common.ui.order.review

import android.app.Activity

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewFlow
import my.com.dorrevia.transportation.common.data.model.OrderPrice
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.rfid.ui.order.review.RfidOrderReviewFlow

@StabilityInferred(parameters = 0)
abstract class OrderReviewFlow(serviceProviderCode: String,
                               val productIconResId: Int,
                               protected val quotationIdKey: String) :
  OrderFlow(serviceProviderCode) {

  /**
   * 是否使用 drabelio 流程
   */
  open fun isUseDrabelioFlow() = true

  /**
   * 是否支持zoloz-connect
   */
  open fun isDrabelioConnectEnabled() = true

  /**
   * 是否支持开启TopUpPay
   */
   open fun isTopUpPayEnabled() = true

  open fun isHighRiskTransactionEnabled() = true

  /**
   * 是否开启MGM
   */
  abstract fun isOpenMgm(): Boolean


  open fun isHideSst()=false
  /**
   * The fee is passed in so a subclass can decide per amount. The default shows it even when the
   * fee is null.
   */
  open fun isHideConvenienceFee(convenienceFee: OrderPrice?) = false
  abstract fun provideI18n(): OrderReviewI18n
  fun openWebView(activity: Activity?, url: String) {
    WebViewMicroApp.start(activity, url)
  }
  abstract fun openTncUrl(activity: Activity?)
  /**
   * Set only by valueOf; reading it before then throws UninitializedPropertyAccessException.
   */
  protected lateinit var orderStorage: OrderStorage

  abstract fun provideTracker(page: Any): OrderReviewTracker

  fun storageGetQuotationId(productCode: String) =
    orderStorage.getQuotationId(getQuotationIdKey(productCode))

  fun storageSetQuotationId(productCode: String, quotationId: String?) {
    orderStorage.setQuotationId(getQuotationIdKey(productCode), quotationId)
  }

  /**
   * quotationIdKey is a format pattern. For example, "quote_%s" with product code "P1" yields
   * "quote_P1", so each product keeps its own quotation ID.
   */
  private fun getQuotationIdKey(productCode: String) =
    String.format(quotationIdKey, productCode)

  /**
   * 需要在 [list] 中注册新的订卡流程类型
   *
   */
  companion object {
    // Built once, so every caller of valueOf gets the same instance for a given provider code.
    private val list = listOf(
      CardOrderReviewFlow(),
      RfidOrderReviewFlow()
    )
    // Throws NoSuchElementException for an unregistered code. Because the instance is shared, each
    // call replaces the storage seen by all earlier holders of it.
    fun valueOf(serviceProviderCode: String, orderStorage: OrderStorage) =
      list.first { it.serviceProviderCode == serviceProviderCode }.apply {
        this.orderStorage = orderStorage
      }
  }
}
