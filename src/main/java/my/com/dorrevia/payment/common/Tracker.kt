/*
 * Sends analytics for the rate dialog's exposure and cancel clicks, both as spm events through
 * EventTrack and as CleverTap events. onClickCancel takes the isACPay flag given to
 * createQrRateDialog. AC payments are logged under the cross-border spm id and the "pay" CleverTap
 * module. Other payments are logged as DuitNow cross-border events.
 */
package my.com.dorrevia.payment.common

import android.annotation.SuppressLint

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class Tracker {
    private val TNGAPP_PAY_CROSS_BORDER = "TNGAPP.PAY.CROSS.BORDER"
    private val TNGAPP_PAY_CROSS_BORDER_CancelPaymentBtn =
        "TNGAPP.PAY.CROSS.BORDER.CancelPaymentBtn"

    private fun ctClickCancel() {
        CleverTapTracker.push("click", HashMap<String, String>().apply {
            put("appModule", "pay")
            put("pageView", "CrossBorder")
            put("clickType", "button")
            put("clickName", "CancelPayment")
        })
    }

    private fun ctPayCrossBorderView() {
        CleverTapTracker.push("payCrossBorderView", HashMap<String, String>().apply {
            put("appModule", "pay")
            put("pageView", "CrossBorder")
        })
    }

    @SuppressLint("VisibleForTests")
    private fun sendDialogCancelClick() {
        // getApi() is called with a safe call, so the event is dropped without error when it
        // returns null.
        CleverTapTracker.getApi()?.pushEvent(
            "click",
            mutableMapOf<String, Any>(
                "appModule" to "duitNow",
                "pageView" to "duitNowCB",
                "clickType" to "button",
                "clickName" to "CancelPayment"
            )
        )
    }

    /**
     * The page reported here is the top activity, not the page passed to onClickCancel.
     */
    private fun trackDncbDialogCancel() {
        EventTrack.spmClick(
            EventReportItem(
                TopActivityProvider.getInstance().getTopActivity(),
                "TNGAPP.PAY_DNCB.CONFIRM_PAYMENT_DNCB.CancelBtn"
            )
        )
    }


    fun onClickCancel(page: Any, isACPay: Boolean) {
        if (isACPay) {
            EventTrack.spmClick(page, TNGAPP_PAY_CROSS_BORDER_CancelPaymentBtn, "clicked", emptyMap())
            ctClickCancel()
        } else {
            sendDialogCancelClick()
            trackDncbDialogCancel()
        }
    }

    /**
     * Besides the spm exposure, this also fires the credit/debit card view event and a CleverTap
     * page-view event.
     */
    fun onExposurePage(page: Any) {
        EventTrack.spmExpose(page, TNGAPP_PAY_CROSS_BORDER, "exposure")
        CleverTapTracker.clickCreditDebitCardView()
        ctPayCrossBorderView()
    }
}
