/*
 * Adapts the shared payment-success flow for RFID orders. It supplies the tracker and the text
 * provider, sends the list action to the RFID list screen, and fills the success views with RFID
 * text and an RFID paid banner. provideI18n must run before showContent, because showContent reads
 * the text provider that provideI18n stores.
 */
package my.com.dorrevia.transportation.rfid.ui.order.pay.success

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessFlow
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessI18n
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessTracker
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity

class RfidOrderPaySuccessFlow : OrderPaySuccessFlow("BSPR00000034") {

    /**
     * Set only in provideI18n, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var i18n: RfidOrderPaySuccessI18n

    override fun navigateToList(activity: Activity) {
        // The flag tells the list screen that it was opened after an order payment.
        activity.navigateTo(RfidListActivity.getStartIntent(activity, isFromOrderPay = true))
    }

    override fun provideTracker(page: Any): OrderPaySuccessTracker {
        return RfidOrderPaySuccessTracker(page)
    }

    override fun provideI18n(): OrderPaySuccessI18n {
        i18n = RfidOrderPaySuccessI18n()
        return i18n
    }

    /**
     * The icon and money-title views are left unchanged here.
     */
    override fun showContent(
        ivSuccessIcon: ImageView,
        ftvSuccessMoneyTitle: FontTextView,
        ftvPaymentType: FontTextView,
        ftvSuccessTitle: FontTextView,
        ivTpaSucceedBanner: ImageView,
        ftvSuccessMessage: FontTextView
    ) {
        ftvPaymentType.visibility = View.VISIBLE
        i18n.setTitleRfidOrder(ftvSuccessTitle)
        ftvSuccessTitle.visibility = View.VISIBLE
        ivTpaSucceedBanner.setImageResource(R.drawable.transportation_rfid_paid_icon)
        i18n.setMessageRfidOrder(ftvSuccessMessage)
        ftvSuccessMessage.visibility = View.VISIBLE
    }

}
