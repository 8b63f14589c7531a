/*
 * Fills SendVoucherErrorBaseFragment with the risk-rejection failure screen: the failed-payment
 * icon and texts from SendVoucherRiskI8N. Those texts include a clickable link, so this class also
 * enables link clicks once the base view is built.
 */
package my.com.dorrevia.funding.transfer.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n

/**
 * Risk:
 * Result: Fail
 */
class SendVoucherImageRiskDialog : SendVoucherErrorBaseFragment() {
    /**
     * Receives this fragment because the content getter needs its context and activity at read
     * time, which exist only after the fragment is attached.
     */
    private val i18n: ICommonImageTipsDialogI18n = SendVoucherRiskI8N(this)

    override fun getTracker(): AbsImageTipsDialogTracker?  {
        return null
    }

    override fun getI18n(): ICommonImageTipsDialogI18n {
        return i18n
    }

    override fun getImageRes(): Int {
        return R.drawable.common_icon_pay_failed
    }

    /**
     * Runs after the base builds the view and binding, then reports one exposure event with the
     * "riskRejectError" label each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clickable spans in a TextView only receive taps when a LinkMovementMethod is set, so
        // without this line the link in the risk message would do nothing.
        binding.ftvFailMessage.movementMethod = LinkMovementMethod.getInstance()

        //暴露次数
        CleverTapTracker.Voucher.sendVoucherErrorExpose("riskRejectError")
    }
}
