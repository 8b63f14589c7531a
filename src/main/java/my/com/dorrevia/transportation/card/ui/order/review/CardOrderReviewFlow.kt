/*
 * Adapts the shared order review flow to the card purchase. The base flow receives a fixed service
 * provider code, the card product icon and a quotation id key template, then asks this class about
 * each feature. Drabelio Connect and the high-risk transaction check follow switches read from the
 * AMCS centers. SST and MGM are turned off, and the terms link opens in a web view. Texts and
 * tracking come from the card-specific i18n and tracker classes.
 */
package my.com.dorrevia.transportation.card.ui.order.review

import android.app.Activity

import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.transportation.common.data.model.OrderPrice
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewFlow
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewI18n
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewTracker

class CardOrderReviewFlow : OrderReviewFlow(
        serviceProviderCode = "BSPR00000098",
        productIconResId = OrderFlow.PRODUCT_ICON_RES_ID_CARD,
        quotationIdKey = "quotation_id_%s"
) {

    override fun isDrabelioConnectEnabled() = DrabelioAmcsCenter.isEv2Open()

    /**
     * A null fee or a value of exactly 0L hides the row; any other value, negative included, shows
     * it.
     */
    override fun isHideConvenienceFee(convenienceFee: OrderPrice?): Boolean = convenienceFee == null || convenienceFee.value == 0L

    override fun isHighRiskTransactionEnabled() = HighRiskTransactionAmcsCenter.isEv2PurchaseOpen()

    override fun isHideSst() = true

    override fun openTncUrl(activity: Activity?) = openWebView(activity, URL_TNC)

    override fun isOpenMgm() = false

    /**
     * Each call builds a new tracker bound to the given page.
     */
    override fun provideTracker(page: Any): OrderReviewTracker = CardOrderReviewTracker(page)

    override fun provideI18n(): OrderReviewI18n = CardOrderReviewI18n()

    companion object {
        private const val URL_TNC = EV2_PURCHASE_URL_TNC
    }

}
