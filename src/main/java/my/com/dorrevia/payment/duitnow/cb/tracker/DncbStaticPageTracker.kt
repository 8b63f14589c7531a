/*
 * Records analytics for an amount-entry screen and its confirmation dialog, pairing SPM events
 * from EventTrack with CleverTap events built from property maps. Page creation lets the base
 * class run first, then pushes the amount-view event. A confirm click reports the SPM click before
 * the CleverTap click. Showing the dialog reports an SPM exposure under a separate confirm-payment
 * id, followed by a CleverTap dialog view. When the CleverTap API is null, those pushes are
 * skipped silently while the SPM calls still run.
 */
package my.com.dorrevia.payment.duitnow.cb.tracker

import android.annotation.SuppressLint

import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

internal class DncbStaticPageTracker(page: Any) : AdvPageTracker(page, pageViewSpmId = "TNGAPP.PAY_DNCB.INPUT_AMOUNT_DNCB") {
    val DUITNOW_CB_MODULE = "duitNowCB"
    /**
     * This is the pageView of the confirm click only. sendAmountExpose writes the same text as a
     * literal, so changing this constant does not change that event.
     */
    val DUITNOW_CB_AMOUNT_VIEW = "amountView"
    @SuppressLint("VisibleForTests")
    private fun sendDuitnowCbConfirmClick() {
        var map: MutableMap<String, Any> = mutableMapOf(
            Pair("appModule", DUITNOW_CB_MODULE),
            Pair("pageView", DUITNOW_CB_AMOUNT_VIEW),
            Pair("clickType", "button"),
            Pair("clickName", "Confirm")
        )
        CleverTapTracker.getApi()?.pushEvent("click", map)
    }

    @SuppressLint("VisibleForTests")
    private fun sendAmountDialogExpose() {
        var map: MutableMap<String, Any> = mutableMapOf(
            Pair("appModule", DUITNOW_CB_MODULE),
            Pair("pageView", "confirmView")
        )
        CleverTapTracker.getApi()?.pushEvent("payDuitNowCBView", map)
    }

    /**
     * This is public and never called inside this class. Its event name and keys match
     * sendPaySuccessView in DncbDynamicPageTracker.
     */
    @SuppressLint("VisibleForTests")
    fun sendPaySucessView(
        merchantName: String,
        reference: String,
        walletRef: String,
        paymentMethod: String
    ) {
        var map: MutableMap<String, Any> = mutableMapOf(
            Pair("appModule", DUITNOW_CB_MODULE),
            Pair("pageView", "PaySuccess"),
            Pair("Merchant", merchantName),
            Pair("Reference", reference),
            Pair("walletRef", walletRef),
            Pair("paymentMethod", paymentMethod),
        )
        CleverTapTracker.getApi()?.pushEvent("paySucessView", map)

    }

    private fun trackDncbDialogExpose() {
        // The id uses its own CONFIRM_PAYMENT_DNCB segment rather than extending this page's
        // INPUT_AMOUNT_DNCB prefix.
        EventTrack.spmExpose(EventReportItem(AppEntryPoint.instance().currentPage(), "TNGAPP.PAY_DNCB.CONFIRM_PAYMENT_DNCB"))
    }

    private fun trackDncbStaticConfirm() {
        EventTrack.spmClick(EventReportItem(AppEntryPoint.instance().currentPage(), "TNGAPP.PAY_DNCB.INPUT_AMOUNT_DNCB.ConfirmBtn"))
    }

    fun trackDncbStaticBack() {
        EventTrack.spmClick(EventReportItem(AppEntryPoint.instance().currentPage(), "TNGAPP.PAY_DNCB.INPUT_AMOUNT_DNCB.BackBtn"))
    }

    fun trackDncbSuccessExpose() {
        EventTrack.spmExpose(EventReportItem(AppEntryPoint.instance().currentPage(), "TNGAPP.PAY_DNCB.SUCCESS_PAGE_DNCB"))
    }

    override fun onPageCreate() {
        super.onPageCreate()
        // sendAmountExpose is public, so any extra call from the page pushes a second amount-view
        // event.
        sendAmountExpose()
    }

    @SuppressLint("VisibleForTests")
    fun sendAmountExpose() {
        var map: MutableMap<String, Any> = mutableMapOf(
            Pair("appModule", DUITNOW_CB_MODULE),
            Pair("pageView", "amountView")
        )
        CleverTapTracker.getApi()?.pushEvent("duitNowCBInputAmountView", map)
    }

    fun trackConfirmClick() {
        // The SPM click is sent before the CleverTap click, which is the reverse of the order in
        // DncbDynamicPageTracker.trackConfirmClick.
        trackDncbStaticConfirm()
        sendDuitnowCbConfirmClick()

    }

    fun trackDialogExpose() {
        trackDncbDialogExpose()
        sendAmountDialogExpose()
    }
}
