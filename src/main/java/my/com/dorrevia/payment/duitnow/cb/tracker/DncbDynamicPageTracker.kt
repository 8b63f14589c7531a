/*
 * Records analytics for a payment confirm page, sending user actions both as SPM events through
 * EventTrack and as CleverTap events built from string-keyed property maps. Page creation lets the
 * base class run first, then pushes a CleverTap exposure event. A confirm click sends a CleverTap
 * click and then an SPM click for the pay button. Back, success and insufficient-balance reports
 * are public and called by the page itself. Each SPM item is tagged with the page AppEntryPoint
 * reports as current at call time, not the page given to the constructor.
 */
package my.com.dorrevia.payment.duitnow.cb.tracker

import android.annotation.SuppressLint

import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * DncbStaticPageTracker declares a member with the same name and value, which shadows this
 * constant inside that class, so changing one leaves the other unchanged.
 */
internal const val DUITNOW_CB_MODULE = "duitNowCB"

/**
 * The page-view id passed here is the prefix that the button ids below extend with suffixes such
 * as ".PayBtn" and ".BackBtn".
 */
internal class DncbDynamicPageTracker(page: Any) : AdvPageTracker(page, pageViewSpmId = "TNGAPP.PAY_DNCB.CASHIER_PAGE_DNCB") {
    @SuppressLint("VisibleForTests")
    private fun sendDynamicAmountExpose() {
        var map: MutableMap<String, Any> = mutableMapOf(
            Pair("appModule", "payDNCBCashierPay"),
            Pair("pageView", "ConfirmPayment")
        )
        // If CleverTapTracker.getApi() is null, the safe call skips the event silently. No error is
        // raised, so the page flow never depends on tracking.
        CleverTapTracker.getApi()?.pushEvent("payDuitNowCBMainView", map)
    }

    @SuppressLint("VisibleForTests")
    private fun sendDynamicDuitnowCbConfirmClick() {
        var map: MutableMap<String, Any> = mutableMapOf(
            Pair("appModule", "CashierPay"),
            Pair("pageView", "ConfirmPayment"),
            Pair("clickType", "button"),
            Pair("clickName", "Pay")
        )
        CleverTapTracker.getApi()?.pushEvent("click", map)
    }

    /**
     * Used only as the event name in sendInsufficientBalanceFail.
     */
    private val PAY_FAIL_VIEW : String = "payFailView"

    private fun trackDNCBDynamicPay() {
        EventTrack.spmClick(EventReportItem(AppEntryPoint.instance().currentPage(), "TNGAPP.PAY_DNCB.CASHIER_PAGE_DNCB.PayBtn"))
    }

    fun trackDncbDynamicBack() {
        EventTrack.spmClick(EventReportItem(AppEntryPoint.instance().currentPage(), "TNGAPP.PAY_DNCB.CASHIER_PAGE_DNCB.BackBtn"))
    }

    fun trackDncbSuccessExpose() {
        EventTrack.spmExpose(EventReportItem(AppEntryPoint.instance().currentPage(), "TNGAPP.PAY_DNCB.SUCCESS_PAGE_DNCB"))
    }

    fun trackConfirmClick() {
        // The CleverTap event goes out before the SPM click. Each call is independent, so a
        // missing CleverTap API does not stop the SPM report.
        sendDynamicDuitnowCbConfirmClick()
        trackDNCBDynamicPay()
    }

    override fun onPageCreate() {
        // The base class finishes its own page-creation handling before this tracker's exposure
        // event is pushed.
        super.onPageCreate()
        sendDynamicAmountExpose()
    }

    @SuppressLint("VisibleForTests")
    fun sendInsufficientBalanceFail() {
        var map: MutableMap<String, Any> = mutableMapOf(
            Pair("appModule", DUITNOW_CB_MODULE),
            Pair("pageView", "InsufficientBalance")
        )
        CleverTapTracker.getApi()?.pushEvent(PAY_FAIL_VIEW, map)
    }

    /**
     * The four arguments are passed through unchanged as property values. The event name and keys
     * match DncbStaticPageTracker.sendPaySucessView, so both screens report success under one
     * event.
     */
    @SuppressLint("VisibleForTests")
    fun sendPaySuccessView(
        merchantName: String,
        reference: String,
        walletRef: String,
        paymentMethod: String,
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


}
