package my.com.dorrevia.transportation.common.ui.order.pay.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.LifecycleObserver
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.transportation.card.ui.order.pay.success.ui.CardOrderSuccessScreen
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.rfid.data.model.OrderInfo
import my.com.dorrevia.transportation.rfid.ui.order.pay.success.RfidOrderSuccessScreen

/**
 * Order payment success page of the transportation products, opened with the paid order
 * ([getStartIntent]) once the cashier reports it paid. The order's service provider code picks its
 * OrderPaySuccessFlow (tracker, way back to the product's order list) and screen: the card order's
 * or the RFID tag order's, with the PPU label row when it was paid by PPU. "View order" opens the
 * product's order list.
 */
@AndroidEntryPoint
class OrderSuccessActivity : Hilt_OrderSuccessActivity() {

    companion object {
        private const val EXTRA_ORDER_INFO = "orderInfo"
        private const val EXTRA_IS_PPU_PAY = "isPpuPay"

        @JvmStatic
        fun getStartIntent(context: Context, orderInfo: OrderInfo, isPpuPay: Boolean): Intent =
            Intent(context, OrderSuccessActivity::class.java).apply {
                putExtra(EXTRA_ORDER_INFO, orderInfo)
                putExtra(EXTRA_IS_PPU_PAY, isPpuPay)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val orderInfo = intent.getSerializableExtra(EXTRA_ORDER_INFO) as? OrderInfo
        if (orderInfo == null) {
            finish()
            return
        }
        val flow = OrderPaySuccessFlow.valueOf(orderInfo.serviceProviderCode.orEmpty())
        val tracker = flow.provideTracker(this)
        pageTrackerObserver.add(tracker)
        val i18n = OrderSuccessI18ns()
        listOf(i18n.commonI18n, i18n.cardI18n, i18n.rfidI18n).filterIsInstance<LifecycleObserver>().forEach(lifecycle::addObserver)
        val isPpuPay = intent.getBooleanExtra(EXTRA_IS_PPU_PAY, false)
        val onViewOrderClicked = {
            tracker.onClickViewOrderBtn(mapOf("acquirementId" to orderInfo.acquirementId.orEmpty()))
            flow.navigateToList(this)
            finish()
        }
        setContent {
            if (orderInfo.serviceProviderCode == OrderFlow.SERVICE_PROVIDER_CODE_CARD) {
                CardOrderSuccessScreen(i18n, orderInfo, isPpuPay, onViewOrderClicked)
            } else {
                RfidOrderSuccessScreen(i18n, orderInfo, isPpuPay, onViewOrderClicked)
            }
        }
    }
}
